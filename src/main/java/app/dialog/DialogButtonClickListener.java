/*
 * Closes a MessageDialog when a button is clicked and reports the choice to an optional callback:
 * FALSE for kind 0, TRUE for any other kind. Dismissal always happens before the callback, and a
 * null callback means the click only closes the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final MessageDialog dialog;
    // 0 reports a negative choice, anything else a positive one
    public final int kind;

    public DialogButtonClickListener(final MessageDialog dialog, final Function1 callback, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default:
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
