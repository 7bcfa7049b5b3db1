/*
 * Concrete binding for a progress card that sets the visibility of an action button, a progress
 * bar and a percent text. It has no setters, so the only dirty bit is 0x8, set in the constructor.
 * executeBindings computes each visibility from a progress value fixed at 0, then applies all
 * three together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class ProgressBindingImpl extends ProgressCardBinding {

    /**
     * Slots 4 to 9 come from ids. Slots 0 to 3 are the root and three bound views, whose tags the
     * constructor clears.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(2131296702, 4);
        idToIndex.put(2131296615, 5);
        idToIndex.put(2131297262, 6);
        idToIndex.put(2131297137, 7);
        idToIndex.put(2131297138, 8);
        idToIndex.put(2131296375, 9);
    }

    public long dirtyFlags = -1;

    public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root and three bound views at 0 to 3, and the six id-mapped views at 4 to
        // 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, idToIndex));
    }

    private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyRoundButton) bindings[9],
                (MyRoundButton) bindings[3],
                (MyAlphaImgButton) bindings[5],
                (ConstraintLayout) bindings[4],
                (QMUIProgressBar) bindings[2],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[1]);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.percentText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x8 lies inside the 0xC mask that executeBindings tests, so the first pass applies
            // the visibilities.
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int progress;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bits 0x4 and 0x8 decide whether work is done. The higher bits OR-ed in below change
        // only this local copy and are not stored back.
        long changedFlags = dirtyFlags & 0xCL;
        boolean actionVisible = true;
        int actionVisibility = 0;
        boolean isZero;
        int progressVisibility;
        if (changedFlags != 0L) {
            // no value is bound here, so this always unboxes to 0
            progress = ViewDataBinding.safeUnbox((Integer) null);
            isZero = progress == 0;
            // With progress 0, isZero is true and isBiggerThanZero is false, so progressVisibility
            // becomes 8 (View.GONE) below.
            boolean isBiggerThanZero = progress > 0;
            if (changedFlags != 0L) {
                if (isZero) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0xCL) != 0L) {
                if (isBiggerThanZero) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            progressVisibility = isBiggerThanZero ? 0 : 8;
        } else {
            // These values go unused here, because the view writes below are skipped under the
            // same 0xC mask.
            progress = 0;
            progressVisibility = 0;
            isZero = false;
        }
        // isFive requires bit 0x100, which is set only for a non-zero progress. With progress 0 it
        // is false.
        boolean isFive = (0x100L & dirtyFlags) != 0L && progress == 5;

        long actionFlags = dirtyFlags & 0xCL;
        if (actionFlags != 0L) {
            // When progress is 0, actionVisible keeps its default of true, so the button gets
            // visibility 0 (View.VISIBLE). Otherwise it would be visible only at progress 5.
            if (!isZero) {
                actionVisible = isFive;
            }

            if (actionFlags != 0L) {
                if (actionVisible) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            actionVisibility = actionVisible ? 0 : 8;
        }

        // With the fixed progress of 0, the button is shown while the bar and percent text are
        // hidden.
        if ((dirtyFlags & 0xCL) != 0L) {
            this.actionButton.setVisibility(actionVisibility);
            this.progressBar.setVisibility(progressVisibility);
            this.percentText.setVisibility(progressVisibility);
        }

    }

}
