/*
 * Shows one plan entry from an ElroBexBean: its date range, a numbered title with an icon picked
 * by charge type, its power and soc texts and its time range. setElroBex registers the bean as
 * observed slot 0 and sets bit 0x1; a whole-bean change notification arriving through
 * onFieldChange sets the same bit. The constructor sets bit 0x2 for the first pass.
 * executeBindings snapshots and clears the flags, and when either bit is set it rebuilds every
 * text from the bean and writes all six views together. A null bean is read as null strings and
 * zero for the index and charge type.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ElroBexBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import text.TextBuilderHelper;
import app.format.StringFormatter;

public class ElroBexBinding extends ElroBexItemBinding3 {

    /**
     * Gives slots 6 to 13 from view ids; mapBindings is sized 14, one past the highest index.
     */
    public static final SparseIntArray idToViewIndex;

    static  {
        (idToViewIndex = new SparseIntArray()).put((int)2131296577, 6);
        ElroBexBinding.idToViewIndex.put((int)2131296992, 7);
        ElroBexBinding.idToViewIndex.put((int)2131297199, 8);
        ElroBexBinding.idToViewIndex.put((int)2131297231, 9);
        ElroBexBinding.idToViewIndex.put((int)2131297088, 10);
        ElroBexBinding.idToViewIndex.put((int)2131297252, 11);
        ElroBexBinding.idToViewIndex.put((int)2131297086, 12);
        ElroBexBinding.idToViewIndex.put((int)2131297085, 13);
    }

    public long dirtyFlags = -1L;

    public ElroBexBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, ElroBexBinding.idToViewIndex));
    }

    private ElroBexBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount 1 reserves the single observed slot, index 0, that setElroBex registers
        // the bean in.
        super(bindingComponent, root, 1, (AppCompatImageView)bindings[6], (QMUIConstraintLayout)bindings[0], (Switch)bindings[7], (AppCompatTextView)bindings[13], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[11]);
        // The tags are only needed while mapBindings locates these views; they are cleared once
        // the views are held in fields.
        this.planLayout.setTag((Object)null);
        this.secondLabel.setTag((Object)null);
        this.thirdLabel.setTag((Object)null);
        this.fourthLabel.setTag((Object)null);
        this.fifthLabel.setTag((Object)null);
        this.sixthLabel.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 marks the initial bind; with bean bit 0x1 it forms the 0x3 mask that
            // executeBindings tests.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local so the whole pass works on the same bean even if setElroBex runs
        // meanwhile.
        final ElroBexBean elroBex = this.elroBex;
        // 0x3 covers a bean change (0x1) and the initial bind (0x2); with neither set, no text is
        // recomputed.
        final long planDirty = dirtyFlags & 0x3L;
        String dateText = null;
        String socText;
        String powerText;
        Drawable typeIcon;
        String planTitle;
        String timeText;
        if (planDirty != 0x0L) {
            String startTime;
            String soc;
            String power;
            String startDate;
            int chargeType;
            String endDate;
            String endTime;
            int planIndex;
            if (elroBex != null) {
                endTime = elroBex.getEndTime();
                planIndex = elroBex.getPlanIndex();
                startTime = elroBex.getStartTime();
                soc = elroBex.getSoc();
                power = elroBex.getPower();
                startDate = elroBex.getStartDate();
                chargeType = elroBex.getChargeType();
                endDate = elroBex.getEndDate();
            }
            else {
                endTime = null;
                endDate = null;
                startTime = null;
                soc = null;
                power = null;
                startDate = null;
                planIndex = 0;
                chargeType = 0;
            }
            // StringBuilder.append(null) writes the text "null", so a missing start time still
            // yields a builder for TextBuilderHelper.build; the same holds for soc, power and the
            // start date below.
            final StringBuilder startTimeBuilder = new StringBuilder().append(startTime);
            final String startTimeText = TextBuilderHelper.build(new byte[] { -69 }, new byte[] { -106, 60 }, startTimeBuilder);
            final StringBuilder socBuilder = new StringBuilder().append(soc);
            socText = TextBuilderHelper.build(new byte[] { 66 }, new byte[] { 103, 106 }, socBuilder);
            final StringBuilder powerBuilder = new StringBuilder().append(power);
            powerText = TextBuilderHelper.build(new byte[] { -111 }, new byte[] { -58, 57 }, powerBuilder);
            final StringBuilder startDateBuilder = new StringBuilder().append(startDate);
            final String startDateText = TextBuilderHelper.build(new byte[] { 89 }, new byte[0], startDateBuilder);
            // chargeType 0, which a null bean also gives, selects the first resource string and
            // icon; any other value, negatives included, selects the second.
            final boolean equals = chargeType == 0;
            if (planDirty != 0x0L) {
                if (equals) {
                    dirtyFlags |= 0x8L | 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            // Each range joins the built start text with the raw end value through
            // StringFormatter.concat.
            timeText = StringFormatter.concat(startTimeText, endTime);
            dateText = StringFormatter.concat(startDateText, endDate);
            // The title string and icon are resolved through thirdLabel because that label shows
            // both.
            final String string = this.thirdLabel.getResources().getString(equals ? 2131821619 : 2131820901);
            typeIcon = AppCompatResources.getDrawable(this.thirdLabel.getContext(), equals ? 2131230958 : 2131230960);
            // The title is StringFormatter.concat of the resource string and a space, followed by
            // the index in decimal; for planIndex 3 it ends in "3", and a null bean gives a
            // trailing "0".
            planTitle = StringFormatter.concat(string, " ") + planIndex;
        }
        else {
            // With neither 0x1 nor 0x2 set nothing is written below, so these nulls, and the null
            // dateText, never reach a view.
            timeText = null;
            planTitle = null;
            powerText = null;
            socText = null;
            typeIcon = null;
        }
        // All six views are written in one block, so any bean change refreshes every field at
        // once.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.secondLabel, dateText);
            // The icon comes from the same charge-type test as the title, so both always agree.
            TextViewBindingAdapter.setDrawableStart(this.thirdLabel, typeIcon);
            TextViewBindingAdapter.setText(this.thirdLabel, planTitle);
            TextViewBindingAdapter.setText(this.fourthLabel, powerText);
            TextViewBindingAdapter.setText(this.fifthLabel, socText);
            TextViewBindingAdapter.setText(this.sixthLabel, timeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Slot 0, the bean, is the only observed field; any other slot is ignored and reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeElroBex((ElroBexBean)o, fieldId);
    }

    private boolean onChangeElroBex(final ElroBexBean elroBexBean, final int fieldId) {
        // fieldId 0 is the library's id for a change to all properties; a change to a single
        // property returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setElroBex(final ElroBexBean elroBex) {
        // updateRegistration swaps the bean observed in slot 0, dropping the listener on the
        // previous one.
        this.updateRegistration(0, elroBex);
        // The field belongs to the superclass, and executeBindings reads it from there.
        super.elroBex = elroBex;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property listeners are told before the rebind is requested.
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
