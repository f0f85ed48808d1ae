/*
 * Serves as the abstract base for the app's fragments. It is its own coroutine scope on the main
 * thread, and uncaught failures in that scope dismiss the progress popup, show an alert and are
 * logged. onCreate builds a full-screen progress popup that showProgress and hideProgress later
 * post to the view. Setting customExitAnim arms a one-shot exit animation that onCreateAnimation
 * uses and then resets. handleDeepLink rewrites web URLs and short hosts into fccapp URIs by
 * calling itself again, then either starts StoryActivity or passes the URI to the activity's
 * navigation command.
 */
package com.lanmefen.fcc.presentation.base

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.lanmefen.fcc.R
import com.lanmefen.fcc.databinding.ProgressLayoutBinding
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.presentation.FCCHostFragment
import com.lanmefen.fcc.presentation.more.team.TeamFragment
import com.lanmefen.fcc.presentation.story_details.StoryActivity
import com.lanmefen.fcc.utils.extensions.getChildNavController
import com.lanmefen.fcc.utils.extensions.performNavigationCommand
import com.lanmefen.fcc.utils.helpers.NavigationCommand
import com.lanmefen.fcc.utils.helpers.NoneAnimation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Because the class implements CoroutineScope, every launch inside it uses coroutineContext below.
 */
abstract class FCCBaseFragment : Fragment(), CoroutineScope {
    abstract fun tag(): String
    private var customAnim = false
    /**
     * Assigning any value, even 0, sets customAnim, so the next exit animation takes the custom
     * branch.
     */
    var customExitAnim = 0
        set(value) {
            field = value
            customAnim = true
        }
    private var anim: Animation? = null
    private var mProgressPopupWindow: PopupWindow? = null
    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings or the job, so the scope
     * can still launch after the handler has reported an error.
     */
    private var mJob = SupervisorJob()

