/*
 * A sign-in screen that reads an optional deeplink argument and wires the back, forgot-password
 * and sign-in buttons. It checks the entered email and password locally, then calls the identity
 * core's sign-in on the IO dispatcher and returns to the main thread to update the UI. On success
 * it records a tracking event and routes through openHome; an error response is shown in a dialog.
 * The deeplink is stored in onViewCreated and read only later by openHome.
 */
package com.lanmefen.fcc.presentation.landing

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.extensions.getHostNavController
import com.lanmefen.fcc.utils.extensions.performNavigationCommand
import com.lanmefen.fcc.utils.helpers.NavigationCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignInFragment : FCCBaseFragment() {

    private var deeplink: String? = null

    override fun tag(): String = SignInFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The safe cast leaves deeplink null when the argument is missing or not a String, so
            // openHome then takes the plain route to the host screen.
            deeplink = it["deeplink"] as? String
        }
        requireView().findViewById<AppCompatImageView>(R.id.back_button)?.setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<AppCompatTextView>(R.id.forgot_password_button)
            ?.setOnClickListener {
                // While the application-wide flag blocks password reset, a dialog explains this
                // instead of navigating, and dismissing it hides the keyboard.
                if (FCCincinnatiApplication.isPWResetBlocked) {
                    showMessage(
                        title = "Forgot Password",
                        message = getString(R.string.forgot_password_disabled),
                        positiveButtonText = getString(R.string.ok),
                        positiveButtonListener = { hideKeyboard() }
                    )
                } else {
                    activity?.performNavigationCommand(
                        command = NavigationCommand.NavigateHostTo(actionId = R.id.action_signInFragment_to_forgotPasswordFragment)
                    )
                }
            }
        requireView().findViewById<AppCompatTextView>(R.id.sign_in_button)?.setOnClickListener {
            if (validateData()) {
                showProgress()
                // The network call runs off the main thread; withContext(Dispatchers.Main) below
                // is needed because progress, dialogs and navigation touch views.
                launch(Dispatchers.IO) {
                    // If identityCore is null the response is null, which falls to the empty else
                    // branch: the progress indicator is hidden and nothing else happens.
                    val response = CoreConfig.identityCore?.callSignIn(
                        username = requireView().findViewById<AppCompatEditText>(R.id.user_name_edit)?.text?.toString().orEmpty(),
                        password = requireView().findViewById<AppCompatEditText>(R.id.password_edit).text?.toString().orEmpty()
                    )
                    withContext(Dispatchers.Main) {
                        hideProgress()
                        when (response) {
                            is SuccessResponse<*> -> {
                                Tracker.track(TrackerEvents.SignInEvent())
                                openHome()
                            }
                            is ErrorResponse -> {
                                showMessage(title = "Sorry", message = response.message, positiveButtonText = "OK")
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    internal fun validateData(): Boolean = Patterns.EMAIL_ADDRESS.matcher(
        requireView().findViewById<AppCompatEditText>(R.id.user_name_edit)?.text?.toString().orEmpty()
    ).matches() && !requireView().findViewById<AppCompatEditText>(R.id.password_edit).text?.toString().isNullOrBlank()

    internal fun openHome() {
        if (deeplink != null) {
            // Popping landingFragment inclusively removes it and every entry above it before the
            // stored deeplink is handled.
            activity?.getHostNavController()?.popBackStack(R.id.landingFragment, true)
            handleDeepLink(deeplink!!)
        } else {
            // Without a deeplink, navigation goes to the host screen with landingFragment as the
            // pop-up target.
            activity?.performNavigationCommand(
                    command = NavigationCommand.ClearStackAndNavigateHostTo(actionId = R.id.action_signInFragment_to_hostFragment, popUpTargetFragmentId = R.id.landingFragment)
            )
        }
    }
}
