/*
 * Shows an about screen with the SDK user id and a version line that joins the app's versionName
 * with the EmkitMaster SDK version. Long-pressing the id copies the displayed text to the
 * clipboard and shows a toast. The back button hands off to the activity's back handling. The
 * EmkitMaster instance is built lazily on first use in onViewCreated, so it gets the context the
 * fragment has at that point.
 */
package com.lanmefen.fcc.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alnovex.emkitmanager.EmkitMaster
import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.base.FCCBaseFragment

class AboutFragment : FCCBaseFragment() {

    override fun tag(): String {
        return AboutFragment::class.java.simpleName
    }

    /**
     * Lazy, so the context is read only on first access, which is in onViewCreated after the
     * fragment is attached.
     */
    private val mEmkitMaster by lazy {
        EmkitMaster.getInstance(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val emkitAboutID = requireView().findViewById<AppCompatTextView>(R.id.emkit_about_id)
        // Falls back to an empty string when the manager or its user id is null.
        emkitAboutID?.text = mEmkitMaster?.sdkUserId ?: ""

        val emkitAboutVersion =
            requireView().findViewById<AppCompatTextView>(R.id.emkit_about_version)
        // Fills framework_version with two arguments, first the app's versionName and then the SDK
        // version, each replaced by "" when missing.
        emkitAboutVersion?.text = getString(
            R.string.framework_version,
            activity?.packageManager?.getPackageInfo(activity?.packageName ?: "", 0)?.versionName
                ?: "",
            mEmkitMaster?.sdkVersion ?: ""
        )

        requireView().findViewById<AppCompatTextView>(R.id.emkit_about_id)?.setOnLongClickListener {
            context?.let {
                val clipboard = ContextCompat.getSystemService(it, ClipboardManager::class.java)
                // Reads the id view's text at long-press time, so it copies what is currently
                // shown; the clip label is empty.
                val clip = ClipData.newPlainText(
                    "",
                    requireView().findViewById<AppCompatTextView>(R.id.emkit_about_id)?.text
                        ?: ""
                )

                // If the clipboard service is unavailable, nothing is copied and no toast appears.
                clipboard?.let { cb ->

                    cb.setPrimaryClip(clip)
                    Toast.makeText(it, getString(R.string.copied_text_info), Toast.LENGTH_LONG).show()
                }
            }
            // Returning true consumes the long press.
            true
        }

        requireView().findViewById<AppCompatImageView>(R.id.back_button)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }
}
