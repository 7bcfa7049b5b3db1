/*
 * Reports a cancelled dialog to an optional Kotlin callback as FALSE. Both branches give the same
 * result, so the kind value never changes the outcome.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Function1 callback;
    // Selects which dialog this listener was created for
    public final int kind;

    public DialogCancelListener(final Function1 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        switch (this.kind) {
            default:
                // With a null callback, cancelling does nothing beyond the cancel itself.
                if (this.callback != null) {
                    this.callback.invoke(Boolean.FALSE);
                }
                break;
            case 0:
                if (this.callback != null) {
                    this.callback.invoke(Boolean.FALSE);
                }
                break;
        }
    }
}
