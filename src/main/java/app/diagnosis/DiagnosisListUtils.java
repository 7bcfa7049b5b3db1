/*
 * Checks a value for null, using a message decoded from two byte arrays, then returns a new empty
 * ArrayList whatever the value was.
 */
package app.diagnosis;

import java.util.ArrayList;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class DiagnosisListUtils {
    public static <T> ArrayList<T> newEmptyArrayList(byte[] nameBytes, byte[] keyBytes, String value) {
        Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(nameBytes, keyBytes));
        return new ArrayList<>();
    }
}
