/*
 * Appends StringDecoder.decode(byteArray, byteArray2) and then the given text to the caller's
 * StringBuilder, changing it in place.
 */
package app.ui.ethset;

import strings.StringDecoder;

/**
 * 把解码后的字符串和给定文本依次追加到 builder
 */
public final class TextAppendHelper {

    public static void appendBytes(
            byte[] byteArray, byte[] byteArray2, StringBuilder stringBuilder, String string) {
        stringBuilder.append(StringDecoder.decode(byteArray, byteArray2));
        stringBuilder.append(string);
    }
}
