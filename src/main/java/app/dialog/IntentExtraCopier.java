/*
 * Copies an int extra from intent to intent2 under key s; it reads the value under the key that
 * StringDecoder returns for the two arrays and uses n when that extra is absent.
 */
package app.dialog;

import android.content.Intent;

import strings.StringDecoder;

public final class IntentExtraCopier {
    public static void copyIntExtra(final byte[] array, final byte[] array2, final Intent intent, final int n, final Intent intent2, final String s) {
        intent2.putExtra(s, intent.getIntExtra(StringDecoder.decode(array, array2), n));
    }
}
