/*
 * Handles the buttons of the plan time settings screen, with the action chosen by a type code:
 * going back, checking and saving, or opening a time picker for the end or start time. The check
 * reads the two time labels as minutes since midnight, loads the stored charge plans, drops the
 * plan being edited, and looks for a remaining plan whose time span overlaps the new one. A
 * conflict shows an OK-only dialog naming the first clashing plan; otherwise a confirmation dialog
 * hands off to the save action.
 */
package app.forcetime.listeners;

import android.view.View;

import app.databinding.RangeFilterBinding;
import app.dialog.CancelOkDialog;
import app.dialog2.TimePickerDialog;
import app.ui.ElroBexLoader;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.ElroBexBean;
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansSetActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import strings.StringDecoder;

public final class ForceTimeClickListener implements View.OnClickListener {
   /**
    * 0 goes back, 1 checks and saves, 2 opens the end-time picker; any other value opens the
    * start-time picker.
    */
   public final int type;
   public final ForceTimePlansSetActivity activity;

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         ForceTimePlansSetActivity activity = this.activity;
         Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
         activity.onBackPressed();
         break;
      }
      case 1: {
         ForceTimePlansSetActivity activity = this.activity;
         Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
         ((RangeFilterBinding)activity.getBinding()).searchEdit.clearFocus();
         String firsttimetmp = ((RangeFilterBinding)activity.getBinding()).valueLabel.getText().toString();
         String lasttimetmp = ((RangeFilterBinding)activity.getBinding()).footerLabel.getText().toString();
         // Each label is split into hour and minute parts and turned into minutes since midnight,
         // e.g. parts 7 and 30 give 7 * 60 + 30 = 450; a label without two numeric parts throws
         // here.
         int firsttime = Integer.parseInt((String)StringsKt.split(firsttimetmp, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0)) * 60 + Integer.parseInt((String)StringsKt.split(firsttimetmp, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(1));
         int lasttime = Integer.parseInt((String)StringsKt.split(lasttimetmp, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0)) * 60 + Integer.parseInt((String)StringsKt.split(lasttimetmp, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(1));
         StringDecoder.decode(new byte[]{}, new byte[]{});
         StringDecoder.decode(new byte[]{}, new byte[]{});
         int level = LogUtils.level;
         StringDecoder.decode(new byte[]{}, new byte[]{});
         StringDecoder.decode(new byte[]{}, new byte[]{});
         //取出全部的
         ArrayList<ElroBexBean> alldata = new ArrayList<>();
         // Fills alldata with the stored plans; the list is created on each click, so it starts
         // empty.
         ElroBexLoader.loadChargePlans(alldata, 1, activity);

         for (ElroBexBean alllog : alldata) {
            ElroBexHelper.logElroBex(new byte[]{}, new byte[]{}, alllog);
            int itemLevel = LogUtils.level;
         }

         ArrayList<ElroBexBean> data = new ArrayList<>();

         for (ElroBexBean alllog : alldata) {
            // Keeps every plan except the one being edited, which is identified by the screen's
            // mode as charge type and its page as plan index.
            if (alllog.getChargeType() != activity.getMode() || alllog.getPlanIndex() != activity.getPage()) {
               data.add(alllog);
            }
         }

         for (ElroBexBean alllog : data) {
            ElroBexHelper.logElroBex(new byte[]{}, new byte[]{}, alllog);
            int itemLevel = LogUtils.level;
         }

         //检查与其他计划的时间段是否重叠
         String school = "";

         for (ElroBexBean alllog : data) {
            int planStart = Integer.parseInt((String)StringsKt.split(alllog.getStartTime(), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0)) * 60 + Integer.parseInt((String)StringsKt.split(alllog.getStartTime(), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(1));
            int planEnd = Integer.parseInt((String)StringsKt.split(alllog.getEndTime(), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0)) * 60 + Integer.parseInt((String)StringsKt.split(alllog.getEndTime(), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(1));
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int itemLevel = LogUtils.level;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The other plan's span is inclusive at both ends, while the new span drops both of
            // its endpoints, so plans that only touch do not clash: another plan 420..480 against
            // a new 480..540 compares 420..480 with 481..539 and finds nothing. If lasttime is at
            // most firsttime + 1, or a plan ends before it starts, one side is empty and no
            // overlap is found.
            Collection overlap = CollectionsKt.intersect(new IntRange(planStart, planEnd), RangesKt.until(firsttime + 1, lasttime));
            StringDecoder.decode(new byte[]{}, new byte[]{});
            overlap.toString();
            boolean otherPlan = alllog.getChargeType() != activity.getMode() || alllog.getPlanIndex() != activity.getPage();
            // Only the first conflicting plan is reported, because of the break below.
            if (!overlap.isEmpty() & otherPlan) {
               // Charge type 0 is labelled as a charge plan and any other value as discharge,
               // followed by the plan index, e.g. index 2 gives the charge label then 2.
               if (alllog.getChargeType() == 0) {
                  school = activity.getString(R.string.charge) + alllog.getPlanIndex();
               } else {
                  school = activity.getString(R.string.discharge) + alllog.getPlanIndex();
               }
               break;
            }
         }

         // An empty label means no plan overlapped.
         if (school.length() > 0) {
            CancelOkDialog helper = activity.getActivityHelper();
            String message = activity.getString(R.string.dispatch_time_conflicting, school);
            Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // On a conflict the user can only dismiss the dialog, and this click saves nothing.
            helper.showOkOnly(message, null);
         } else {
            CancelOkDialog helper = activity.getActivityHelper();
            String message = activity.getString(R.string.set_save);
            Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With no conflict, saving is left to ForceTimeSaveAction, passed as the confirm
            // callback.
            helper.showCancelOk(message, new ForceTimeSaveAction(activity));
         }
         break;
      }
      case 2: {
         ForceTimePlansSetActivity activity = this.activity;
         Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
         TimePickerDialog dialog = new TimePickerDialog(activity);
         String title = activity.getString(R.string.end_time);
         Intrinsics.checkNotNullExpressionValue(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The end-time picker starts from the value label's text, and the picked time goes to
         // ForceTimeEndValidator.
         dialog.showTime(title, ((RangeFilterBinding)activity.getBinding()).valueLabel.getText().toString(), new ForceTimeEndValidator(activity));
         break;
      }
      default: {
         ForceTimePlansSetActivity activity = this.activity;
         Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
         TimePickerDialog dialog = new TimePickerDialog(activity);
         String title = activity.getString(R.string.start_time);
         Intrinsics.checkNotNullExpressionValue(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The start-time picker starts from the footer label's text, and its result goes to
         // ForceTimeStartValidator.
         dialog.showTime(title, ((RangeFilterBinding)activity.getBinding()).footerLabel.getText().toString(), new ForceTimeStartValidator(activity));
         break;
      }
      }

   }

   public ForceTimeClickListener(ForceTimePlansSetActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }
}
