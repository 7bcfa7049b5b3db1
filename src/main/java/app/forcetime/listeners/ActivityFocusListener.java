/*
 * Handles focus changes for one of two screens, chosen by which constructor was used. On the plan
 * settings screen, leaving the search field while the third plan item has no new value puts that
 * item's parameter text back into the field. On the user list screen, gaining or losing focus
 * swaps the empty-list prompt.
 */
package app.forcetime.listeners;

import android.view.View;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansSetActivity;
import com.zenlelia.powerinsight.ui.usermanager.AllUserActivity;

import app.databinding.RangeFilterBinding;
import app.databinding.RefreshListBinding;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class ActivityFocusListener implements View.OnFocusChangeListener {
   /**
    * Set only by the constructors: 0 selects the plan settings branch and 1 the user list branch,
    * and activity is cast to match.
    */
   public final int type;
   public final Object activity;

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch(this.type) {
      case 0: {
         ForceTimePlansSetActivity theactivity = (ForceTimePlansSetActivity)this.activity;
         Intrinsics.checkNotNullParameter(theactivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Acts only on focus loss; a null new value on item 2 makes the field show that item's
         // parameter value text again, replacing whatever was typed.
         if (!hasFocus && ((DeviceParamListItem)theactivity.getItemList().get(2)).getNewValue() == null) {
            ((RangeFilterBinding)theactivity.getBinding()).searchEdit.setText(((DeviceParamListItem)theactivity.getItemList().get(2)).getParam().getValueText());
         }
         break;
      }
      default: {
         AllUserActivity theactivity = (AllUserActivity)this.activity;
         int emptyState = AllUserActivity.EMPTY_STATE;
         Intrinsics.checkNotNullParameter(theactivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (hasFocus) {
            ((RefreshListBinding)theactivity.getBinding()).emptyTextView.setText(theactivity.getString(R.string.please_enter_username));
         } else {
            ((RefreshListBinding)theactivity.getBinding()).emptyTextView.setText(theactivity.getString(R.string.please_select_the_check));
         }
         break;
      }
      }

   }

   public ActivityFocusListener(ForceTimePlansSetActivity activity) {
      this.type = 0;
      this.activity = activity;
   }

   public ActivityFocusListener(AllUserActivity activity) {
      this.type = 1;
      this.activity = activity;
   }
}
