package strings

/**
 * The app's hidden-string helper. The build's strings were hidden as byte arrays whose text is lost; this
 * decodes nothing and gives "" for every call, so code that keys, compares or branches on a hidden
 * string behaves as "" makes it behave.
 */
object StringDecoder {
    @JvmStatic
    fun decode(encryptedData: ByteArray, keyData: ByteArray): String = ""
}
