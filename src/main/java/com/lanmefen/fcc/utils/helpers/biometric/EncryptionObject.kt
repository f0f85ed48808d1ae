/*
 * Encrypts and decrypts joined strings with AES in CBC mode under a key fetched by alias, keeping
 * one cipher for each direction. The caller must init a cipher with cipherForEncryption or
 * cipherForDecryption before passing it to encrypt or decrypt. Encrypted output is the Base64
 * ciphertext, then the separator, then the Base64 IV. cipherForDecryption reads the IV back from
 * that last part.
 */
package com.lanmefen.fcc.utils.helpers.biometric

import android.util.Base64
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class EncryptionObject private constructor(keyName: String)  {
    private val key: SecretKey
    private val separator: String
    val cipherEnc: Cipher
    val cipherDec: Cipher

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun encrypt(cipher: Cipher, vararg data: String?): String {
        val dataStr = data.joinToString(separator)
        val dataBytes = dataStr.toByteArray()

        // The IV is read after doFinal and appended so that decryption can rebuild it.
        return Base64.encodeToString(cipher.doFinal(dataBytes), Base64.DEFAULT) + separator +
                Base64.encodeToString(cipher.iv, Base64.DEFAULT)
    }

    fun decrypt(cipher: Cipher, encrypted: String?): Array<String> {
        try {
            if(encrypted != null){
                // splitting data into data + iv
                val parts =encrypted.split(separator).toMutableList()
                // Drops the IV part; only the ciphertext is decrypted, since the cipher already
                // got the IV at init.
                parts.removeAt(1)

                val decryptedBytes =  cipher.doFinal(Base64.decode(parts[0],Base64.DEFAULT) )

                // returns data in our case password and iv
                return  String(decryptedBytes).split(separator).toTypedArray()
            }
        } catch(ex: Exception){
            ex.printStackTrace()
        }

        // Null input or any exception yields an empty array.
        return arrayOf()

    }

    fun cipherForEncryption(): Cipher {
        try {
            // No IV is passed, so the cipher supplies its own, which encrypt then appends to its
            // output.
            cipherEnc.init(Cipher.ENCRYPT_MODE, key)
            return cipherEnc
        } catch (e: Exception) {
            throw RuntimeException("Failed to init Cipher", e)
        }
    }

    fun cipherForDecryption(encoded: String?): Cipher {
        try {
            // retrieve iv from data + iv
            val iv = getIvfromEncodedString(encoded)

            cipherDec.init(
                Cipher.DECRYPT_MODE, key,
                IvParameterSpec( Base64.decode( iv.toByteArray(), Base64.DEFAULT ) )
            )
            return cipherDec
        } catch (e: Exception) {
            throw RuntimeException("Failed to init Cipher", e)
        }
    }

    private fun createCipher(): Cipher {
        val transformation = "AES/CBC/PKCS7Padding"
        return Cipher.getInstance(transformation)
    }

    private fun getIvfromEncodedString(encoded: String?): String {
        if(encoded != null){
            val parts =encoded.split(separator)
            // The last part after splitting is the Base64 IV; null input gives an empty string.
            return parts[(parts.size -1)]
        }

        return ""
    }

    companion object {
        fun newInstance(keyName: String): EncryptionObject {
            return EncryptionObject(keyName)
        }
    }

    init {
        key = KeystoreHelper.getKeyFromKeyStore(keyName)
        separator = "<~~>"
        cipherEnc = createCipher()
        cipherDec = createCipher()
    }
}
