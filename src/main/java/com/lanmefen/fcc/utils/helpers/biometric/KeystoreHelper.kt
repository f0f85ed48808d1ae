/*
 * Returns the AES key stored under alias in the Android keystore, generating it there on first use
 * so later calls with the same alias find and return that same key.
 */
package com.lanmefen.fcc.utils.helpers.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * AES keys in the Android keystore for the "AES/CBC/PKCS7Padding" ciphers of EncryptionObject.
 * A key is used only through a BiometricPrompt.CryptoObject, so it requires the user to
 * authenticate for each use.
 */
object KeystoreHelper {
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"

    /**
     * Returns the key stored under alias, creating it the first time.
     */
    fun getKeyFromKeyStore(alias: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        // A KeyStore must be loaded before getKey; the Android keystore takes no input stream, so
        // null is passed.
        keyStore.load(null)
        (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        // The key allows only CBC with PKCS7 padding, so a Cipher asking for another mode or
        // padding fails to init with it.
        keyGenerator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build()
        )
        return keyGenerator.generateKey()
    }
}
