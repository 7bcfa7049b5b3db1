/*
 * Seals and opens byte frames with AES-CBC encryption plus an HMAC-SHA256 tag: encryptAndSign
 * builds header, IV, encrypted body and tag, and decryptAndVerify checks the tag before decrypting
 * the same layout. The first splitIndex bytes pass through in clear and are outside the HMAC
 * input. In both, seed is the AES key and params the HMAC key. Both report intermediate bytes to
 * the caller's fileUtils callback and rethrow exceptions, while hmacSha256 returns null instead.
 */
package app.crypto

import java.security.MessageDigest
import java.util.Arrays
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// Frame layout: header (splitIndex bytes) | IV (16 bytes) | AES body | HMAC-SHA256 (32 bytes)
fun decryptAndVerify(seed: ByteArray?, ciphertext: ByteArray, splitIndex: Int, params: ByteArray?, fileUtils: (String, ByteArray?) -> Unit): ByteArray? {
    // Worked layout: a 100-byte frame with splitIndex 4 has the IV at 4..19, the body at 20..67
    // and the tag at 68..99, and the HMAC covers 4..67.
    val ivEnd = splitIndex + 16
    val iv: ByteArray
    val encryptedBody: ByteArray
    try {
        iv = ciphertext.sliceArray(splitIndex until ivEnd)
        encryptedBody = ciphertext.sliceArray(ivEnd until ciphertext.size - 32)
        val receivedSignature = ciphertext.sliceArray(ciphertext.size - 32 until ciphertext.size)
        fileUtils("", iv)
        fileUtils("HMAC---->", receivedSignature)

        val computedSignature = hmacSha256(ciphertext.sliceArray(splitIndex until ciphertext.size - 32), params)

        fileUtils("计算HMAC---->", computedSignature)
        // A null computed tag, from a failed hmacSha256, never equals the received one, so it is
        // rejected like a mismatch.
        if (!Arrays.equals(receivedSignature, computedSignature)) {
            fileUtils("", null)
            return null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
    try {
        val ivSpec = IvParameterSpec(iv)
        val secretKeySpec = SecretKeySpec(seed, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(2, secretKeySpec, ivSpec)
        // With no header the plaintext is returned alone; otherwise the clear header is put back
        // in front of it.
        if (splitIndex > 0) {
            val plain = cipher.doFinal(encryptedBody)
            val header = ciphertext.sliceArray(0 until splitIndex)
            return header + plain
        }
        return cipher.doFinal(encryptedBody)
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}

fun hmacSha256(data: ByteArray?, key: ByteArray?): ByteArray? {
    return try {
        val secretKeySpec = SecretKeySpec(key, "HmacSHA256")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKeySpec)
        mac.doFinal(data)
    } catch (e: Exception) {
        null
    }
}

fun encryptAndSign(seed: ByteArray?, baseBody: ByteArray, splitIndex: Int, params: ByteArray?, fileUtils: (String, ByteArray?) -> Unit): ByteArray? {
    try {
        val digestType = ""
        // The digest of a random UUID becomes the IV, so its output must be 16 bytes for AES-CBC
        // init to succeed.
        val messageDigest = MessageDigest.getInstance(digestType)
        val uuid = UUID.randomUUID().toString()
        val uuidBytes = uuid.toByteArray(Charsets.UTF_8)
        val uuidHash = messageDigest.digest(uuidBytes)
        fileUtils("", uuidHash)
        val ivSpec = IvParameterSpec(uuidHash)
        val secretKeySpec = SecretKeySpec(seed, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(1, secretKeySpec, ivSpec)

        val bodyCipher = cipher.doFinal(baseBody.sliceArray(splitIndex until baseBody.size))
        fileUtils("", bodyCipher)

        // The tag covers IV plus ciphertext, the same range decryptAndVerify hashes again.
        val hmacInput = uuidHash + bodyCipher
        val hmacOutput = hmacSha256(hmacInput, params)
        fileUtils("发送hmac---->", hmacOutput)
        return if (hmacOutput == null) {
            null
        } else {
            val header = baseBody.sliceArray(0 until splitIndex)
            header + uuidHash + bodyCipher + hmacOutput
        }
    } catch (e: Exception) {
        throw e
    }
}
