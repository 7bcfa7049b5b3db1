/*
 * Shows a count as the text of secondTitle. A null count, a zero count and any other count each
 * get their own text. The constructor looks up fifteen views, marks the first bind pending and
 * requests a rebind. setCount stores the value, sets bit 0x2 and schedules a rebind. onFieldChange
 * sets bit 0x1 when the observed item reports field 0. executeBindings clears the flags under a
 * lock and, when bit 0x2 or 0x4 is set, turns the count into a text through derived bits 0x8 to
 * 0x40.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import strings.StringDecoder;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenlelia.powerinsight.widget.DrawableLeftTextView;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class StatusBinding2 extends ProfileBinding {

    /**
     * Maps view resource ids to slots 2 to 14. Slots 0 and 1 are filled by mapBindings from the
     * root and a tagged view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296702, 2);
        sViewsWithIds.put(2131296615, 3);
        sViewsWithIds.put(2131297262, 4);
        sViewsWithIds.put(2131297222, 5);
        sViewsWithIds.put(2131296695, 6);
        sViewsWithIds.put(2131297229, 7);
        sViewsWithIds.put(2131297228, 8);
        sViewsWithIds.put(2131296699, 9);
        sViewsWithIds.put(2131297244, 10);
        sViewsWithIds.put(2131296888, 11);
        sViewsWithIds.put(2131296727, 12);
        sViewsWithIds.put(2131297117, 13);
        sViewsWithIds.put(2131297236, 14);
    }


    public StatusBinding2(DataBindingComponent bindingComponent, View root) {
        // 15 is the array length, one more than the highest slot, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sViewsWithIds));
    }

    private StatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1, (MyAlphaImgButton) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[2], (QMUILinearLayout) bindings[12], (EmptyRecyclerView) bindings[11],
                (DrawableLeftTextView) bindings[13], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[7], (DrawableLeftTextView) bindings[14], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[4]);
        headerLayout.setTag(null);
        secondTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 marks the first bind. It is inside mask 0x6, so the title is written on the
            // first pass even with count never set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(RegisterItem item) {
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            // Bit 0x2 records a new count. Together with 0x4 it forms the 0x6 mask that
            // executeBindings checks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only observable slot 0 exists, so any other slot id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        RegisterItem item = (RegisterItem) object;
        if (fieldId == 0) {
            synchronized (this) {
                // Field id 0 is treated as a change to the whole object. Returning true lets the
                // library schedule a rebind.
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer count = this.count;
        boolean countIsNull = false;
        boolean countIsZero = false;

        // a missing count and a zero count get their own texts, any other count is appended to a prefix
        if ((dirtyFlags & 0x6L) != 0L) {
            // A null count sets bit 0x40. A non-null count sets bit 0x20, which leads to the zero
            // check below.
            countIsNull = count == null;
            if (countIsNull) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Bit 0x20 is only set for a non-null count, so safeUnbox sees a real value here. For
            // example, count 0 sets 0x10 and count 5 sets 0x8.
            countIsZero = ViewDataBinding.safeUnbox(count) == 0;
            if (countIsZero) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // For a non-zero count the decoded prefix is joined with the number. For example, count 5
        // gives the prefix followed by "5".
        String countText = (dirtyFlags & 0x8L) != 0L ? StringDecoder.decode(new byte[]{}, new byte[]{}) + count : null;
        if ((dirtyFlags & 0x20L) != 0L) {
            if (countIsZero) {
                // A zero count replaces the joined text with its own decoded text.
                countText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // Without bit 0x20 (null count, or nothing changed) countText is not used.
            countText = null;
        }
        // A null count takes a third decoded text. Otherwise the text worked out above is used.
        String secondTitleText = (dirtyFlags & 0x6L) != 0L
                ? (countIsNull ? StringDecoder.decode(new byte[]{}, new byte[]{}) : countText)
                : null;
        // The title is only rewritten when the count changed or on the first bind. A change marked
        // only by bit 0x1 leaves it as it is.
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.secondTitle, secondTitleText);
        }
    }
}
