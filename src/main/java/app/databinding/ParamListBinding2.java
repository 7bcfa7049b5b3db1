/*
 * Binds a parameter list layout but writes no bean data to it: executeBindings only clears the
 * pending flags, and setParam ignores its argument. The public constructor maps the layout's views
 * into a five-slot array, passes slots 1 to 4 to the parent, sets a pending flag and asks for a
 * first pass. A change reported on local slot 0 sets bit 1, which again only leads to flags being
 * cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

public class ParamListBinding2 extends ParamListBinding {

    // Layout view ids mapped to their slots in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Bit 0 is set by a change on local slot 0 and bit 1 by the constructor; zero means nothing is
     * waiting to be bound.
     */
    public long dirtyFlags;

    static {
        // Each entry pairs a layout view id with its index in the array mapBindings returns; index
        // 0 is read as the root ConstraintLayout in the constructor without an entry here.
        sViewIds.put(2131297262, 1);
        sViewIds.put(2131297251, 2);
        sViewIds.put(2131296673, 3);
        sViewIds.put(2131296888, 4);
    }

    public ParamListBinding2(DataBindingComponent bindingComponent, View view) {
        // Five slots: index 0 plus the four ids registered above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sViewIds));
    }

    // Receives the views mapped from the layout
    private ParamListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is not passed to the parent; it is only cast to clear its tag below.
        super(bindingComponent, view, 1, (QMUIConstraintLayout) bindings[3], (RecyclerForScrollView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up later from the root
        // view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The -1 from above is replaced at once, so a single pending bit is set when
            // requestRebind schedules the first pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings, because the constructor leaves bit 1 set.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 with field id 0 marks the binding dirty; every other pair returns
        // false to report the change as not handled.
        if (localFieldId != 0) {
            return false;
        }
        ParamBean paramBean = (ParamBean) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Stores nothing and registers nothing, so the param passed in has no effect on the views.
     */
    @Override // app.databinding.ParamListBinding
    public void setParam(ParamBean paramBean) {
    }
}
