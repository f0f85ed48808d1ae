/*
 * Drives a four-page sign-up wizard, where each RecyclerView cell is one step and its holder
 * checks its own two inputs. Each holder fades its action button in or out when the input crosses
 * its validity rule. On click, the holder copies its field values into the one RegisterUserModel
 * owned by the adapter, then calls onButtonClick with the clicked view id and its step number.
 * Steps 2 and 4 pass that shared model as data, while steps 1 and 3 pass null. The model therefore
 * holds earlier steps' values only if those steps' buttons were pressed first.
 */
package com.lanmefen.fcc.presentation.landing

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.login.RegisterUserModel
import com.lanmefen.fcc.utils.AnimationUtils
import kotlinx.android.synthetic.main.cell_sign_up_step_1.view.*
import kotlinx.android.synthetic.main.cell_sign_up_step_2.view.*
import kotlinx.android.synthetic.main.cell_sign_up_step_3.view.*
import kotlinx.android.synthetic.main.cell_sign_up_step_4.view.*

class SignUpStepAdapter(var onButtonClick: ((originId: Int, step: Int, data: Any?) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Fade duration handed to AnimationUtils by every fadeIn and fadeOut call in all four holders.
    val ANIMATION_DURATION = 500L

    // Single model shared by the inner holders. Each step overwrites only its own fields, so the
    // model accumulates across steps for the adapter's lifetime.
    private val mRegisterUserModel = RegisterUserModel()

    // The wizard always has exactly four pages.
    override fun getItemCount() = 4

    // The view type is the layout id itself, so onCreateViewHolder can pick the holder and inflate
    // that layout from it. Position 3, and any higher position, falls to step 4.
    override fun getItemViewType(position: Int) = when (position) {
        0 -> R.layout.cell_sign_up_step_1
        1 -> R.layout.cell_sign_up_step_2
        2 -> R.layout.cell_sign_up_step_3
        else -> R.layout.cell_sign_up_step_4
    }

    // Each holder captures onButtonClick as it is at creation time. Reassigning the adapter's
    // property afterwards does not reach holders that already exist.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        R.layout.cell_sign_up_step_1 -> Step1ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_sign_up_step_1, parent, false), onButtonClick)
        R.layout.cell_sign_up_step_2 -> Step2ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_sign_up_step_2, parent, false), onButtonClick)
        R.layout.cell_sign_up_step_3 -> Step3ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_sign_up_step_3, parent, false), onButtonClick)
        else -> Step4ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_sign_up_step_4, parent, false), onButtonClick)
    }

    // Binding is empty because each holder wires its listeners in init. A rebind therefore never
    // resets typed text or a holder's isButtonVisible flag.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    // First step: collects first and last name and reveals the next button once both are
    // non-blank.
    inner class Step1ViewHolder(val view: View, var onButtonClick: ((originId: Int, step: Int, data: Any?) -> Unit)?) : RecyclerView.ViewHolder(view) {

        /**
         * Records whether fadeIn has already run, so the fades fire only on a change between valid
         * and invalid rather than on every keystroke.
         */
        private var isButtonVisible = false

        init {
            view.findViewById<View>(R.id.next).setOnClickListener {
                // A null Editable is stored as an empty string.
                mRegisterUserModel.firstName = view.first_name_input.text?.toString() ?: ""
                mRegisterUserModel.lastName = view.last_name_input.text?.toString() ?: ""
                // Step 1 sends no data, so the names reach the host only later, inside the model
                // passed by step 2 or 4.
                onButtonClick?.invoke(it.id, 1, null)
            }

            init()
        }

        /**
         * Only onTextChanged acts; the other two watcher callbacks are empty.
         */
        private fun init() {
            view.first_name_input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkInputData()
                }
            })

            view.last_name_input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkInputData()
                }
            })
        }

        /**
         * Whitespace-only text counts as blank. Example: with "Ann" and "", the button stays
         * hidden; typing "L" in the last name fades it in once, and further typing changes nothing
         * until one field becomes blank again.
         */
        fun checkInputData() {
            if (!view.first_name_input.text.isNullOrBlank() && !view.last_name_input.text.isNullOrBlank()) {
                if (!isButtonVisible) {
                    AnimationUtils.fadeIn(view.findViewById<View>(R.id.next), ANIMATION_DURATION)
                    isButtonVisible = true
                }
            } else {
                if (isButtonVisible && (view.first_name_input.text.isNullOrBlank() || view.last_name_input.text.isNullOrBlank())) {
                    AnimationUtils.fadeOut(view.findViewById<View>(R.id.next), ANIMATION_DURATION)
                    isButtonVisible = false
                }
            }
        }
    }

    // Second step: collects email and zip, then hands the shared model to the host.
    inner class Step2ViewHolder(val view: View, var onButtonClick: ((originId: Int, step: Int, data: Any?) -> Unit)?) : RecyclerView.ViewHolder(view) {

        private var isButtonVisible = false

        init {
            view.findViewById<View>(R.id.next).setOnClickListener {
                mRegisterUserModel.emailAddress = view.email_input.text.toString()
                mRegisterUserModel.zipCode = view.zip_input.text.toString()
                // By now the model holds this step's email and zip, plus the names if step 1's
                // button was pressed.
                onButtonClick?.invoke(it.id, 2, mRegisterUserModel)
            }

            init()
        }

        private fun init() {
            view.email_input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkInputData()
                }
            })
            view.zip_input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkInputData()
                }
            })
        }

        fun checkInputData() {
            if (!isButtonVisible && !view.email_input.text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(view.email_input.text.toString()).matches() && !view.zip_input.text.isNullOrBlank() && view.zip_input.text.toString().length == 5) {
                AnimationUtils.fadeIn(view.findViewById<View>(R.id.next), ANIMATION_DURATION)
                isButtonVisible = true
            } else {
                // Any one failing check hides a visible button. For example, deleting one zip
                // character from five fades it out.
                if (isButtonVisible && (view.email_input.text.isNullOrBlank() || !Patterns.EMAIL_ADDRESS.matcher(view.email_input.text.toString()).matches() || view.zip_input.text.isNullOrBlank() || view.zip_input.text.toString().length != 5)) {
                    AnimationUtils.fadeOut(view.findViewById<View>(R.id.next), ANIMATION_DURATION)
                    isButtonVisible = false
                }
            }
        }
    }

    // Third step: optional credentials. Its single button serves as both skip and next.
    inner class Step3ViewHolder(val view: View, var onButtonClick: ((originId: Int, step: Int, data: Any?) -> Unit)?) : RecyclerView.ViewHolder(view) {

        /**
         * Starts true, unlike the other steps, so the first keystroke leaves the button hidden (a
         * single non-blank field) instead of fading it in.
         */
        private var isButtonVisible = true

        init {
            // The same view id is reported whether the button reads SKIP or NEXT. On skip, the
            // stored GalroTro fields are the blank text or empty strings.
            view.findViewById<AppCompatTextView>(R.id.skip_bt)?.setOnClickListener {
                mRegisterUserModel.galroTroUserName = view.galrotro_username_input.text?.toString() ?: ""
                mRegisterUserModel.galroTroPassword = view.galrotro_password_input.text?.toString() ?: ""
                // Step 3 sends no data; the credentials travel in the model passed by step 4.
                onButtonClick?.invoke(it.id, 3, null)
            }

            init()
        }

        private fun init() {
            view.galrotro_username_input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkInputData()
                }
            })

            view.galrotro_password_input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkInputData()
                }
            })
        }

        // The button reads SKIP while both fields are empty and NEXT once both are filled; it is hidden otherwise.
        fun checkInputData() {
            // The label is set only while the button is hidden, so it never switches under the
            // user. Trace: typing "a" in username (still visible) fades it out. Typing "x" in
            // password then shows NEXT. Clearing both fields instead shows SKIP.
            if ((view.galrotro_username_input.text.isNullOrBlank() && view.galrotro_password_input.text.isNullOrBlank()) && !isButtonVisible) {
                view.findViewById<AppCompatTextView>(R.id.skip_bt)?.text = "SKIP"
                isButtonVisible = true
                AnimationUtils.fadeIn(view.findViewById(R.id.skip_bt), ANIMATION_DURATION)
            } else {
                if (!view.galrotro_username_input.text.isNullOrBlank() && !view.galrotro_password_input.text.isNullOrBlank() && !isButtonVisible) {
                    view.findViewById<AppCompatTextView>(R.id.skip_bt)?.text = "NEXT"
                    isButtonVisible = true
                    AnimationUtils.fadeIn(view.findViewById(R.id.skip_bt), ANIMATION_DURATION)
                } else {
                    // Reached when exactly one field is blank, or when the visibility flag already
                    // matches the input. Only the one-blank case with a visible button fades
                    // anything.
                    if ((view.galrotro_username_input.text.isNullOrBlank() || view.galrotro_password_input.text.isNullOrBlank()) && isButtonVisible) {
                        isButtonVisible = false
                        AnimationUtils.fadeOut(view.findViewById(R.id.skip_bt), ANIMATION_DURATION)
                    }
                }
            }
        }
    }

    // Final step: password with confirmation. The create button sends the completed model.
    inner class Step4ViewHolder(val view: View, var onButtonClick: ((originId: Int, step: Int, data: Any?) -> Unit)?) : RecyclerView.ViewHolder(view) {

        private var isButtonVisible = false
        private var passwordText = ""
        private var rePasswordText = ""

        init {
            view.findViewById<AppCompatTextView>(R.id.create).setOnClickListener {
                // Only the first password field is stored; the confirmation is used solely for the
                // visibility check.
                mRegisterUserModel.password = view.password_input.text.toString()
                // Step 4 hands the host the model as filled by every earlier step whose button was
                // pressed.
                onButtonClick?.invoke(it.id, 4, mRegisterUserModel)
            }

            init()
        }

        private fun init() {
            view.password_input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkInputData()
                }
            })

            view.re_password_input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkInputData()
                }
            })
        }

        fun checkInputData() {
            // The comparison is an exact, case-sensitive string match. Example: "abc1" against
            // "abc" keeps the button hidden, and typing "1" into the confirmation fades it in.
            if (!view.password_input.text.isNullOrBlank() && !view.re_password_input.text.isNullOrBlank() && view.password_input.text.toString() == view.re_password_input.text.toString() && !isButtonVisible) {
                AnimationUtils.fadeIn(view.findViewById(R.id.create), ANIMATION_DURATION)
                isButtonVisible = true
            } else {
                // Hides a shown create button as soon as either field is blank or the two texts
                // differ, such as after one extra character in either field.
                if (isButtonVisible && (view.password_input.text.isNullOrBlank() || view.re_password_input.text.isNullOrBlank() || view.password_input.text.toString() != view.re_password_input.text.toString())) {
                    AnimationUtils.fadeOut(view.findViewById(R.id.create), ANIMATION_DURATION)
                    isButtonVisible = false
                }
            }
        }
    }
}
