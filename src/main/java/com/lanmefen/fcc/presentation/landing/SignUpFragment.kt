/*
 * Runs a multi-step sign-up form that collects a name, contact details, optional GalroTro
 * credentials and a password into one RegisterUserModel, then submits it. The step panels sit
 * stacked in one layout. animateNext slides the next panel in and increments mCurrentStep only
 * once the slide finishes. checkInputData reads that counter on every keystroke to decide which
 * fields to validate and whether the panel's button fades in or out. Each panel's button copies
 * its fields into the shared model before calling onActionButtonClicked, which shows confirmation
 * dialogs, advances the form or sends the sign-up request off the main thread.
 */
package com.lanmefen.fcc.presentation.landing

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.login.RegisterUserModel
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.presentation.base.FCCBaseFragment
import com.lanmefen.fcc.utils.AnimationUtils
import com.lanmefen.fcc.utils.BirthDateMaskTextWatcher
import com.lanmefen.fcc.utils.SimpleTextWatcher
import com.lanmefen.fcc.utils.analytics.Tracker
import com.lanmefen.fcc.utils.analytics.TrackerEvents
import com.lanmefen.fcc.utils.extensions.getHostNavController
import com.lanmefen.fcc.utils.extensions.performNavigationCommand
import com.lanmefen.fcc.utils.helpers.NavigationCommand
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignUpFragment : FCCBaseFragment() {
    /**
     * Milliseconds, shared by the panel slides and the button fade-ins and fade-outs.
     */
    private val ANIMATION_DURATION = 500L
    /**
     * Index of the panel on screen: 0 is names, 1 is email, zip and birth date, 2 is password. It
     * changes only in animateNext's end actions, so during a 500 ms slide it still holds the old
     * step.
     */
    var mCurrentStep = 0
    /**
     * Filled from the fragment arguments. When set, openHome hands it to handleDeepLink instead of
     * navigating to the host screen.
     */
    private var deeplink: String? = null
    /**
     * Built up one panel at a time by the button listeners and sent as a whole on create. Values
     * stored by earlier panels stay in it.
     */
    private val mRegisterUserModel = RegisterUserModel()

    override fun tag(): String {
        return SignUpFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast leaves deeplink null when the "deeplink" argument is missing or is not a
        // String.
        arguments?.let {
            deeplink = it["deeplink"] as? String
        }

        requireView().findViewById<AppCompatImageView>(R.id.back_button)?.setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<View>(R.id.step_1).apply {
            this.findViewById<AppCompatTextView>(R.id.next).setOnClickListener {
                // Here view is the root passed to onViewCreated, not the step panel, so the lookup
                // searches the whole layout. A null text becomes an empty string.
                mRegisterUserModel.firstName =
                    view.findViewById<AppCompatEditText>(R.id.first_name_input).text?.toString()
                        ?: ""
                mRegisterUserModel.lastName =
                    view.findViewById<AppCompatEditText>(R.id.last_name_input).text?.toString()
                        ?: ""

                // The step_1 and step_2 buttons share the id R.id.next, so the handler tells them
                // apart by the mCurrentStep value passed here.
                onActionButtonClicked.invoke(it.id, mCurrentStep)
            }
        }

        requireView().findViewById<View>(R.id.step_2).apply {
            this.findViewById<AppCompatTextView>(R.id.next).setOnClickListener {
                mRegisterUserModel.emailAddress =
                    view.findViewById<AppCompatEditText>(R.id.email_input).text.toString()
                mRegisterUserModel.zipCode =
                    view.findViewById<AppCompatEditText>(R.id.zip_input).text.toString()
                // Stored as typed. checkInputData only lets this panel advance when the field is
                // blank or matches the two-digit MM/DD pattern.
                mRegisterUserModel.birthDate =
                    requireView().findViewById<AppCompatEditText>(R.id.birth_date_input).text.toString()

                onActionButtonClicked.invoke(it.id, mCurrentStep)
            }
        }

        requireView().findViewById<View>(R.id.step_3).apply {
            // Stores whatever GalroTro credentials were typed. When both are blank, the handler
            // asks for confirmation before moving on.
            this.findViewById<AppCompatTextView>(R.id.skip_bt).setOnClickListener {
                mRegisterUserModel.galroTroUserName =
                    view.findViewById<AppCompatEditText>(R.id.galrotro_username_input).text?.toString()
                        ?: ""
                mRegisterUserModel.galroTroPassword =
                    view.findViewById<AppCompatEditText>(R.id.galrotro_password_input).text?.toString()
                        ?: ""

                onActionButtonClicked.invoke(it.id, mCurrentStep)
            }
        }

        requireView().findViewById<View>(R.id.step_4).apply {
            // Only the password is stored. The repeat field is used solely for the match check in
            // checkInputData.
            this.findViewById<AppCompatTextView>(R.id.create).setOnClickListener {
                mRegisterUserModel.password =
                    view.findViewById<AppCompatEditText>(R.id.password_input).text.toString()

                onActionButtonClicked.invoke(it.id, mCurrentStep)
            }
        }

        // Every watched input re-runs checkInputData for the current step, so the action button
        // fades in or out as the user types.
        requireView().findViewById<AppCompatEditText>(R.id.first_name_input)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.last_name_input)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.email_input)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.zip_input)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.galrotro_username_input)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.galrotro_password_input)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.password_input)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.re_password_input)
            .addTextChangedListener(textWatcher)
        // The birth date field carries two watchers: this one triggers validation, and the next
        // one applies the date mask.
        requireView().findViewById<AppCompatEditText>(R.id.birth_date_input)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.birth_date_input).apply {
            this.addTextChangedListener(BirthDateMaskTextWatcher(this))
        }

        requireView().findViewById<AppCompatTextView>(R.id.step_counter).apply {
            // The counter shows mCurrentStep + 1 over 3, so step 0 reads "STEP 1/3".
            this.text = "STEP ${mCurrentStep + 1}/3"
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * Called only after a successful sign-up response.
     */
    private fun openHome() {
        deeplink?.let { deeplinkString ->
            activity?.let { it.getHostNavController()?.popBackStack(R.id.landingFragment, true) }
            handleDeepLink(deeplinkString)
        } ?: run {
            // Without a deep link, clears the stack up to landingFragment and navigates to the
            // host fragment through the sign-up-to-host action.
            activity?.let {
                it.performNavigationCommand(
                    NavigationCommand.ClearStackAndNavigateHostTo(
                        R.id.action_signUpFragment_to_hostFragment,
                        R.id.landingFragment
                    )
                )
            }
        }
    }

    /**
     * Slides the current panel out to the left and the next one in from the right over
     * ANIMATION_DURATION. Panel 0 leads to step_2 and panel 1 leads to step_4; any other value
     * does nothing.
     */
    private fun animateNext() {
        when (mCurrentStep) {
            0 -> {
                // The screen width puts the incoming panel just past the right edge. For example,
                // on a 1080 px wide screen step_2 starts at translationX 1080 and ends at 0, while
                // step_1 moves to -1080.
                val offset = resources.displayMetrics.widthPixels.toFloat()

                requireView().findViewById<View>(R.id.step_2).apply {
                    translationX = offset
                    visibility = View.VISIBLE
                }

                requireView().findViewById<AppCompatEditText>(R.id.email_input).requestFocus()

                requireView().findViewById<View>(R.id.step_2).animate()
                    .translationX(0f)
                    .setDuration(ANIMATION_DURATION)
                    .withEndAction {
                        // Incrementing only after the slide keeps checkInputData validating the
                        // old panel until the new one is in place. Afterwards the counter reads
                        // "STEP 2/3", and isInvisible hides the info text while keeping its space
                        // in the layout.
                        mCurrentStep++
                        requireView().findViewById<AppCompatTextView>(R.id.galrotro_info_text)
                            ?.isInvisible = true

                        requireView().findViewById<AppCompatTextView>(R.id.step_counter).apply {
                            this.text = "STEP ${mCurrentStep + 1}/3"
                        }
                    }
                    .start()

                requireView().findViewById<View>(R.id.step_1).animate()
                    .translationX(-offset)
                    .setDuration(ANIMATION_DURATION)
                    .start()
            }
            1 -> {
                // Entering the password step hides the GalroTro info text.
                requireView().findViewById<AppCompatEditText>(R.id.password_input).requestLayout()
                // isVisible = false takes the view out of the layout, unlike the invisible state
                // set at the end of step 0.
                requireView().findViewById<AppCompatTextView>(R.id.galrotro_info_text)
                    ?.isVisible = false

                val offset = resources.displayMetrics.widthPixels.toFloat()

                requireView().findViewById<View>(R.id.step_4).apply {
                    translationX = offset
                    visibility = View.VISIBLE
                }

                requireView().findViewById<View>(R.id.step_4).animate()
                    .translationX(0f)
                    .setDuration(ANIMATION_DURATION)
                    .withEndAction {
                        // mCurrentStep becomes 2, so password validation takes over in
                        // checkInputData and the counter reads "STEP 3/3".
                        mCurrentStep++
                        requireView().findViewById<AppCompatTextView>(R.id.step_counter).apply {
                            this.text = "STEP ${mCurrentStep + 1}/3"
                        }
                    }
                    .start()

                requireView().findViewById<View>(R.id.step_2).animate()
                    .translationX(-offset)
                    .setDuration(ANIMATION_DURATION)
                    .start()
            }
        }
    }

    /**
     * Toggles only the current panel's action button. Each branch checks the button's visibility
     * first, so a fade is not restarted when its state has not changed.
     */
    private fun checkInputData() {
        when (mCurrentStep) {
            0 -> {
                val firstNameEmpty =
                    requireView().findViewById<AppCompatEditText>(R.id.first_name_input).text.isNullOrBlank()
                val lastNameEmpty =
                    requireView().findViewById<AppCompatEditText>(R.id.last_name_input).text.isNullOrBlank()

                val next =
                    requireView().findViewById<View>(R.id.step_1).findViewById<AppCompatTextView>(R.id.next)
                // Both names must be non-blank. A field holding only spaces counts as blank and
                // keeps the button hidden.
                if (!firstNameEmpty && !lastNameEmpty) {
                    if (next.visibility != View.VISIBLE) {
                        AnimationUtils.fadeIn(next, ANIMATION_DURATION)
                    }
                } else {
                    if (next.visibility == View.VISIBLE && (firstNameEmpty || lastNameEmpty)) {
                        AnimationUtils.fadeOut(next, ANIMATION_DURATION)
                    }
                }
            }
            1 -> {
                val next =
                    requireView().findViewById<View>(R.id.step_2).findViewById<AppCompatTextView>(R.id.next)

                val email = requireView().findViewById<AppCompatEditText>(R.id.email_input).text
                val emailValid =
                    !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.toString())
                        .matches()

                val zipEmpty =
                    requireView().findViewById<AppCompatEditText>(R.id.zip_input).text.isNullOrBlank()

                val birthDate = requireView().findViewById<AppCompatEditText>(R.id.birth_date_input).text
                // Birth date is optional, but when given it must be MM/DD
                val birthDateValid = birthDate.toString().matches("^(0[1-9]|1[0-2])/(1[0-9]|0[1-9]|3[0-1]|2[0-9])$".toRegex())

                // Fades in only when the button is hidden and the email, zip and birth date rules
                // all hold. Otherwise the else branch fades the button out only if it is showing
                // and a rule fails.
                if (next.visibility != View.VISIBLE && emailValid && !zipEmpty && (birthDate.isNullOrBlank() || birthDateValid)) {
                    AnimationUtils.fadeIn(next, ANIMATION_DURATION)
                } else {
                    if (next.visibility == View.VISIBLE) {
                        if (!emailValid || zipEmpty || (!birthDateValid && !birthDate.isNullOrBlank())) {
                            AnimationUtils.fadeOut(next, ANIMATION_DURATION)
                        }
                    }
                }
            }
            2 -> {
                // Step 2 is the password panel (step_4). The create button fades in only when all
                // four requirements pass and both fields are non-blank and identical; the return
                // skips the fade-out check below.
                if (passwordCheck()) {
                    val tempPassword =
                        requireView().findViewById<AppCompatEditText>(R.id.password_input).text
                    val tempRePassword =
                        requireView().findViewById<AppCompatEditText>(R.id.re_password_input).text

                    if (!tempPassword.isNullOrBlank() && !tempRePassword.isNullOrBlank() && tempPassword.toString() == tempRePassword.toString()) {
                        val create =
                            requireView().findViewById<View>(R.id.step_4)
                                .findViewById<AppCompatTextView>(R.id.create)
                        if (create.visibility != View.VISIBLE) {
                            AnimationUtils.fadeIn(create, ANIMATION_DURATION)
                        }

                        return
                    }
                }

                // Reached when a requirement fails or the fields differ. A visible create button
                // stays up if both fields are non-blank and equal, and fades out otherwise.
                val create = requireView().findViewById<View>(R.id.step_4)
                    .findViewById<AppCompatTextView>(R.id.create)
                if (create.visibility == View.VISIBLE) {
                    val tempPassword =
                        requireView().findViewById<AppCompatEditText>(R.id.password_input).text
                    val tempRePassword =
                        requireView().findViewById<AppCompatEditText>(R.id.re_password_input).text

                    if (!tempPassword.isNullOrBlank() && !tempRePassword.isNullOrBlank() && tempPassword.toString() == tempRePassword.toString()) {
                        return
                    } else {
                        AnimationUtils.fadeOut(create, ANIMATION_DURATION)
                    }
                }
            }
        }
    }

    /**
     * Marks each requirement view as selected when its rule is met, so the UI reflects each rule,
     * and returns true only when all four hold. For example, "Passw0rd!" meets all four, while
     * "password1" fails the case and special rules.
     */
    private fun passwordCheck(): Boolean {
        val pass = requireView().findViewById<AppCompatEditText>(R.id.password_input)?.text?.toString() ?: ""
        val length = requireView().findViewById<AppCompatTextView>(R.id.pass_req_length)
        val case = requireView().findViewById<AppCompatTextView>(R.id.pass_req_case)
        val number = requireView().findViewById<AppCompatTextView>(R.id.pass_req_number)
        val special = requireView().findViewById<ImageView>(R.id.pass_req_special)

        length.isSelected = pass.length >= 8
        // Mixed case means the text differs from both its upper-case and lower-case forms. That
        // requires at least one lower-case and one upper-case letter: "aB" passes, "ab" and "AB"
        // fail.
        case.isSelected = pass != pass.uppercase(Locale.US) && pass != pass.lowercase(Locale.US)
        number.isSelected = pass.matches(".*\\d.*".toRegex())
        // Any character other than an ASCII letter, digit or space counts as special. A space
        // alone does not.
        special.isSelected = !pass.matches("[A-Za-z0-9 ]*".toRegex())

        return length.isSelected && case.isSelected && number.isSelected && special.isSelected
    }

    /**
     * One watcher instance is shared by all inputs. It ignores which field changed and
     * re-validates the current step.
     */
    private val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            checkInputData()
        }
    }

    /**
     * Receives the clicked view's id and the step at click time, and routes the click by id.
     */
    private val onActionButtonClicked: (id: Int, step: Int) -> Unit =
        { id, step ->
            when (id) {
                R.id.skip_bt -> {
                    // The skip warning appears only when both GalroTro fields are blank. If either
                    // has text, this click does nothing.
                    if (mRegisterUserModel.galroTroPassword.isNullOrBlank() && mRegisterUserModel.galroTroUserName.isNullOrBlank()) {
                        hideKeyboard()
                        showMessage(
                            R.string.galrotro_message_title,
                            R.string.galrotro_message,
                            R.string.yes_continue,
                            R.string.no_go_back,
                            { dialog ->
                                dialog.dismiss()
                                // Confirming the skip advances from whatever step mCurrentStep
                                // holds.
                                animateNext()
                            },
                            { dialog ->
                                dialog.dismiss()
                            })
                    }
                }

                R.id.next -> {
                    // step == 1 means the email panel, so the entered address is shown in a
                    // confirmation dialog before step_4 slides in. From panel 0 the form advances
                    // directly.
                    if (mCurrentStep in 0..3) {
                        if (step == 1) {
                            val title = getString(R.string.mail_confirmation_title)
                            val details = getString(
                                R.string.mail_confirmation_message,
                                mRegisterUserModel.emailAddress ?: ""
                            )
                            val confirmButton = getString(R.string.mail_confirmation_yes)
                            val declineButton = getString(R.string.mail_confirmation_no)
                            showMessage(title, details, confirmButton, declineButton,
                                { animateNext() },
                                { dialog -> dialog.dismiss() })
                        } else {
                            animateNext()
                        }
                    }
                }

                R.id.create -> {
                    // The progress indicator stays up until the response is handled on the main
                    // thread.
                    showProgress()

                    launch(Dispatchers.IO) {
                        // The request runs on Dispatchers.IO. If identityCore is null, response is
                        // null and falls to the empty else branch, so only the progress indicator
                        // is hidden.
                        val response = CoreConfig.identityCore?.callSignUp(mRegisterUserModel)

                        // Progress, navigation and dialogs are view work, so handling switches
                        // back to the main dispatcher.
                        withContext(Dispatchers.Main) {
                            hideProgress()
                            when (response) {
                                is SuccessResponse -> {
                                    // The sign-up event is tracked before navigating away.
                                    Tracker.track(TrackerEvents.SignUpEvent())
                                    openHome()
                                }
                                is ErrorResponse -> {
                                    // Shows the server's message with a single try-again button.
                                    // The form stays on the password panel with the model intact,
                                    // so create can be pressed again.
                                    showMessage(
                                        getString(R.string.sorry),
                                        response.message,
                                        getString(R.string.try_again)
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
}
