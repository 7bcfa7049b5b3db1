/*
 * Binds one ElroBexBean to a plan row with three bound text views. setElroBex or a change notice
 * from the bean sets bit 1, and the constructor sets bit 2 for the first pass. executeBindings
 * clears the flags and, when either bit is set, reads the bean's start and end times, plan index,
 * power and charge type. It builds a start text and a power text through TextBuilderHelper and
 * joins the start text with the end time through StringFormatter. It picks a title string and a
 * start drawable from the charge type and shows the results on priceText, timeText and statusText.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.format.StringFormatter;
import text.TextBuilderHelper;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ElroBexBean;

public class ElroBexItemBinding2 extends ElroBexItemBinding {
   /**
    * Five ID-only views fill slots 4 to 8 of the bindings array.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * Bit 1 marks the bean and bit 2 the first bind; inside executeBindings bits 4 to 32 are set on
    * the local copy to record the charge-type branch.
    */
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131296577, 4);
      sViewsWithIds.put(2131297199, 5);
      sViewsWithIds.put(2131297252, 6);
      sViewsWithIds.put(2131297086, 7);
      sViewsWithIds.put(2131297085, 8);
   }

   public ElroBexItemBinding2(DataBindingComponent component, View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 9, sViewsWithIds));
   }

   // Receives the views mapped from the layout; index 0 is the root.
   private ElroBexItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
      // Slot 0 is the root layout and slots 1 to 3 the bound text views; the rest are ID-only
      // views.
      super(component, root, 1, (AppCompatImageView)bindings[4], (QMUIConstraintLayout)bindings[0], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[6]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag((Object)null);
      this.priceText.setTag((Object)null);
      this.timeText.setTag((Object)null);
      this.statusText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Bit 2 makes the first pass run before any bean is set.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ElroBexBean elroBex = this.elroBex;
      long planDirty = dirty & 3L;
      String startTime = null;
      Drawable typeDrawable = null;
      String powerText;
      String planTitle;
      String timeRange;
      if (planDirty != 0L) {
         int typeIsZero = 0;
         String power;
         int chargeType;
         String endTime;
         int planIndex;
         // With no bean the pass still runs: the times and the power are null, while chargeType
         // and planIndex fall back to 0, so the zero-type title and drawable are chosen.
         if (elroBex != null) {
            endTime = elroBex.getEndTime();
            planIndex = elroBex.getPlanIndex();
            startTime = elroBex.getStartTime();
            power = elroBex.getPower();
            chargeType = elroBex.getChargeType();
         } else {
            endTime = null;
            power = null;
            chargeType = 0;
            planIndex = 0;
         }

         // StringBuilder.append(null) adds the literal text "null", so a missing start time or
         // power reaches TextBuilderHelper in that form.
         StringBuilder startBuilder = new StringBuilder().append(startTime);
         String startText = TextBuilderHelper.build(new byte[]{-46}, new byte[]{}, startBuilder);
         StringBuilder powerBuilder = new StringBuilder().append(power);
         powerText = TextBuilderHelper.build(new byte[]{82}, new byte[]{}, powerBuilder);
         // Only a chargeType of exactly 0 selects the first string and drawable; every other
         // value, negatives included, selects the second.
         if (chargeType == 0) {
            typeIsZero = 1;
         }

         if (planDirty != 0L) {
            long branchFlags;
            long textFlags;
            if (typeIsZero != 0) {
               branchFlags = dirty | 8L;
               textFlags = 32L;
            } else {
               branchFlags = dirty | 4L;
               textFlags = 16L;
            }

            dirty = branchFlags | textFlags;
         }

         // The end time is passed to StringFormatter as it comes from the bean, null included.
         timeRange = StringFormatter.concat(startText, endTime);
         // The title is the chosen string resource followed by the plan index; for example, index
         // 3 appends "3" to that string.
         String typeName = this.priceText.getResources().getString(typeIsZero != 0 ? 2131820766 : 2131820901);
         // The drawable is loaded through AppCompatResources with priceText's context.
         typeDrawable = AppCompatResources.getDrawable(this.priceText.getContext(), typeIsZero != 0 ? 2131230958 : 2131230960);
         planTitle = typeName + planIndex;
      } else {
         planTitle = null;
         timeRange = null;
         powerText = null;
      }

      // dirty still holds bits 1 and 2 here, so this test matches planDirty; the branch bits added
      // above do not affect it.
      if ((dirty & 3L) != 0L) {
         TextViewBindingAdapter.setDrawableStart(this.priceText, typeDrawable);
         TextViewBindingAdapter.setText(this.priceText, planTitle);
         TextViewBindingAdapter.setText(this.timeText, powerText);
         TextViewBindingAdapter.setText(this.statusText, timeRange);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0, the bean, is observed; any other id reports no change.
      return localFieldId != 0 ? false : this.onChangeElroBex((ElroBexBean)object, fieldId);
   }

   private boolean onChangeElroBex(ElroBexBean elroBex, int fieldId) {
      // Only fieldId 0 sets bit 1 and returns true; any other field id is ignored.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setElroBex(ElroBexBean elroBex) {
      this.updateRegistration(0, elroBex);
      this.elroBex = elroBex;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(13);
      this.requestRebind();
   }
}
