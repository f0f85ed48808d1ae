/*
 * Shows the signed-in user's profile for editing and sends the changes through
 * CoreConfig.identityCore. Fields are filled from DataCache.profile, and the favourite-player
 * spinner gets its entries from the roster, loaded in a coroutine. onCreate builds the state list
 * and adapter and reads the stored birthdate. onViewCreated then attaches the adapter, sets
 * default selections and lets populateView replace them. The Facebook button uses its own text as
 * state to decide between linking and unlinking FacebookEmail through EmkitMaster, and login
 * results come back through onActivityResult to the shared callback manager.
 */
package com.lanmefen.fcc.presentation.more.my_info

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.initv2.holder.EmkitUpdateUserNotifier
import com.lanmefen.fcc.FCCincinnatiApplication
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.user.ProfileHolder
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.presentation.base.FCCBaseToolbarTitleFragment
import com.lanmefen.fcc.utils.BirthDateMaskTextWatcher
import com.lanmefen.fcc.utils.DataCache
import com.lanmefen.fcc.utils.extensions.goBack

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_myinfo.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class MyInfoFragment : FCCBaseToolbarTitleFragment() {

    /**
     * Built in onCreate and attached to the state spinner in onViewCreated, so onCreate must run
     * first.
     */
    private lateinit var mStateAdapter: SpinnerAdapter
    lateinit var mFavPlayerAdapter: SpinnerAdapter
    private var calendar: Calendar = Calendar.getInstance()

    /**
     * The last entry is the fallback selection when the stored state isn't found.
     */
    private var statesList = listOf<String>()
    var playerList = listOf<String>()

    override fun getToolbarTitle() = ""

    override fun showToolbarLogo() = true

    override fun tag(): String = MyInfoFragment::class.java.simpleName

    override fun createFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_myinfo, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { context ->
            statesList = resources.getStringArray(R.array.states).toList()
            mStateAdapter = SpinnerAdapter(context, statesList)



            showProgress()
            // Until this coroutine finishes, playerList is empty and the favourite spinner has no
            // adapter.
            launch {
                // A blank entry is always appended so the spinner can show "no selection"
                playerList = (CoreConfig.sportsCore?.getRoster() ?: emptyList())
                    .map { it.fullName }
                    .toMutableList()
                    .apply { add(" ") }
                mFavPlayerAdapter = SpinnerAdapter(context, playerList)
                favourite_player.adapter = mFavPlayerAdapter
                // If the stored favourite isn't in the roster (or is null), the index falls back
                // to the last slot, the blank entry. For example, three roster names make a
                // four-item list, so a missing favourite selects index 3.
                val favPlayerIndex = playerList.indexOf(DataCache.profile?.favPlayer).let {
                    if (it < 0) playerList.size - 1
                    else it
                }
                favourite_player.setSelection(favPlayerIndex)
                hideProgress()
            }
            DataCache.profile?.let {
                if (it.birthDate?.isNotEmpty() == true) {
                    // A birthdate that fails to parse becomes null, so the calendar is set to the
                    // current date instead.
                    val date = try {
                        SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(it.birthDate)
                    } catch (e: Exception) {
                        null
                    }
                    calendar.time = (date ?: Date())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        state.adapter = mStateAdapter
        // These are defaults: populateView below sets the state again from the profile, and the
        // roster coroutine sets the player.
        state?.setSelection(statesList.size - 1)
        favourite_player?.setSelection(playerList.size - 1)

        birthdate?.addTextChangedListener(BirthDateMaskTextWatcher(birthdate))
        save_btn?.setOnClickListener {
            if (validateData()) {
                sendData()
            }
        }

        fb_connect_button?.setOnClickListener {
            // The text "DISCONNECT" means a Facebook email is linked. Clicking it sends an empty
            // FacebookEmail to unlink it, and on success it switches to "CONNECT" and copies the
            // returned external ids into the cached profile.
            if (fb_connect_button.text == "DISCONNECT") {
                EmkitMaster.emkitInitMaster.updateUserInfo(mapOf("FacebookEmail" to ""), object : EmkitUpdateUserNotifier {
                    override fun onUpdateUserSuccess(content: String) {
                        fb_connect_button.text = "CONNECT"
                        val profileHolder = Gson().fromJson(content, ProfileHolder::class.java)
                        DataCache.profile?.updateExternalIds(profileHolder.userProperties)
                    }

                    override fun onUpdateUserError() {
                        showMessage(getString(R.string.sorry), "Failed to update profile.", getString(R.string.ok))
                    }
                })
            } else {
                // The login callback is registered before login starts, so the result sent through
                // onActivityResult reaches addFBEmail.
                initFacebook()
                LoginManager.getInstance().logInWithReadPermissions(this, listOf("email"))
            }
        }

        // A session started with Facebook login can't be unlinked here, so the button is disabled.
        // Otherwise a stored facebookEmail means the link can be removed.
        if (DataCache.loggedInWithFB) {
            fb_connect_button.text = "CONNECTED"
            fb_connect_button.isClickable = false
        }
        else if (DataCache.profile?.facebookEmail.isNullOrEmpty().not()) {
            fb_connect_button.text = "DISCONNECT"
        }
        populateView()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callbackManager = FCCincinnatiApplication.facebookCallbackManager
        // The callback manager returns true when the result belongs to the Facebook SDK; any other
        // result goes to the base class.
        if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    fun initFacebook() {
        LoginManager.getInstance().registerCallback(FCCincinnatiApplication.facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                addFBEmail(loginResult)
            }

            override fun onCancel() {
                Timber.d("FacebookCallback onCancel()")
            }

            override fun onError(e: FacebookException?) {
                // If the exception has no message, a generic sign-in failure text is shown.
                showMessage(getString(R.string.sorry), e?.message ?: "Failed to sign in with Facebook", getString(R.string.ok))
            }
        })
    }

    fun addFBEmail(loginResult: LoginResult) {
        // Requests the logged-in user's Graph profile and passes its "email" field to Emkit as
        // FacebookEmail; a successful update switches the button to "DISCONNECT".
        val requestInstance = GraphRequest.newMeRequest(loginResult.accessToken
        ) { jsonObject, _ ->
            EmkitMaster.emkitInitMaster.updateUserInfo(mapOf("FacebookEmail" to jsonObject.getString("email")), object : EmkitUpdateUserNotifier {
                override fun onUpdateUserSuccess(content: String) {
                    fb_connect_button.text = "DISCONNECT"
                    val profileHolder = Gson().fromJson(content, ProfileHolder::class.java)
                    DataCache.profile?.updateExternalIds(profileHolder.userProperties)
                }

                override fun onUpdateUserError() {
                    showMessage(getString(R.string.sorry), "Failed to update profile.", getString(R.string.ok))
                }
            })
        }
        // Asks the Graph API for only the email field, which the callback reads.
        val parameters = Bundle()
        parameters.putString("fields", "email")
        requestInstance.parameters = parameters
        requestInstance.executeAsync()
    }


    override fun onPause() {
        super.onPause()
        // Keeps the soft keyboard from staying open after leaving the screen.
        hideKeyboard()
    }

    private fun populateView() {
        DataCache.profile?.let {
            first_name.setText(it.getFirstName)
            last_name.setText(it.getLastName)
            // Only the first stored email is shown and edited.
            email.setText(it.emails[0])
            zip.setText(it.getPostalCode)
            address.setText(it.address)

            // The regex keeps only month and day, so "12/05/2000" becomes "12/05". The year is
            // never shown or sent back.
            birthdate.setText(it.birthDate?.replace("^(\\d{0,2}/\\d{0,2})/.*$".toRegex(), "$1"))
            city.setText(it.city)
            // States are stored upper-case in the array, so the profile value is upper-cased
            // before lookup. A value that doesn't match selects the last entry.
            val stateIndex = statesList.indexOf(it.state?.uppercase(Locale.US)).let { state -> if (state < 0) statesList.size - 1
            else state
            }
            state.setSelection(stateIndex)
        }
    }

    /**
     * Collects the label of each failing field into a string in which every label ends with ", ".
     * The last two characters are cut before display, so a blank first name and zip give "Please
     * enter correct First Name, zip code."
     */
    private fun validateData(): Boolean {
        var errorMessage = ""
        if (first_name.text.isNullOrBlank()) errorMessage += "First Name, "
        if (last_name.text.isNullOrBlank()) errorMessage += "Last Name, "
        if (email.text.isNullOrBlank()) errorMessage += "email, "
        if (zip.text.isNullOrBlank()) errorMessage += "zip code, "
        // Birthdate is optional. When filled, it must be month/day with no year: month 1–12 and
        // day 1–31, each with an optional leading zero (for example "3/7" or "03/07").
        if (birthdate.text.isNullOrBlank().not()) {
            birthdate.text?.let { text ->
                if (!text.matches("^(0?[1-9]|1[0-2])/(0?[1-9]|1[0-9]|2[0-9]|3[01])$".toRegex())) {
                    errorMessage += "birthdate, "
                }
            }
        }

        if (errorMessage.isNotBlank())
            showMessage("", String.format(Locale.getDefault(), "Please enter correct %s.", errorMessage.substring(0, errorMessage.length - 2)), "Ok")

        // Returns true only when no field added an error label.
        return errorMessage.isBlank()
    }

    private fun sendData() {
        showProgress()
        val userProfileData = HashMap<String, String>()
        // The predicate trim strips spaces and control characters (codes up to 0x20) from both
        // ends.
        userProfileData["firstName"] = first_name.text.toString().trim { it <= ' ' }
        userProfileData["lastName"] = last_name.text.toString().trim { it <= ' ' }
        userProfileData["Email"] = email.text.toString()
        userProfileData["streetAddress"] = address.text.toString().trim { it <= ' ' }
        // The state spinner always has an adapter built from a string array, so the selected item
        // is cast to String.
        userProfileData["stateOrProvince"] = state?.selectedItem as String
        userProfileData["postalCode"] = zip.text.toString().trim { it <= ' ' }
        userProfileData["dob"] = birthdate.text.toString()
        userProfileData["city"] = city.text.toString()
        // Without a loaded roster there is no selection, and the stored favourite is kept.
        (favourite_player?.selectedItem as? String)?.let { userProfileData["favPlayer"] = it }

        // The update runs on the IO dispatcher, and views are touched only after switching back to
        // Main. An ErrorResponse shows its message and keeps the user here; any other result
        // closes the screen.
        launch(Dispatchers.IO) {
            val response = CoreConfig.identityCore?.updateUserInfo(userProfileData)
            withContext(Dispatchers.Main) {
                hideProgress()
                if (response is ErrorResponse) {
                    showMessage("Sorry", response.message, "Ok")
                } else {
                    hideKeyboard()
                    goBack()
                }
            }
        }
    }
}
