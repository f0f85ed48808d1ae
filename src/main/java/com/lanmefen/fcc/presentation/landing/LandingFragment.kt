/*
 * Landing screen that lets a user continue anonymously, go to email sign-in or sign-up, or sign in
 * through Facebook or the galroTro OAuth client. On view creation it reads an optional deeplink
 * argument, turns the terms and privacy phrases into tappable links, sends the Firebase token to
 * EmkitMaster and registers the Facebook login callback. The Facebook path runs from the button to
 * the activity result, then to the shared callback manager and continueFacebookLogin. It then goes
 * through backend sign-in, a Graph request for the email and an Emkit profile update before
 * openHome. Network results are handled only while the fragment is still added.
 */
package com.lanmefen.fcc.presentation.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.initv2.holder.EmkitUpdateUserNotifier
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.user.ProfileHolder
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.extensions.performNavigationCommand
import com.lanmefen.fcc.utils.helpers.NavigationCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class LandingFragment : FCCBaseFragment() {

    /**
     * Optional deeplink from the fragment arguments, forwarded unchanged to the sign-in and
     * sign-up screens; stays null when absent.
     */
    private var deeplink: String? = null

    override fun tag(): String = LandingFragment::class.java.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clearing FLAG_LAYOUT_NO_LIMITS stops the window drawing under the system bars, so the
        // orange status bar colour set next is visible.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setStatusBarColor(ContextCompat.getColor(context, R.color.orange))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The safe cast leaves deeplink null instead of throwing when the argument is not a
            // String.
            deeplink = it.get("deeplink") as? String
        }

        val infoTextView = view.findViewById<AppCompatTextView>(R.id.infoTextView)
        prepareInfoText(infoTextView)

        // Both are set up here, before any button can be tapped, so a Facebook result always finds
        // a registered callback.
        initFirebase()
        initFacebook()

        requireView().findViewById<AppCompatTextView>(R.id.continue_without_account_button)?.setOnClickListener {
            // The anonymous call runs on the IO dispatcher and its result is handled on Main. The
            // isAdded check matters because getString needs an attached context and would throw
            // after the user has left.
            launch(Dispatchers.IO) {
                val response = CoreConfig.identityCore?.callAnonymousUser()
                withContext(Dispatchers.Main) {
                    if (!isAdded) return@withContext
                    // A null response, when identityCore is null, or any other response type falls
                    // into the empty branch, so nothing is shown.
                    when (response) {
                        is SuccessResponse -> {
                            Tracker.track(TrackerEvents.SignInAnonymousEvent())
                            openHome()
                        }
                        is ErrorResponse -> {
                            showMessage(getString(R.string.sorry), response.message, getString(R.string.ok))
                        }
                        else -> {}
                    }
                }
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.sign_in_button)?.setOnClickListener {
            // Sign-in and sign-up both receive the same deeplink bundle, so the target survives
            // whichever route the user takes.
            activity?.performNavigationCommand(
                NavigationCommand.NavigateHostTo(R.id.action_landingFragment_to_signInFragment, Bundle().apply {
                    putString("deeplink", deeplink)
                })
            )
        }
        requireView().findViewById<AppCompatTextView>(R.id.sign_up_button)?.setOnClickListener {
            activity?.performNavigationCommand(
                NavigationCommand.NavigateHostTo(R.id.action_landingFragment_to_signUpFragment, Bundle().apply {
                    putString("deeplink", deeplink)
                })
            )
        }
        requireView().findViewById<AppCompatImageView>(R.id.sign_in_fb)?.setOnClickListener {
            // The login result comes back through onActivityResult, which hands it to the callback
            // registered in initFacebook.
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
        requireView().findViewById<AppCompatImageView>(R.id.sign_in_galrotro)?.setOnClickListener {
            // The non-null assertion throws if the fragment has no activity when tapped.
            FCCincinnatiApplication.galroTro.oAuthClient.beginOAuth(activity!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are offered to the application-wide Facebook callback manager, which
        // dispatches login outcomes to the callback registered in initFacebook.
        if (!FCCincinnatiApplication.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // region Firebase
    private fun initFirebase() {
        context?.let {
            // Once the instance token arrives, it is saved under "registration_id" in the private
            // "emkit_info" preferences and pushed to Emkit. If the activity is gone by then, both
            // steps are skipped.
            FirebaseApp.initializeApp(it.applicationContext)
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult ->
                val sharedPreferences = activity?.getSharedPreferences("emkit_info", Context.MODE_PRIVATE)
                sharedPreferences?.edit()?.putString("registration_id", instanceIdResult.token)?.apply()
                updateEmkitInfo(instanceIdResult.token)
            }
        }
    }
    // endregion Firebase

    // region Facebook
    private fun initFacebook() {
        // The callback is registered on the shared manager each time the view is created.
        LoginManager
            .getInstance()
            .registerCallback(FCCincinnatiApplication.facebookCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    continueFacebookLogin(loginResult)
                }

                // Cancelling the Facebook dialog is silent; the user simply stays on this screen.
                override fun onCancel() {}

                override fun onError(error: FacebookException?) {
                    showMessage(getString(R.string.sorry), error?.message ?: "Failed to sign in with Facebook", getString(R.string.ok))
                }
            })
    }


    fun openHome() {
        activity?.performNavigationCommand(NavigationCommand.NavigateHostTo(R.id.action_landingFragment_to_hostFragment))
    }

    fun continueFacebookLogin(loginResult: LoginResult) {
        // The progress indicator is hidden only if the fragment is still added when the sign-in
        // call returns.
        showProgress()
        launch {
            val response = CoreConfig.identityCore?.callFBSignIn(loginResult.accessToken.userId, loginResult.accessToken.token)
            if (isAdded) {
                hideProgress()
                when (response) {
                    is ErrorResponse -> {
                        showMessage(getString(R.string.sorry), response.message, getString(R.string.ok))
                    }
                    is SuccessResponse -> {
                        // A true responseData continues to the email fetch; false shows the
                        // generic Facebook failure message.
                        if (response.responseData as Boolean) {
                            Tracker.track(TrackerEvents.SignInWithFBEvent())
                            // Fetch the Facebook e-mail and store it in the user's profile
                            val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, _ ->
                                EmkitMaster.emkitInitMaster.updateUserInfo(
                                    mapOf("FacebookEmail" to `object`.getString("email")),
                                    object : EmkitUpdateUserNotifier {
                                        // The update reply is parsed as a ProfileHolder and its
                                        // userProperties are merged into the cached profile's
                                        // external ids. Home opens only after this profile update
                                        // succeeds.
                                        override fun onUpdateUserSuccess(content: String) {
                                            val holder = Gson().fromJson(content, ProfileHolder::class.java)
                                            DataCache.profile?.updateExternalIds(holder.userProperties)
                                            openHome()
                                        }

                                        override fun onUpdateUserError() {
                                            showMessage(getString(R.string.sorry), "Failed to update profile.", getString(R.string.ok))
                                        }
                                    })
                            }
                            // Restricting the Graph "me" request to the email field; the callback
                            // above runs when executeAsync completes.
                            val parameters = Bundle()
                            parameters.putString("fields", "email")
                            request.parameters = parameters
                            request.executeAsync()
                        } else {
                            showMessage(getString(R.string.sorry), "Failed to sign in with Facebook", getString(R.string.ok))
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    // endregion Facebook

    private fun prepareInfoText(textView: TextView) {
        val text = textView.text.toString()
        // Searching the lowercased copy makes the match case-insensitive, and the offsets are then
        // applied to the original text. Only the first occurrence of each phrase is linked.
        val termsStart = text.lowercase(Locale.getDefault()).indexOf("terms of service")
        val privacyStart = text.lowercase(Locale.getDefault()).indexOf("privacy policy")
        // If either phrase is missing, the text stays plain with no links at all.
        if (termsStart == -1 || privacyStart == -1) return
        val str = SpannableStringBuilder(text)
        val termsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                val url = v.resources.getString(R.string.terms_of_service_url)
                // The URL comes from string resources and is opened through handleDeepLink, then
                // the tap is tracked.
                handleDeepLink(url)
                Tracker.track(TrackerEvents.SignInTermsEvent())
            }
        }
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                val url = v.resources.getString(R.string.privacy_policy_url)
                handleDeepLink(url)
                Tracker.track(TrackerEvents.SignInPrivacyEvent())
            }
        }
        // 16 is the length of "terms of service"; for example, a start of 30 covers characters 30
        // to 45, with the end at 46 exclusive.
        str.setSpan(termsClickableSpan, termsStart, termsStart + 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 14 is the length of "privacy policy", so the span covers exactly that phrase.
        str.setSpan(privacyClickableSpan, privacyStart, privacyStart + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps never reach the ClickableSpan instances.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = str
    }

    /**
     * Builds the values sent to Emkit: the push token and the launcher icon resource id. The
     * anonymous_user key is added only when a flag is passed, and the only call here passes just
     * the token.
     */
    private fun updateEmkitInfo(token: String, anonymousUser: Boolean? = null) {
        val vals = HashMap<String, Any>()
        vals["deviceToken"] = token
        vals["notificationIcon"] = R.mipmap.ic_launcher
        if (anonymousUser != null) {
            vals["anonymous_user"] = anonymousUser
        }
        // Nothing is sent when the fragment has no activity.
        activity?.let {
            EmkitMaster.getInstance(it).updateInitValues(vals)
        }
    }
}
