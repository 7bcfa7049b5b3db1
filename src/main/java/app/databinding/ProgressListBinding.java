/*
 * Shows two counts on a list layout: topCount becomes a formatted resource string on secondLabel,
 * while totalCount sets both firstLabel's text and the progress bar. Each count setter stores its
 * value, sets its own dirty bit, 0x2 for topCount and 0x4 for totalCount, and requests a rebind.
 * executeBindings snapshots and clears the flags and then updates only the views whose bit, or the
 * initial bit 0x8, is set, so changing one count leaves the other count's views untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import text.TextBuilderHelper;

public class ProgressListBinding extends ParamListBinding4 {

    /**
     * Gives slots 4 to 6 from view ids; the root and slots 1 to 3 are the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray idToViewIndex;

    static  {
        (idToViewIndex = new SparseIntArray()).put((int)2131297251, 4);
        ProgressListBinding.idToViewIndex.put((int)2131296673, 5);
        ProgressListBinding.idToViewIndex.put((int)2131296888, 6);
    }

    public long dirtyFlags = -1L;

    public ProgressListBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, ProgressListBinding.idToViewIndex));
    }

    private ProgressListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount 1 reserves one observed slot, the one onFieldChange checks as index 0.
        super(bindingComponent, root, 1, (QMUIConstraintLayout)bindings[5], (ProgressBar)bindings[2], (RecyclerForScrollView)bindings[6], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[1]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.firstLabel.setTag((Object)null);
        this.secondLabel.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x8 is part of both masks, 0xA and 0xC, so the first pass writes all three views.
            this.dirtyFlags = 8L;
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
        // Both counts are read once so the pass uses a consistent pair even if a setter runs
        // meanwhile.
        final Integer topCount = this.topCount;
        final Integer totalCount = this.totalCount;
        // 0xA is the topCount bit 0x2 plus the initial bit 0x8.
        final long dirtyFlags2 = dirtyFlags & 0xAL;
        String string = null;
        if (dirtyFlags2 != 0x0L) {
            // topCount is the single format argument of the resource string.
            string = this.secondLabel.getResources().getString(2131820743, new Object[] { topCount });
        }
        // 0xC is the totalCount bit 0x4 plus the initial bit 0x8.
        final long n = dirtyFlags & 0xCL;
        String totalText = null;
        int progress = 0;
        if (n != 0L) {
            // String concatenation appends "null" for a null totalCount, so the text is still
            // built.
            final String concat = this.firstLabel.getResources().getString(2131822009) + totalCount;
            // safeUnbox turns a null totalCount into 0 instead of throwing; for totalCount 42 the
            // bar gets 42 and the text is the resource string followed by "42", passed through
            // TextBuilderHelper.build.
            progress = ViewDataBinding.safeUnbox(totalCount);
            final StringBuilder totalBuilder = new StringBuilder().append(concat);
            totalText = TextBuilderHelper.build(new byte[] { -118 }, new byte[] { -81, 120 }, totalBuilder);
        }
        // The progress bar and firstLabel depend only on totalCount, so they share the 0xC test;
        // secondLabel follows separately below.
        if (n != 0x0L) {
            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.firstLabel, totalText);
        }
        if (dirtyFlags2 != 0x0L) {
            TextViewBindingAdapter.setText(this.secondLabel, string);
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
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeParamBean((ParamBean)o, fieldId);
    }

    private boolean onChangeParamBean(final ParamBean paramBean, final int fieldId) {
        // fieldId 0 is the library's id for a change to all properties; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setParamBean(final ParamBean paramBean) {
    }

    @Override
    public void setTopCount(final Integer topCount) {
        // The value is stored before the bit is set, so the pass triggered next reads it.
        this.topCount = topCount;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public void setTotalCount(final Integer totalCount) {
        // Same sequence as setTopCount, using bit 0x4, which only the progress bar and firstLabel
        // depend on.
        this.totalCount = totalCount;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(70);
        this.requestRebind();
    }
}
