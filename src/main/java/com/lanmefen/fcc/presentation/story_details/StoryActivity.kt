/*
 * Loads a single story by id on an IO coroutine and hosts it in a fragment inside the container.
 * An intent flag picks which core supplies the story, and its content type picks the fragment
 * class. A full-screen progress popup covers the root layout while loading. If the load fails, the
 * exception handler hides the popup, logs the error and shows a dialog. Coroutines run in the
 * activity's own scope, which is cancelled in onDestroy.
 */
package com.lanmefen.fcc.presentation.story_details

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.ProgressLayoutBinding
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.base.FCCBaseActivity
import com.lanmefen.fcc.utils.OnBackPressedListener

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class StoryActivity : FCCBaseActivity(), CoroutineScope {

    private var isRecapOrPreviewStory: Boolean = false
    private var mProgressPopupWindow: PopupWindow? = null


    /**
     * A supervisor job keeps one failed child from cancelling the scope, so later launches still
     * run. Cancelling it in onDestroy stops a load that is still in flight.
     */
    private var mJob: CompletableJob = SupervisorJob()
    /**
     * The getter reads handler each time it is called, so declaring handler below this property is
     * fine. Launches start on Main unless they name another dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + mJob + handler

    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            hideProgress()

            Timber.e(exception)

            // The failure may arrive on a background thread; the dialog needs the main thread.
            runOnUiThread {
                AlertDialog.Builder(this@StoryActivity)
                    .setTitle(getString(R.string.sorry))
                    .setMessage(exception.message)
                    .setPositiveButton(getString(R.string.ok)) { _, _ -> onBackPressed() }
                    .show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_player)

        // When the extra is absent the flag is false, and the story comes from storyCore.
        isRecapOrPreviewStory = intent.getBooleanExtra(EXTRA_PREVIEW_RECAP_STORY_ID, false)
        val progressLayoutBinding: ProgressLayoutBinding =
            ProgressLayoutBinding.inflate(LayoutInflater.from(this), null, false).apply {
                color = ContextCompat.getColor(this@StoryActivity, R.color.orange)
            }

        // The popup is only created here. It appears when showProgress anchors it to the root
        // view.
        mProgressPopupWindow = PopupWindow(
            progressLayoutBinding.root,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // A missing bundle or key gives an empty id, which is passed to the core unchanged.
        val id = intent.extras?.getString("id", "") ?: ""

        // A fragment restored after a configuration change is kept instead of loading again.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return

        showProgress()
        launch(Dispatchers.IO) {
            // If the chosen core is null, story is null. The null-safe equals then returns false,
            // so a null story gets FCCStoryDetailFragment.
            val story = if (isRecapOrPreviewStory)
                CoreConfig.eosStoryCore?.getEosStoriesById(id)?.toVenueStory()
            else
                CoreConfig.storyCore?.getStoryDetail(id)
            withContext(Dispatchers.Main) {
                hideProgress()

                val fragment =
                    if (story?.contentType.equals(
                            "video",
                            true
                        )
                    ) FCCVideoDetailFragment() else FCCStoryDetailFragment()

                val bundle = Bundle().apply { putParcelable("venueStory", story) }

                fragment.arguments = bundle

                supportFragmentManager.beginTransaction().run {
                    add(R.id.container, fragment)
                    commit()
                }

            }
        }
    }

    // The top fragment may consume the back press before the activity handles it
    override fun onBackPressed() {
        // With no fragment (still loading, or the load failed) the activity goes back at once.
        supportFragmentManager.fragments.getOrNull(supportFragmentManager.fragments.size - 1)
            ?.let {
                if (it is OnBackPressedListener) {
                    // A listener returns true to let the activity go back. Returning false means
                    // it handled the press itself.
                    if (it.onBackPressed()) {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            } ?: super.onBackPressed()
    }

    override fun onDestroy() {
        mJob.cancel()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // This transition also runs when the error dialog ends the activity.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    private fun showProgress() {
        val root: LinearLayout? = findViewById(R.id.root)
        // Posting to the root view waits until it can anchor the popup. If there is no root view,
        // nothing is shown.
        root?.post {
            mProgressPopupWindow?.showAtLocation(root, Gravity.CENTER, 0, 0)
        }
    }

    fun hideProgress() {
        val root: LinearLayout? = findViewById(R.id.root)
        root?.post {
            // The posted block already runs on the main thread. The isShowing check skips
            // dismissing a popup that never appeared.
            runOnUiThread {
                if (mProgressPopupWindow?.isShowing == true) {
                    mProgressPopupWindow?.dismiss()
                }
            }
        }
    }

    companion object {
        val EXTRA_PREVIEW_RECAP_STORY_ID: String =
            "com.lanmefen.fcc.presentation.story_details.EXTRA_IS_PREVIEW_RECAP_STORY"

    }


}
