/*
 * Passes the message string directly to the given AyProgressDialog's showMessage.
 */
package app.login.callback;

import app.progress.AyProgressDialog;

public final class MessageHelper {
    public static void showMessage(byte[] encoded, byte[] key, String value, AyProgressDialog progressDialog, String message) {
        progressDialog.showMessage(message);
    }
}
