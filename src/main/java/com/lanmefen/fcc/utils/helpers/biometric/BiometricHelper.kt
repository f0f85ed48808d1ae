/*
 * Wraps the androidx BiometricPrompt so that a user's email and password can be encrypted with a
 * keystore-backed cipher after one biometric check, and decrypted after a later one. store or
 * listen sets the mode and calls start. start shows the prompt with the cipher for that mode, and
 * the success callback then runs storeCredentials or loadCredentials. Results and errors go to the
 * listener. The encrypted string and a blocked flag share one private SharedPreferences file.
 */
package com.lanmefen.fcc.utils.helpers.biometric

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class BiometricHelper(private val context: Context?, listener: BiometricHelperListener?) {

    private val listener: BiometricHelperListener?

    private var mMode = MODE.STORING

    private val preferences: SharedPreferences?

    private var biometricPrompt : BiometricPrompt? = null

    /**
     * Created on first access and then kept; if cipher setup throws, it stays null for the life of
     * this helper and start reports an error.
     */
    private val cryptoObjectEncrypt: BiometricPrompt.CryptoObject? by lazy {
        createFingerprintHandlerEnc()
    }
    /**
     * Built from the stored string as it is on first access, so the IV comes from the value saved
     * at that moment; it is null whenever cipher setup throws.
     */
    private val cryptoObjectDecrypt: BiometricPrompt.CryptoObject?  by lazy {
        createFingerprintHandlerDec()
    }

    private val encryptionObject: EncryptionObject by lazy {
        EncryptionObject.newInstance(ALIAS)
    }

    /**
     * Held only from store until the success callback encrypts them.
     */
    private var email: String? = null
    private var password: String? = null

    init {
        this.listener = listener
        preferences = context?.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        // Runs after preferences is assigned, because hasStoredCredentials reads it; saved
        // credentials make the helper start in LISTENING.
        mMode = if(hasStoredCredentials) MODE.LISTENING else MODE.STORING
    }

    /**
     * Null preferences, or a missing or blank string, count as nothing stored.
     */
    val hasStoredCredentials: Boolean
        get() = (preferences?.getString(SHARED_PREFERENCES_DATA, "")?.isNotBlank() ?: false)

    fun isBiometricAvailable() : Boolean{
        // False below API 23, with a null context, or for any canAuthenticate result other than
        // success.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context?.let { BiometricManager.from(it).canAuthenticate() } == BiometricManager.BIOMETRIC_SUCCESS)
    }

    fun isBiometricBlocked() = preferences?.getBoolean(SHARED_PREFERENCES_KEY_BLOCKED, false) ?: false

    fun setBiometricBlocked(newValue : Boolean) {
        preferences?.edit()?.putBoolean(SHARED_PREFERENCES_KEY_BLOCKED, newValue)?.apply()
    }

    private fun createFingerprintHandlerEnc(): BiometricPrompt.CryptoObject? {
        return try {
            BiometricPrompt.CryptoObject(encryptionObject.cipherForEncryption())
        } catch (ex: Exception) {
            null
        }
    }

    fun loadCredentials(){
        val encrypted = preferences?.getString(SHARED_PREFERENCES_DATA, null)
        val result = encryptionObject.decrypt(encryptionObject.cipherDec, encrypted)

        // Any other size, including the empty array that decrypt returns on failure, calls no
        // listener method.
        if(result.size == 2) listener?.onLoadCredentialsSuccess(result[0], result[1])
    }

    fun storeCredentials(){
        try{
            // Null fields become empty strings; for example null and null join to just the
            // separator, which decrypts back to two empty fields.
            val bkpPass = arrayOf(email?:"", password?:"")
            val encrypted = encryptionObject.encrypt(encryptionObject.cipherEnc, *bkpPass)

            preferences?.edit()?.let {
                it.putString(SHARED_PREFERENCES_DATA, encrypted)
                it.apply()
            }

            // Reached only when encrypt did not throw; on failure the trace is printed and no
            // listener method runs.
            listener?.onSaveCredentialsSuccess()

        } catch(ex: Exception){
            ex.printStackTrace()
        }
    }

    fun clearStoredCredentials(){
        try{
            // Clears the whole file, so the blocked flag is reset along with the credentials.
            preferences?.edit()?.clear()?.apply()
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun store(fragment: Fragment, email: String?, password: String?) {
        this.email = email
        this.password = password
        // The mode must be set before start, which picks the title, button and cipher from it.
        mMode = MODE.STORING

        start(fragment)
    }

    fun listen(fragment: Fragment){
        mMode = MODE.LISTENING

        start(fragment)
    }

    private fun createFingerprintHandlerDec(): BiometricPrompt.CryptoObject? {
        return try {
            BiometricPrompt.CryptoObject(encryptionObject.cipherForDecryption(preferences?.getString(SHARED_PREFERENCES_DATA, null)))
        } catch (ex: Exception) {
            null
        }
    }

    private fun sendErrorToHandler(error: String){
        // Each error goes to the load or save callback, depending on the current mode.
        if(mMode == MODE.LISTENING) listener?.onLoadCredentialsError(error)
        else if(mMode == MODE.STORING) listener?.onSaveCredentialsError(error)
    }

    private fun start(fragment: Fragment){
        val executor: Executor = Executors.newSingleThreadExecutor()

        // setting promt callback
        if(biometricPrompt == null) biometricPrompt = BiometricPrompt(fragment, executor, object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Errors whose message equals either negative button label, and errors with code
                // 10, are dropped; all others reach the listener.
                if(CANCEL_LOG_IN != errString && CANCEL_SAVE != errString && errorCode != 10){
                    sendErrorToHandler(errString.toString())
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The prompt is created once and reused, so this callback reads the mode as it is
                // when authentication succeeds.
                if(mMode == MODE.LISTENING) loadCredentials()
                else if(mMode == MODE.STORING) storeCredentials()
            }

            override fun onAuthenticationFailed() {
                sendErrorToHandler(NOT_RECOGNIZE_ERROR)
            }
        })

        // setting prompt options
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(if (mMode == MODE.STORING) TITLE_SAVE else TITLE_LOG_IN)
            .setNegativeButtonText(if(mMode == MODE.STORING) CANCEL_SAVE else CANCEL_LOG_IN)
            .build()

        // check if crypto is ready
        val crypto = if (mMode == MODE.STORING) cryptoObjectEncrypt else cryptoObjectDecrypt

        // init prompt
        if(crypto != null){
            biometricPrompt?.authenticate(promptInfo, crypto)
        } else {
            // A null crypto object means cipher setup threw; clearing the prompt makes the next
            // start build a new one.
            sendErrorToHandler("Unknown error")
            // set biometric prompt to null
            biometricPrompt = null
        }
    }

    companion object {
        /**
         * Name of the preferences file that holds both the credentials string and the blocked
         * flag.
         */
        private var SHARED_PREFERENCES_KEY = ".auth"
        private var SHARED_PREFERENCES_DATA = "ep_iv_key"
        private var SHARED_PREFERENCES_KEY_BLOCKED = "key_blocked_key"
        private var NOT_RECOGNIZE_ERROR = "Fingerprint not recognized"
        private var ALIAS : String = "FCC_authentication_information"

        // strings biometric
        private const val TITLE_SAVE = "Saving user credentials"
        private const val TITLE_LOG_IN = "Biometric authentication"
        private const val CANCEL_SAVE = "Cancel"
        private const val CANCEL_LOG_IN= "Sign in using password"
    }

}
