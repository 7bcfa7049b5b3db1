/*
 * Hashes the string's bytes with a MessageDigest algorithm named at run time. It returns the
 * digest as text, two characters per byte, taken from a character table also resolved at run time.
 */
package com.zenlelia.powerinsight.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import strings.StringDecoder;

public class HashUtils {

    public static String digestHex(String s) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getBytes() without a charset uses the platform default, so non-ASCII input can hash
        // differently on different platforms.
        digest.update(s.getBytes());
        byte[] messageDigest = digest.digest();
        final int len = messageDigest.length;
        final char[] hex = StringDecoder.decode(new byte[]{}, new byte[]{})
            .toCharArray();
        StringBuilder hexStrBuilder = new StringBuilder(2 * len);
        for (int i = 0; i < len; ++i) {
            byte b = messageDigest[i];
            // The high nibble comes first, then the low one; for example, byte 0xA7 gives
            // table[10] then table[7]. Masking before the shift keeps negative bytes in the index
            // range 0 to 15.
            hexStrBuilder.append(hex[((b & 0xF0) >>> 4)]);
            hexStrBuilder.append(hex[(b & 0x0F)]);
        }
        return hexStrBuilder.toString();
    }

}
