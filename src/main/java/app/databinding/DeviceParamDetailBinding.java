/*
 * Binds a parameter detail row with eight observed local fields; onFieldChange turns a change on
 * field n into dirty bit 1 << n. executeBindings snapshots and clears those bits, then refreshes
 * only the view groups whose masks they hit: 0x105 drives the switch and action text, 0x122 the
 * hint text, 0x148 the footer text, and 0x190 the edit field, subtitle, caption and helper text.
 * Bit 0x100 is in every mask, so setting it in the constructor forces a full first pass, which
 * also fills the title. The flags are read and written under a lock on the binding.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ChartBinder;
import strings.StringDecoder;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import app.model.RegisterItem;
import text.TextBuilderHelper;

public class DeviceParamDetailBinding extends SettingsFormBinding4
{
    /**
     * Maps the ids of views that take no bound values to slots 10 to 20, while slots 0 to 9 hold
     * the root and the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds21;
    static
    {
        sViewsWithIds21 = new SparseIntArray();
        sViewsWithIds21.put(2131296713,10);
        sViewsWithIds21.put(2131296456,11);
        sViewsWithIds21.put(2131296686,12);
        sViewsWithIds21.put(2131296358,13);
        sViewsWithIds21.put(2131296457,14);
        sViewsWithIds21.put(2131296701,15);
        sViewsWithIds21.put(2131297252,16);
        sViewsWithIds21.put(2131297148,17);
        sViewsWithIds21.put(2131296458,18);
        sViewsWithIds21.put(2131296654,19);
        sViewsWithIds21.put(2131296888,20);
    }
    /**
     * Set to -1 by the initializer, then replaced with 256 by the constructor.
     */
    public long mDirtyFlags = -1L;
    public DeviceParamDetailBinding(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 21 slots: the 11 id-mapped views plus the root and nine tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sViewsWithIds21));
    }

    // The tagged views are looked up once and handed to the base binding
    private DeviceParamDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 8 tells the base class how many local observable fields this binding can register,
        // matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8,(Barrier) bindings[13],(TextView) bindings[11],(TextView) bindings[14],(TextView) bindings[18],(AppCompatEditText) bindings[4],(ConstraintLayout) bindings[19],(ConstraintLayout) bindings[0],(ConstraintLayout) bindings[12],(ConstraintLayout) bindings[15],(ConstraintLayout) bindings[10],(RecyclerView) bindings[20],(Switch) bindings[2],(AppCompatTextView) bindings[9],(AppCompatTextView) bindings[6],(AppCompatTextView) bindings[8],(AppCompatTextView) bindings[17],(AppCompatTextView) bindings[3],(AppCompatTextView) bindings[7],(AppCompatTextView) bindings[16],(AppCompatTextView) bindings[1],(AppCompatTextView) bindings[5]);
        // Clears the layout tags on the ten views this binding writes to, once those views have
        // been found.
        this.inputEdit.setTag(null);
        this.contentLayout.setTag(null);
        this.switchToggle.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        this.helperText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this)
        {
            // 256 is bit 0x100, which every group mask includes, so the first pass refreshes every
            // group and the title.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Copying the flags and zeroing them under the lock keeps a change that arrives during
            // the pass for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Covers fields 0 and 2 plus the initial bit; for example, a change on field 2 sets 0x4,
        // and 0x105 & 0x4 is nonzero, so this group runs, while field 1 (0x2) does not trigger it.
        long textMask = 0x105L & dirtyFlags;
        long emptyFlag = 65536L;
        if (textMask != 0L)
        {
            updateRegistration(0, null);
            boolean textEmpty = TextUtils.isEmpty(null);
            if (textMask != 0L)
                dirtyFlags |= !textEmpty ? 32768L : emptyFlag;
        }
        // Covers fields 1 and 5 plus the initial bit 0x100.
        long hintMask = dirtyFlags & 0x122L;
        // Starts at 1 and is zeroed only when the input group is skipped, so the input hint is
        // only decoded when that group runs.
        int inputHintSet = 1;
        int hintSet;
        if (hintMask != 0L)
        {
            updateRegistration(1, null);
            if (hintMask != 0L)
                dirtyFlags |= 0x1000L;
            hintSet = 1;
        }
        else
        {
            hintSet = 0;
        }
        // Covers fields 3 and 6 plus the initial bit 0x100.
        long footerMask = 0x148L & dirtyFlags;
        int footerSet;
        if (footerMask != 0L)
        {
            updateRegistration(3, null);
            if (footerMask != 0L)
                dirtyFlags |= 0x40000L;
            footerSet = 1;
        }
        else
        {
            footerSet = 0;
        }
        // Covers fields 4 and 7 plus the initial bit 0x100.
        long inputMask = dirtyFlags & 0x190L;
        String helperValue;
        int helperVisibility;
        if (inputMask != 0L)
        {
            updateRegistration(4, null);
            boolean inputEmpty = TextUtils.isEmpty(null);
            if (inputMask != 0L)
            {
                if (inputEmpty)
                    dirtyFlags |= 0x400L;
                else
                    dirtyFlags |= 0x200L;
            }
            String prefixed = StringDecoder.decode(new byte[]{}, new byte[]{}) + (String) null;
            boolean valueEmpty = TextUtils.isEmpty(null);
            if ((dirtyFlags & 0x190L) != 0L)
                dirtyFlags |= valueEmpty ? 16384L : 8192L;
            if ((dirtyFlags & 0x190L) != 0L)
                dirtyFlags |= 0x100000L;
            StringBuilder builder = new StringBuilder().append(prefixed);
            helperValue = TextBuilderHelper.build(new byte[]{-70}, new byte[]{-109,78}, builder);
            // 8 and 0 are View.GONE and View.VISIBLE, so the helper text is hidden when the value
            // is empty.
            helperVisibility = valueEmpty ? 8 : 0;
        }
        else
        {
            // These defaults never reach the views, because the writes below happen only under the
            // same 0x190 mask.
            helperVisibility = 0;
            inputHintSet = 0;
            helperValue = null;
        }
        // The hint, footer and input strings are computed only when their mask and the matching
        // set flag are both nonzero; otherwise they stay null.
        long hintTextMask = 0x122L & dirtyFlags;
        String hintValue = hintTextMask != 0L && hintSet != 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null;
        long footerTextMask = 0x148L & dirtyFlags;
        String footerHint = footerTextMask != 0L && footerSet != 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null;
        long inputTextMask = dirtyFlags & 0x190L;
        String inputHint = inputTextMask != 0L && inputHintSet != 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : null;
        long switchMask = 0x105L & dirtyFlags;
        // Each view group is written only when its mask matched, so views in other groups keep
        // their current text.
        if (inputTextMask != 0L)
        {
            inputEdit.setHint(inputHint);
            ChartBinder.setEditTextValue(inputEdit, null, null);
            TextViewBindingAdapter.setText(subtitleText, null);
            TextViewBindingAdapter.setText(captionText, null);
            TextViewBindingAdapter.setText(helperText, helperValue);
            this.helperText.setVisibility(helperVisibility);
        }
        if (switchMask != 0L)
        {
            ChartBinder.setSwitchState(switchToggle, null, null);
            TextViewBindingAdapter.setText(actionText, null);
        }
        // The title depends on no observed field, so only bit 0x100 refreshes it; its text is a
        // string resource with two decoded substrings removed by replace.
        if ((0x100L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(titleText, titleText.getResources().getString(2131820818).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        if (hintTextMask != 0L)
        {
            hintText.setHint(hintValue);
            ChartBinder.setTextValue(hintText, null, null);
        }
        if (footerTextMask != 0L)
        {
            footerText.setHint(footerHint);
            ChartBinder.setTextValue(footerText, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True while any bit is set, including the initial 0x100 before the first pass.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Each case sets bit 1 << localFieldId only when fieldId is 0; any other fieldId returns
        // false and leaves the flags alone. For example, field 6 with fieldId 0 sets 0x40, which
        // the footer mask 0x148 picks up on the next pass.
        boolean changed = true;
        switch (localFieldId)
        {
            case 0:
            {
                // The cast throws ClassCastException if the object registered for this field is of
                // another type.
                RegisterItem registerItem1 = (RegisterItem) object;
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.mDirtyFlags = (0x1 | this.mDirtyFlags);
                    }
                }
                else
                {
                    changed = false;
                }
                return changed;
            }
            case 1:
            {
                RegisterItem registerItem2 = (RegisterItem) object;
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.mDirtyFlags = (0x2 | this.mDirtyFlags);
                    }
                }
                else
                {
                    changed = false;
                }
                return changed;
            }
            case 2:
            {
                DeviceParamListItem deviceParamListItem1 = (DeviceParamListItem) object;
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.mDirtyFlags = (0x4 | this.mDirtyFlags);
                    }
                }
                else
                {
                    changed = false;
                }
                return changed;
            }
            case 3:
            {
                RegisterItem registerItem3 = (RegisterItem) object;
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.mDirtyFlags = (0x8 | this.mDirtyFlags);
                    }
                }
                else
                {
                    changed = false;
                }
                return changed;
            }
            case 4:
            {
                RegisterItem registerItem4 = (RegisterItem) object;
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.mDirtyFlags = (0x10 | this.mDirtyFlags);
                    }
                }
                else
                {
                    changed = false;
                }
                return changed;
            }
            case 5:
            {
                DeviceParamListItem deviceParamListItem2 = (DeviceParamListItem) object;
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.mDirtyFlags = (0x20 | this.mDirtyFlags);
                    }
                }
                else
                {
                    changed = false;
                }
                return changed;
            }
            case 6:
            {
                DeviceParamListItem deviceParamListItem3 = (DeviceParamListItem) object;
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.mDirtyFlags = (0x40 | this.mDirtyFlags);
                    }
                }
                else
                {
                    changed = false;
                }
                return changed;
            }
            case 7:
            {
                DeviceParamListItem deviceParamListItem4 = (DeviceParamListItem) object;
                if (fieldId == 0)
                {
                    synchronized (this)
                    {
                        this.mDirtyFlags = (0x80 | this.mDirtyFlags);
                    }
                }
                else
                {
                    changed = false;
                }
                return changed;
            }
            default:
                // Ids outside 0 to 7 have no case here and report no change.
                return false;
        }
    }
}
