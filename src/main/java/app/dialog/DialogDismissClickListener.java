/*
 * Closes a CancelOkDialog on click and then passes a Boolean to an optional callback, chosen by
 * kind. Kinds 0, 2 and 4 send FALSE. Kinds 1, 3, 5 and 6, and any value outside 0 to 6, send TRUE.
 * The kind affects only onClick, because the constructor stores the same two references whatever
 * its value.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final CancelOkDialog dialog;
    public final Function1 callback;
    // Even kinds report a negative choice, odd kinds and the rest a positive one
    public final int kind;

    /**
     * Each branch, default included, makes the same two assignments, so every path gives both
     * final fields exactly one value and any kind yields a fully initialised listener.
     */
    public DialogDismissClickListener(final CancelOkDialog dialog, final Function1 callback, final int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.dialog = dialog;
                this.callback = callback;
                break;
            case 6:
                this.dialog = dialog;
                this.callback = callback;
                break;
            case 5:
                this.dialog = dialog;
                this.callback = callback;
                break;
            case 4:
                this.dialog = dialog;
                this.callback = callback;
                break;
            case 3:
                this.dialog = dialog;
                this.callback = callback;
                break;
            case 2:
                this.dialog = dialog;
                this.callback = callback;
                break;
            case 1:
                this.dialog = dialog;
                this.callback = callback;
                break;
        }
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Kind 6 has no case here, so it lands in this branch and sends TRUE, as does any
            // value outside 0 to 5.
            default:
                // Every branch dismisses the dialog before the callback, and a null callback only
                // closes it.
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke(Boolean.TRUE);
                }
                break;
            case 5:
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke(Boolean.TRUE);
                }
                break;
            case 4:
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke(Boolean.FALSE);
                }
                break;
            case 3:
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke(Boolean.TRUE);
                }
                break;
            case 2:
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke(Boolean.FALSE);
                }
                break;
            case 1:
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke(Boolean.TRUE);
                }
                break;
            case 0:
                this.dialog.dismiss();
                if (this.callback != null) {
                    this.callback.invoke(Boolean.FALSE);
                }
                break;
        }
    }
}
