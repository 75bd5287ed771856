/*
 * Encrypts and decrypts UTF-8 strings with AES/CBC/PKCS7Padding, carrying ciphertext as Base64
 * text. encrypt and decrypt both go through doFinal, which gets a newly initialised Cipher from
 * getCipher on each call, so no cipher state carries over between calls. Empty input comes back
 * unchanged, and an exception inside the try is logged and yields an empty string.
 */
package com.pelnemex.common.safe

import android.text.TextUtils
import android.util.Base64
import com.pelnemex.common.logger.Logger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AES {

    /**
     * The key bytes serve as both the AES key and the CBC IV.
     */
    @Synchronized
    @Throws(Exception::class)
    private fun getCipher(mode: Int, keyStr: String): Cipher {
        // init throws unless these UTF-8 bytes number exactly 16, because the same array must be
        // both a valid AES key and a 16-byte CBC IV.
        val secret = keyStr.toByteArray(Charsets.UTF_8)

        val sks = SecretKeySpec(secret, "AES")
        val iv = IvParameterSpec(secret)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(mode, sks, iv)
        return cipher
    }

    @Throws(Exception::class)
    fun doFinal(mode: Int, bytes: ByteArray, key: String): ByteArray {
        return getCipher(mode, key).doFinal(bytes)
    }

    /**
     * AES-CBC encrypt, returned as Base64 without line breaks.
     */
    fun encrypt(cleartext: String, key: String): String {
        if (TextUtils.isEmpty(cleartext)) {
            return cleartext
        }
        return try {
            val result = Base64.encode(doFinal(Cipher.ENCRYPT_MODE, cleartext.toByteArray(Charsets.UTF_8), key), Base64.DEFAULT)
            // Base64.DEFAULT wraps lines, so the newlines are removed to return one line, which
            // decrypt's DEFAULT decode still reads back.
            String(result, Charsets.UTF_8).replace("\n", "")
        } catch (e: Exception) {
            Logger.e(e, "AES encrypt failed")
            ""
        }
    }

    fun decrypt(encryptedText: String, key: String): String {
        if (TextUtils.isEmpty(encryptedText)) {
            return encryptedText
        }
        try {
            return String(doFinal(Cipher.DECRYPT_MODE,
                Base64.decode(encryptedText, Base64.DEFAULT), key), Charsets.UTF_8)
        } catch (e: Exception) {
            Logger.e(e, "AES decrypt encryptedText: $encryptedText")
        }
        return ""
    }
}
