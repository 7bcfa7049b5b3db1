/*
 * Decodes a string from two byte arrays and passes it through ByteUtils.hexToBytes, then
 * bytesToShorts.
 */
package app.diagnosis;

import strings.StringDecoder;
import util.ByteUtils;

public final class ShortDecoder {
    public static short[] toShortArray(byte[] bytes1, byte[] bytes2) {
        return ByteUtils.bytesToShorts(ByteUtils.hexToBytes(StringDecoder.decode(bytes1, bytes2)));
    }
}
