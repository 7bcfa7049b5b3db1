package app.energy;

import android.view.View;

import com.zenlelia.powerinsight.ui.detail.energy.EneryActivity;

import app.model.MonthlyCalendar;

import app.databinding.ChartFragmentBinding;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class EnergyActionListener implements View.OnClickListener {
    public final EneryActivity activity;
    public final int mode;

    public EnergyActionListener(EneryActivity eneryActivity, int n) {
        this.mode = n;
        this.activity = eneryActivity;
    }

    // mode 0 goes back, 1 toggles the view mode, 2 steps the spinner forward, 3 steps it back, others show the dialog
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                EneryActivity eneryActivity = this.activity;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                QMUIBottomSheet extraDialog = (QMUIBottomSheet)eneryActivity.dialogLazy.getValue();
                Intrinsics.checkNotNull(extraDialog, StringDecoder.decode(new byte[0], new byte[0]));
                extraDialog.show();
                return;
            }
            case 3: {
                EneryActivity eneryActivity = this.activity;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                if (eneryActivity.viewMode == 0) {
                    int previousIndex;
                    eneryActivity.monthIndex = previousIndex = eneryActivity.monthIndex - 1;
                    if (previousIndex < 0) {
                        eneryActivity.monthIndex = 0;
                    }
                    if (((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItemPosition() != eneryActivity.monthIndex) {
                        ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.setSelection(eneryActivity.monthIndex);
                    }
                } else {
                    eneryActivity.yearIndex = n = eneryActivity.yearIndex - 1;
                    if (n < 0) {
                        eneryActivity.yearIndex = 0;
                    }
                    if (((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItemPosition() != eneryActivity.yearIndex) {
                        ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.setSelection(eneryActivity.yearIndex);
                    }
                }
                return;
            }
            case 2: {
                EneryActivity eneryActivity = this.activity;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                MonthlyCalendar monthlyCalendar = eneryActivity.monthlyCalendar;
                if (monthlyCalendar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                    throw null;
                }
                if (monthlyCalendar.isValid()) {
                    if (eneryActivity.viewMode == 0) {
                        int nextIndex;
                        MonthlyCalendar monthlyCalendar2 = eneryActivity.monthlyCalendar;
                        if (monthlyCalendar2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                            throw null;
                        }
                        Integer count = monthlyCalendar2.previousCount;
                        if (count != null && count == 0) {
                            return;
                        }
                        eneryActivity.monthIndex = nextIndex = eneryActivity.monthIndex + 1;
                        monthlyCalendar2 = eneryActivity.monthlyCalendar;
                        if (monthlyCalendar2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                            throw null;
                        }
                        count = monthlyCalendar2.previousCount;
                        Intrinsics.checkNotNull(count, StringDecoder.decode(new byte[0], new byte[0]));
                        if (nextIndex >= count) {
                            monthlyCalendar2 = eneryActivity.monthlyCalendar;
                            if (monthlyCalendar2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                                throw null;
                            }
                            eneryActivity.monthIndex = monthlyCalendar2.previousCount - 1;
                        }
                        if (((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItemPosition() != eneryActivity.monthIndex) {
                            ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.setSelection(eneryActivity.monthIndex);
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
                        eneryActivity.yearIndex = nextIndex = eneryActivity.yearIndex + 1;
                        monthlyCalendar = eneryActivity.monthlyCalendar;
                        if (monthlyCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                            throw null;
                        }
                        count = monthlyCalendar.nextCount;
                        Intrinsics.checkNotNull(count, StringDecoder.decode(new byte[0], new byte[0]));
                        if (nextIndex >= count) {
                            monthlyCalendar = eneryActivity.monthlyCalendar;
                            if (monthlyCalendar == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                                throw null;
                            }
                            eneryActivity.yearIndex = monthlyCalendar.nextCount - 1;
                        }
                        if (((ChartFragmentBinding)eneryActivity.getBinding()).spinner.getSelectedItemPosition() != eneryActivity.yearIndex) {
                            ((ChartFragmentBinding)eneryActivity.getBinding()).spinner.setSelection(eneryActivity.yearIndex);
                        }
                    }
                }
                return;
            }
            case 1: {
                EneryActivity eneryActivity = this.activity;
                int n = EneryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
                if (eneryActivity.viewMode == 0) {
                    eneryActivity.viewMode = 1;
                } else {
                    eneryActivity.viewMode = 0;
                }
                eneryActivity.applyMode(eneryActivity.viewMode);
                return;
            }
            case 0: 
        }
        EneryActivity eneryActivity = this.activity;
        int n = EneryActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(eneryActivity, StringDecoder.decode(new byte[0], new byte[0]));
        eneryActivity.onBackPressed();
    }
}