    /**
     * Receives exceptions that are not caught in coroutines launched here. A null message becomes
     * an empty alert body.
     */
    private val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement
        (CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            hideProgress()
            showMessage("Sorry", exception.message ?: "", "OK")
            Timber.e(exception)
        }
    }

    /**
     * Dispatchers.Main makes launched blocks run on the UI thread, where touching dialogs and
     * views is allowed.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + mJob + handler


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context the popup stays null, and the later progress calls then do nothing to
        // it.
        context?.let {
            val binding = ProgressLayoutBinding.inflate(LayoutInflater.from(it), null, false)
            binding.color = ContextCompat.getColor(it, R.color.orange)
            mProgressPopupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var anim: Animation? = null
        // The custom branch runs only for exit animations while the parent exists and is not being
        // removed. Enter animations and parent removal use the default animation.
        if(customAnim && parentFragment != null && !parentFragment!!.isRemoving && !enter) {
            if(this !is FCCHostFragment)
                // Non-host fragments turn an unset 0 into R.anim.idle. FCCHostFragment keeps 0 and
                // falls back to nextAnim, or to super when nextAnim is also 0.
                customExitAnim = if (customExitAnim == 0) R.anim.idle else customExitAnim
            if(customExitAnim <= 0)
                customExitAnim = nextAnim
            anim = if (customExitAnim > 0) AnimationUtils.loadAnimation(context, customExitAnim)
                else super.onCreateAnimation(transit, enter, nextAnim)
            // Both flags are cleared so the custom exit applies to one transition only.
            customExitAnim = 0
            customAnim = false
        }else{
            anim = super.onCreateAnimation(transit, enter, nextAnim)
        }
        return anim
    }

    /**
     * The keyboard and progress popup are closed before the fragment leaves the foreground.
     */
    override fun onPause() {
        hideKeyboard()
        hideProgress()
        super.onPause()
    }

    override fun onDestroy() {
        hideProgress()
        // cancelChildren stops running coroutines but leaves mJob itself active.
        mJob.cancelChildren()
        super.onDestroy()
    }

    fun hideKeyboard() {
        activity?.apply {
            // The token comes from the fragment's own view. A null view gives a null token.
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    /**
     * toggleSoftInput toggles, so it can hide a keyboard that is already showing.
     */
    fun showKeyboard() {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideProgress() {
        // The dismiss is queued on the view, so it runs after pending view work. Nothing happens
        // when the view is null.
        view?.post() {
            activity?.runOnUiThread {
                if (mProgressPopupWindow?.isShowing == true)
                    mProgressPopupWindow?.dismiss()
            }
        }
        launch {

        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for statusBarColor to take effect.
     */
    protected fun setStatusBarColor(color: Int = Color.BLACK) {
        activity?.apply {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    fun showMessage(title: String, message: CharSequence, positiveButtonText: String, negativeButtonText: String? = null,
                    positiveButtonListener : ((DialogInterface)-> Unit)? = null, negativeButtonListener: ((DialogInterface)-> Unit)? = null) {
        // Posting to Main lets callers use this from any thread. The isAdded check keeps the
        // dialog from being built for a detached fragment.
        launch(Dispatchers.Main) {
            if (isAdded && activity != null) {
                val builder = AlertDialog.Builder(activity!!)
                        .setTitle(title).setMessage(message)
                        .setPositiveButton(positiveButtonText) {dI, _ ->
                            dI.dismiss()
                            positiveButtonListener?.invoke(dI)
                        }
                // The negative button appears only for non-null, non-blank text. Each button
                // dismisses the dialog before calling its listener.
                if(!negativeButtonText.isNullOrBlank())
                    builder.setNegativeButton(negativeButtonText) {dI, _ ->
                        dI.dismiss()
                        negativeButtonListener?.invoke(dI)
                    }
                builder.show()
            }
        }
    }

    /**
     * Resource-ID overload of the message above. Here the negative button is added whenever an ID
     * is passed.
     */
    fun showMessage(title: Int, message: Int, positiveButtonText: Int, negativeButtonText: Int? = null,
                    positiveButtonListener : ((DialogInterface)-> Unit)? = null, negativeButtonListener: ((DialogInterface)-> Unit)? = null) {
        launch(Dispatchers.Main) {
            if (isAdded && activity != null) {
                val builder = AlertDialog.Builder(activity!!)
                        .setTitle(title).setMessage(message)
                        .setPositiveButton(positiveButtonText) {dI, _ ->
                            dI.dismiss()
                            positiveButtonListener?.invoke(dI)
                        }
                if(negativeButtonText != null)
                    builder.setNegativeButton(negativeButtonText) {dI, _ ->
                        dI.dismiss()
                        negativeButtonListener?.invoke(dI)
                    }
                builder.show()
            }
        }
    }

    /**
     * Defaults to the root view. Posting waits until the view can anchor the centered full-screen
     * popup.
     */
    protected fun showProgress(container: View? = view) {
        container?.post {
            mProgressPopupWindow?.showAtLocation(container, Gravity.CENTER,0,0)
        }
    }

    protected fun shareContent(content: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        // The chooser is shown only while the fragment has an activity.
        activity?.startActivity(Intent.createChooser(shareIntent, "Share content using"))
    }

    fun handleDeepLink(url: String?, userSignInRequired: Boolean = false, useCustomAnim: Boolean = true) {
        var signInCheckRequired = userSignInRequired
        // The flow is blocked only when identityCore exists and reports signed out; a null
        // identityCore lets it continue. The positive button returns to the landing page with the
        // url, and the negative button only dismisses.
        if (signInCheckRequired && CoreConfig.identityCore?.isUserSignedIn() == false) {
            showMessage(getString(R.string.message), getString(R.string.login_request_message),
                getString(R.string.login_request_positive), getString(R.string.login_request_negative), {
                    activity?.let {
                        it.performNavigationCommand(NavigationCommand.BackToLandingPage(url))
                    }
                })
        } else {
            if (url != null) {
                val uri = Uri.parse(url)
                if (uri != null) {
                    // The recursive calls below do not pass useCustomAnim, so each re-entry sets
                    // customAnim to true.
                    customAnim = useCustomAnim
                    if (uri.scheme == "http" || uri.scheme == "https") {
                        return handleDeepLink("fccapp://webview?url=${Uri.encode(url)}", userSignInRequired)
                    }
                    // The hosts home, tickets and schedule are rewritten as tab URIs, which
                    // re-enter and take the "tab" branch.
                    when (uri.host) {
                        "home" -> {
                            return handleDeepLink("fccapp://tab?id=home", userSignInRequired)
                        }
                        "tickets" -> {
                            return handleDeepLink("fccapp://tab?id=tickets", userSignInRequired)
                        }
                        "schedule" -> {
                            return handleDeepLink("fccapp://tab?id=schedule", userSignInRequired)
                        }
                        "player" -> {
                            // A player link is routed through team unless the current child
                            // destination is already TeamFragment. In that case it falls through
                            // to the generic navigation at the end.
                            if (((activity?.let { it.getChildNavController()?.currentDestination?.label })
                                    ?: "") != TeamFragment::class.java.simpleName) {
                                return handleDeepLink("fccapp://team?deeplink=$uri", userSignInRequired)
                            }
                        }
                        "tab" -> {
                            // Tabs switch with no animation. When no activity is attached, the
                            // code falls through to the final call, which is also skipped.
                            activity?.let {
                                return it.performNavigationCommand(NavigationCommand.NavigateToDeeplink(uri,
                                    animation = NoneAnimation()))
                            }
                        }
                        "story" -> {
                            // The id query parameter is passed as is, and may be null. The preview
                            // flag is set whenever isPreviewOrRecap is present, whatever its
                            // value.
                            activity?.let {
                                val intent = Intent(it, StoryActivity::class.java)
                                intent.putExtra("id", uri.getQueryParameter("id"))
                                if (uri.getQueryParameter("isPreviewOrRecap") != null) {
                                    intent.putExtra(StoryActivity.EXTRA_PREVIEW_RECAP_STORY_ID, true)
                                }
                                it.startActivity(intent)
                                it.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                            }
                            return
                        }
                    }
                    // Every other host, including webview and team, uses the default deep-link
                    // navigation.
                    activity?.let { it.performNavigationCommand(NavigationCommand.NavigateToDeeplink(uri)) }
                }
            }
        }
    }
}
