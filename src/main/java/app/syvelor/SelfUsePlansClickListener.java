/*
 * Handles clicks on the self-use plan screen, with the branch chosen by the constructor's mode.
 * Mode 0 goes back. Mode 1 submits. Modes 2 and 3 open time pickers seeded from twelfthLabel and
 * seventhLabel. Mode 4 and any higher mode open date pickers for the first and second date ranges.
 * On submit with the switch on, the edited times are turned into minutes and the ranges into
 * calendar timestamps. Stored plans are loaded, the plan matching startIndex/endIndex is dropped,
 * and the first remaining plan that overlaps in both date and time blocks submission with an error
 * dialog. Otherwise a confirm dialog carrying PlanSubmitAction is shown.
 */
package app.syvelor;

import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.ElroBexBean;
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;


import app.databinding.FilterDialogBinding;

import app.dialog.CancelOkDialog;
import app.dialog2.TimePickerDialog;
import app.dialog2.DatePickerDialog;
import app.ui.ElroBexLoader;

import strings.StringDecoder;
import kotlin.ranges.IntRange;

public final class SelfUsePlansClickListener implements View.OnClickListener {
    public final int mode;
    public final SelfUsePlansSetActivity activity;

    @Override
    public final void onClick(View view) {
        String str;
        switch (mode) {
            case 0:
                SelfUsePlansSetActivity activity = this.activity;
                activity.onBackPressed();
                return;
            case 1:
                SelfUsePlansSetActivity activity2 = this.activity;
                ((FilterDialogBinding) activity2.getBinding()).firstEdit.clearFocus();
                ((FilterDialogBinding) activity2.getBinding()).secondEdit.clearFocus();
                // The conflict check runs only when enableSwitch is on. When it is off, the code
                // falls straight through to the submit dialog.
                if (((FilterDialogBinding) activity2.getBinding()).enableSwitch.isChecked()) {
                    String obj = ((FilterDialogBinding) activity2.getBinding()).twelfthLabel.getText().toString();
                    String obj2 = ((FilterDialogBinding) activity2.getBinding()).seventhLabel.getText().toString();
                    // Each label is split on a decoded delimiter, and the result is hours times 60
                    // plus minutes. For example, parts "08" and "30" give 480 + 30 = 510. A label
                    // with fewer than two parts throws IndexOutOfBoundsException, and non-numeric
                    // parts throw NumberFormatException.
                    int parseInt = (60 * Integer.parseInt((String) StringsKt.split(obj, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0))) + Integer.parseInt((String) StringsKt.split(obj, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(1));
                    int parseInt2 = (60 * Integer.parseInt((String) StringsKt.split(obj2, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0))) + Integer.parseInt((String) StringsKt.split(obj2, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(1));
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Only month and day are set on this one instance, so year and time of day
                    // stay as they were when getInstance ran. Every timestamp below therefore
                    // compares by date alone.
                    Calendar instance = Calendar.getInstance();
                    // Field 2 is Calendar.MONTH, which is zero-based, hence the minus one; field 5
                    // is DAY_OF_MONTH. rangeOneMin is used as the month and rangeOneMax as the
                    // day, so 3 and 15 give March 15.
                    instance.set(2, activity2.rangeOneMin - 1);
                    instance.set(5, activity2.rangeOneMax);
                    long timeInMillis = instance.getTimeInMillis();
                    instance.set(2, activity2.rangeTwoMin - 1);
                    instance.set(5, activity2.rangeTwoMax);
                    long timeInMillis2 = instance.getTimeInMillis();
                    ArrayList<ElroBexBean> arrayList = new ArrayList<>();
                    ElroBexLoader.loadChargePlans(arrayList, 0, activity2);
                    for (ElroBexBean next : arrayList) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        next.getChargeType();
                        next.getPlanIndex();
                    }
                    ArrayList<ElroBexBean> arrayList2 = new ArrayList<>();
                    // Drops the plan whose chargeType equals the activity's startIndex and whose
                    // planIndex equals its endIndex. Only the remaining plans are checked for
                    // conflicts.
                    for (ElroBexBean next2 : arrayList) {
                        Object obj3 = next2;
                        if (!(((ElroBexBean) obj3).getChargeType() == activity2.getStartIndex() && ((ElroBexBean) obj3).getPlanIndex() == activity2.getEndIndex())) {
                            arrayList2.add(next2);
                        }
                    }
                    for (ElroBexBean next3 : arrayList2) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        next3.getChargeType();
                        next3.getPlanIndex();
                    }
                    // The search ends at the first conflicting plan. If none conflicts, str is set
                    // to the empty string.
                    Iterator<ElroBexBean> it = arrayList2.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            str = "";
                            break;
                        }
                        ElroBexBean next4 = it.next();
                        int parseInt3 = Integer.parseInt((String) StringsKt.split(next4.getStartTime(), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0)) * 60;
                        String startTime = next4.getStartTime();
                        String[] strArr = new String[1];
                        strArr[0] = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The stored plan's start and end times are converted to minutes the same
                        // way as the edited ones.
                        int parseInt4 = Integer.parseInt((String) StringsKt.split(startTime, strArr, false, 0).get(1)) + parseInt3;
                        int parseInt5 = (Integer.parseInt((String) StringsKt.split(next4.getEndTime(), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0)) * 60) + Integer.parseInt((String) StringsKt.split(next4.getEndTime(), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(1));
                        String startDate = next4.getStartDate();
                        int parseInt6;
                        // Each date has the matches of a decoded pattern removed. The first two
                        // characters of the result are the month and the rest is the day, so a
                        // cleaned "0315" gives month 3 and day 15. A null date defaults to 1 for
                        // that part, and a cleaned string shorter than two characters throws.
                        if (startDate != null) {
                            String cleaned = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(startDate).replaceAll("");
                            parseInt6 = Integer.parseInt(cleaned.substring(0, 2));
                        } else {
                            parseInt6 = 1;
                        }
                        String startDate2 = next4.getStartDate();
                        int parseInt7;
                        if (startDate2 != null) {
                            String cleaned = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(startDate2).replaceAll("");
                            parseInt7 = Integer.parseInt(cleaned.substring(2));
                        } else {
                            parseInt7 = 1;
                        }
                        String endDate = next4.getEndDate();
                        int parseInt8;
                        if (endDate != null) {
                            String cleaned = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(endDate).replaceAll("");
                            parseInt8 = Integer.parseInt(cleaned.substring(0, 2));
                        } else {
                            parseInt8 = 1;
                        }
                        String endDate2 = next4.getEndDate();
                        int parseInt9;
                        if (endDate2 != null) {
                            String cleaned = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(endDate2).replaceAll("");
                            parseInt9 = Integer.parseInt(cleaned.substring(2));
                        } else {
                            parseInt9 = 1;
                        }
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The same calendar instance is reused, so the plan's dates get the same
                        // year and time of day as the edited range.
                        instance.set(2, parseInt6 - 1);
                        instance.set(5, parseInt7);
                        long timeInMillis3 = instance.getTimeInMillis();
                        instance.set(2, parseInt8 - 1);
                        instance.set(5, parseInt9);
                        long timeInMillis4 = instance.getTimeInMillis();
                        // The plan's inclusive minute range is intersected with the edited range's
                        // interior minutes, start+1 through end-1. For an edited 480–600, that
                        // interior is 481..599. A plan of 600–700 therefore gives an empty
                        // intersection, so plans that only touch at an end do not conflict. A plan
                        // whose end is before its start gives an empty range and never conflicts.
                        Collection intersection = CollectionsKt.intersect(new IntRange(parseInt4, parseInt5), RangesKt.until(parseInt + 1, parseInt2));
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        intersection.toString();
                        // Skip plans whose dates don't overlap the edited range or whose times don't intersect
                        if ((timeInMillis3 > timeInMillis || timeInMillis > timeInMillis4) && (timeInMillis3 > timeInMillis2 || timeInMillis2 > timeInMillis4) && (timeInMillis3 < timeInMillis || timeInMillis4 > timeInMillis2) || intersection.isEmpty()) {
                            continue;
                        }
                        // The error text uses the charge label when chargeType is 0 and the
                        // discharge label otherwise, followed by the plan's planIndex.
                        str = next4.getChargeType() == 0 ? activity2.getString(R.string.plans_charge) + next4.getPlanIndex() : activity2.getString(R.string.plans_discharge) + next4.getPlanIndex();
                        break;
                    }
                    // A non-empty str means a conflict was found, so the error is shown and the
                    // submit dialog is never opened.
                    if (str.length() > 0) {
                        CancelOkDialog dialog = activity2.getActivityHelper();
                        String string = activity2.getString(R.string.show_error_plans, new Object[]{str});
                        dialog.showOkOnly(string, null);
                        return;
                    }
                }
                // Reached when the switch is off or no conflict was found.
                CancelOkDialog dialog2 = activity2.getActivityHelper();
                String string2 = activity2.getString(R.string.key_submit);
                dialog2.showCancelOk(string2, new PlanSubmitAction(activity2));
                return;
            case 2:
                SelfUsePlansSetActivity activity3 = this.activity;
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity3);
                String string3 = activity3.getString(R.string.title_plan_startday);
                // The picker starts from the current label text, and StartTimeRangeCheck receives
                // the chosen value.
                timePickerDialog.showTime(string3, ((FilterDialogBinding) activity3.getBinding()).twelfthLabel.getText().toString(), new StartTimeRangeCheck(activity3));
                return;
            case 3:
                SelfUsePlansSetActivity activity4 = this.activity;
                TimePickerDialog timePickerDialog2 = new TimePickerDialog(activity4);
                String string4 = activity4.getString(R.string.title_plan_endday);
                timePickerDialog2.showTime(string4, ((FilterDialogBinding) activity4.getBinding()).seventhLabel.getText().toString(), new EndTimeRangeCheck(activity4));
                return;
            case 4:
                SelfUsePlansSetActivity activity5 = this.activity;
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity5);
                String string5 = activity5.getString(R.string.start_date);
                // This branch and the default branch both use the start_date title. They differ
                // only in which range fields seed the picker and which handler receives the
                // result.
                datePickerDialog.show2(string5, activity5.rangeOneMin, activity5.rangeOneMax, new PlanParamChangeHandler(activity5));
                return;
            default:
                SelfUsePlansSetActivity activity6 = this.activity;
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(activity6);
                String string6 = activity6.getString(R.string.start_date);
                datePickerDialog2.show2(string6, activity6.rangeTwoMin, activity6.rangeTwoMax, new TimePickConfirmAction(activity6));
                return;
        }
    }

    public SelfUsePlansClickListener(SelfUsePlansSetActivity activity2, int i) {
        this.mode = i;
        this.activity = activity2;
    }
}
