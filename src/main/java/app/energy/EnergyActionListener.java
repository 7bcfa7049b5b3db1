/*
 * Handles clicks on the energy chart screen, with the mode chosen at construction deciding which
 * action a click performs. The stepping modes read and write the activity's dayPosition or
 * monthPosition, chosen by chartMode, clamp the new value into range and push it to the spinner
 * only when the spinner shows something else. Toggling chartMode and calling populatePeriods
 * changes which of those two positions the stepping modes use next. The monthlyCalendar field must
 * be assigned before a forward step, or an uninitialized-property exception is thrown.
 */
package app.energy;

import android.view.View;

import com.zenlelia.powerinsight.ui.detail.energy.EneryActivity;

import app.model.MonthlyCalendar;

import app.databinding.ChartFragmentBinding;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class EnergyActionListener implements View.OnClickListener {
    /**
     * The screen whose fields and binding every mode reads or changes.
     */
    public final EneryActivity activity;
    public final int mode;

    public EnergyActionListener(EneryActivity eneryActivity, int n) {
        this.mode = n;
        this.activity = eneryActivity;
    }

    // mode 0 goes back, 1 toggles the view mode, 2 steps the spinner forward, 3 steps it back, others show the dialog
    @Override
    public final void onClick(View view) {
        // Modes 1 to 3 have their own branches and any other value except 0 reaches default; mode
        // 0 falls out of the switch to the code after it.
        switch (this.mode) {
            default: {
                EneryActivity eneryActivity = this.activity;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                QMUIBottomSheet extraDialog = (QMUIBottomSheet)eneryActivity.getButtonDialog();
                // checkNotNull throws if the activity has no dialog, so show is only reached with
                // a non-null sheet.
                Intrinsics.checkNotNull(extraDialog, StringDecoder.decode(new byte[0], new byte[0]));
                extraDialog.show();
                return;
            }
            case 3: {
                EneryActivity eneryActivity = this.activity;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                // chartMode 0 steps the day index and any other value steps the month index; both
                // branches follow the same clamp-then-sync pattern.
                if (eneryActivity.chartMode == 0) {
                    int previousIndex;
                    eneryActivity.dayPosition = previousIndex = eneryActivity.dayPosition - 1;
                    // Stepping back never goes below the first entry: dayPosition 0 becomes -1
                    // here and is reset to 0, so the spinner check below then finds no change.
                    if (previousIndex < 0) {
                        eneryActivity.dayPosition = 0;
                    }
                    // Comparing first skips setSelection when the spinner already shows the index,
                    // as happens after the clamp at the first entry.
                    if (((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItemPosition() != eneryActivity.dayPosition) {
                        ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.setSelection(eneryActivity.dayPosition);
                    }
                } else {
                    eneryActivity.monthPosition = n = eneryActivity.monthPosition - 1;
                    if (n < 0) {
                        eneryActivity.monthPosition = 0;
                    }
                    if (((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItemPosition() != eneryActivity.monthPosition) {
                        ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.setSelection(eneryActivity.monthPosition);
                    }
                }
                return;
            }
            case 2: {
                EneryActivity eneryActivity = this.activity;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                MonthlyCalendar monthlyCalendar = eneryActivity.monthlyCalendar;
                // Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw
                // null after it is never reached and a null monthlyCalendar ends the click with
                // that exception.
                if (monthlyCalendar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                // Forward steps happen only when the calendar reports itself valid; stepping back
                // has no such check.
                if (monthlyCalendar.isValid()) {
                    if (eneryActivity.chartMode == 0) {
                        int nextIndex;
                        MonthlyCalendar monthlyCalendar2 = eneryActivity.monthlyCalendar;
                        if (monthlyCalendar2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                            throw null;
                        }
                        Integer count = monthlyCalendar2.previousCount;
                        // A count of exactly 0 leaves nothing to step to, so the click does
                        // nothing. A null count passes here and is then rejected by checkNotNull
                        // below.
                        if (count != null && count == 0) {
                            return;
                        }
                        eneryActivity.dayPosition = nextIndex = eneryActivity.dayPosition + 1;
                        monthlyCalendar2 = eneryActivity.monthlyCalendar;
                        if (monthlyCalendar2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                            throw null;
                        }
                        count = monthlyCalendar2.previousCount;
                        Intrinsics.checkNotNull(count, StringDecoder.decode(new byte[0], new byte[0]));
                        // Clamps to the last entry: with previousCount 5 and dayPosition 4, the
                        // increment gives 5, which is at least 5, so dayPosition is set back to 4.
                        if (nextIndex >= count) {
                            monthlyCalendar2 = eneryActivity.monthlyCalendar;
                            if (monthlyCalendar2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                                throw null;
                            }
                            eneryActivity.dayPosition = monthlyCalendar2.previousCount - 1;
                        }
                        if (((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItemPosition() != eneryActivity.dayPosition) {
                            ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.setSelection(eneryActivity.dayPosition);
                        }
                    } else {
                        int nextIndex;
                        monthlyCalendar = eneryActivity.monthlyCalendar;
                        if (monthlyCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                            throw null;
                        }
                        Integer count = monthlyCalendar.nextCount;
                        if (count != null && count == 0) {
                            return;
                        }
                        eneryActivity.monthPosition = nextIndex = eneryActivity.monthPosition + 1;
                        monthlyCalendar = eneryActivity.monthlyCalendar;
                        if (monthlyCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                            throw null;
                        }
                        count = monthlyCalendar.nextCount;
                        Intrinsics.checkNotNull(count, StringDecoder.decode(new byte[0], new byte[0]));
                        // Same clamp against nextCount: with nextCount 12 and monthPosition 11,
                        // the step gives 12 and monthPosition returns to 11.
                        if (nextIndex >= count) {
                            monthlyCalendar = eneryActivity.monthlyCalendar;
                            if (monthlyCalendar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                                throw null;
                            }
                            eneryActivity.monthPosition = monthlyCalendar.nextCount - 1;
                        }
                        if (((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItemPosition() != eneryActivity.monthPosition) {
                            ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.setSelection(eneryActivity.monthPosition);
                        }
                    }
                }
                return;
            }
            case 1: {
                EneryActivity eneryActivity = this.activity;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                // Any value other than 0 becomes 0, so repeated clicks alternate between 0 and 1.
                if (eneryActivity.chartMode == 0) {
                    eneryActivity.chartMode = 1;
                } else {
                    eneryActivity.chartMode = 0;
                }
                // populatePeriods is given the new mode. dayPosition and monthPosition are not
                // touched here, so each keeps its last value for when its mode returns.
                eneryActivity.populatePeriods(eneryActivity.chartMode);
                return;
            }
            case 0: 
        }
        // Mode 0: closes the screen through the activity's standard back handling.
        EneryActivity eneryActivity = this.activity;
        int n = EneryActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
        eneryActivity.onBackPressed();
    }
}
