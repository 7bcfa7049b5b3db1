/*
 * Serves as the one click listener for five screens, choosing its behaviour from the kind that its
 * constructor fixes. Four kinds close a dialog and then pass the result to an optional Kotlin
 * callback. The fifth opens WelmeroActivity from a device list. target and extra keep the screen
 * and its callback or string, and onClick casts them back to the types that the matching
 * constructor took, so each kind must stay paired with its constructor.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.zenlelia.powerinsight.ui.welmero.WelmeroActivity;
import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity;

import app.databinding.ListScreenBinding;
import app.dialog2.DatePickerDialog;
import app.dialog2.EnergyExportDialog;
import app.dialog2.TimePickerDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import strings.StringDecoder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Holds a callback for the dialog kinds, or for kind 4 the string forwarded to the next
     * activity.
     */
    public final Object extra;
    public final Object target;
    // Selects which target type and action this listener handles
    public final int kind;

    public ActionClickListener(final EnergyExportDialog energyExportDialog, final Function0 noArgFunction) {
        this.kind = 1;
        this.target = energyExportDialog;
        this.extra = noArgFunction;
    }

    public ActionClickListener(final ShowPicDialog showPicDialog, final Function1 function1) {
        this.kind = 0;
        this.target = showPicDialog;
        this.extra = function1;
    }

    public ActionClickListener(final WelmeroDeviceListsActivity welmeroDeviceListsActivity, final String s) {
        this.kind = 4;
        this.target = welmeroDeviceListsActivity;
        this.extra = s;
    }

    public ActionClickListener(final DatePickerDialog datePickerDialog, final Function3<Boolean, Integer, Integer, Unit> onConfirm) {
        this.kind = 2;
        this.target = datePickerDialog;
        this.extra = onConfirm;
    }

    public ActionClickListener(final TimePickerDialog timePickerDialog, final Function3 threeArgFunction) {
        this.kind = 3;
        this.target = timePickerDialog;
        this.extra = threeArgFunction;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Handles kind 4 and any other value without its own case. The new intent carries the
            // constructor's string, an int read from this activity's own intent (4 when that extra
            // is absent), and the current text of the binding's fifthLabel.
            default: {
                WelmeroDeviceListsActivity activity = (WelmeroDeviceListsActivity) this.target;
                String s = (String) this.extra;
                Intent intent = new Intent(activity, WelmeroActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        activity.getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 4));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ((ListScreenBinding) activity.getBinding()).fifthLabel.getText());
                activity.startActivity(intent);
                break;
            }
            case 3: {
                TimePickerDialog timePickerDialog = (TimePickerDialog) this.target;
                Function3 threeArgFunction = (Function3) this.extra;
                // The dialog is dismissed before the callback runs, and the hour and minute are
                // then read from the dismissed dialog.
                timePickerDialog.dismiss();
                if (threeArgFunction != null) {
                    // TRUE marks a confirmation; with a null callback the click only closes the
                    // dialog.
                    threeArgFunction.invoke(Boolean.TRUE, timePickerDialog.getHour(), timePickerDialog.getMinute());
                }
                break;
            }
            case 2: {
                DatePickerDialog datePickerDialog = (DatePickerDialog) this.target;
                Function3<Boolean, Integer, Integer, Unit> onConfirm = (Function3<Boolean, Integer, Integer, Unit>) this.extra;
                datePickerDialog.dismiss();
                if (onConfirm != null) {
                    // the picker's month counts from 0; show2 takes and this hands back months from 1
                    onConfirm.invoke(Boolean.TRUE, datePickerDialog.getMonth() + 1, datePickerDialog.getDay());
                }
                break;
            }
            case 1: {
                EnergyExportDialog energyExportDialog = (EnergyExportDialog) this.target;
                Function0 noArgFunction = (Function0) this.extra;
                // The export callback takes no arguments, so this kind reports only that the
                // button was clicked.
                energyExportDialog.dismiss();
                if (noArgFunction != null) {
                    noArgFunction.invoke();
                }
                break;
            }
            case 0: {
                ShowPicDialog showPicDialog = (ShowPicDialog) this.target;
                Function1 function1 = (Function1) this.extra;
                // As in the other kinds, the dialog is dismissed first and the callback gets TRUE.
                showPicDialog.dismiss();
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                }
                break;
            }
        }
    }
}
