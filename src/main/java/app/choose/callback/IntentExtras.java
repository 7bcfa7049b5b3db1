/*
 * Copies one string extra between intents, reading it under a decoded key and writing it under
 * str.
 */
package app.choose.callback;

import android.content.Intent;

import strings.StringDecoder;

public final class IntentExtras {
    public static void copyStringExtra(byte[] b, byte[] b2, Intent fromIntent, Intent toIntent, String str) {
        toIntent.putExtra(str, fromIntent.getStringExtra(StringDecoder.decode(b, b2)));
    }
}
