/*
 * Unboxes an Integer, letting Intrinsics.checkNotNull reject null with a message StringDecoder
 * builds from encoded and key.
 */
package app.energy;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class IntUnboxer {
    public static int unboxInt(byte[] encoded, byte[] key, Integer value) {
        Intrinsics.checkNotNull(value, StringDecoder.decode(encoded, key));
        return value.intValue();
    }
}
