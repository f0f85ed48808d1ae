/*
 * Lets the user request a password reset for an email address and then returns to the previous
 * screen. Tapping reset first checks the email format, then shows progress and calls the identity
 * core's resetPassword on the IO dispatcher. The result is handled back on the main thread, where
 * progress is hidden and a dialog shows success or failure. On success it stores when the reset
 * block ends in shared preferences and asks the application to block the reset button for three
 * minutes.
 */
package com.lanmefen.fcc.presentation.landing

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.extensions.getHostNavController
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordFragment : FCCBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun tag(): String {
        return FCCBaseFragment::class.java.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.back_button)?.setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<AppCompatTextView>(R.id.reset_button)?.setOnClickListener {
            // A malformed email stops here, so no progress indicator or network call starts.
            if (!validateData()) return@setOnClickListener

            showProgress()
            // The network call runs off the main thread, and the views and dialogs below are
            // touched only after switching back to Main.
            launch(Dispatchers.IO) {
                // If identityCore is null the response is null and matches no branch, so only the
                // progress hide happens.
                val response = CoreConfig.identityCore?.resetPassword(requireView().findViewById<TextInputEditText>(R.id.user_name_edit).text!!.toString())
                withContext(Dispatchers.Main) {
                    hideProgress()

                    when (response) {
                        is SuccessResponse -> {
                            showMessage(
                                "",
                                getString(R.string.forgot_password_information),
                                getString(R.string.ok),
                                null,
                                {
                                    // The OK action hides the keyboard and pops the back stack,
                                    // leaving this screen.
                                    hideKeyboard()
                                    activity?.let {
                                        it.getHostNavController()?.popBackStack()
                                    }
                                }
                            )
                            // Block further password resets for three minutes
                            val timeInMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            // Adds 180000 ms to the current epoch time, so a reset at 1,000,000 ms
                            // stores an end time of 1,180,000 ms.
                            val pwResetBlockTime = 3 * 60 * 1000L + timeInMillis.timeInMillis
                            // The end time is kept under "pw_reset_block_endtime" in the private
                            // "emkit_info" preferences. apply() writes it asynchronously.
                            val editor = activity!!.getSharedPreferences("emkit_info", Context.MODE_PRIVATE).edit()
                            editor.putLong("pw_reset_block_endtime", pwResetBlockTime)
                            editor.apply()
                            val appContext: Context = activity!!.applicationContext
                            // This passes the 180000 ms duration, not the end time computed above.
                            FCCincinnatiApplication.blockPWResetButton(appContext, 3 * 60 * 1000L)
                        }
                        is ErrorResponse -> {
                            // Failure stores no block, so the user may retry at once.
                            showMessage(
                                getString(R.string.sorry),
                                getString(R.string.error_email_unable_to_reset),
                                getString(R.string.try_again)
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun validateData(): Boolean {
        // Null text is matched as an empty string, which fails the pattern and returns false.
        if (Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<TextInputEditText>(R.id.user_name_edit).text ?: "").matches()) {
            return true
        }

        return false
    }
}
