/*
 * Returns the stream's internal buffer itself, including any unused capacity beyond the written
 * count.
 */
package app.buffer

import java.io.ByteArrayOutputStream

class BufferAccessStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
