/*
 * Turns Base64 text back into a UTF-8 string with AES in CBC mode, using the UTF-8 bytes of the
 * constructor's key string as the AES key. Any failure along the way yields null instead of an
 * exception.
 */
package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesStringDecryptor(@JvmField val key: String) {
    @JvmField
    var primaryFlag = false

    @JvmField
    var secondaryFlag = false

    @Throws(Exception::class)
    fun decrypt(ciphertext: String?): String? {
        return try {
            val ivParameterSpec = IvParameterSpec("".toByteArray(Charsets.UTF_8))
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Mode 2 is Cipher.DECRYPT_MODE; a key whose UTF-8 length is not a valid AES size
            // makes this throw, which ends in null.
            cipher.init(2, secretKeySpec, ivParameterSpec)
            val plaintextBytes = cipher.doFinal(Base64.decode(ciphertext, 0))
            String(plaintextBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
