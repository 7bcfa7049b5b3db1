/*
 * Binding for a list layout holding a button, a constraint layout, a text view and a RecyclerView
 * under a ConstraintLayout root, with no bound variables. mapBindings resolves the views once into
 * five slots. The constructor marks the binding dirty so a first pass runs, and executeBindings
 * just clears the flag because there are no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class ItemListBinding extends HeaderBinding {

    /**
     * Maps four view ids to slots 1-4, with slot 4 holding the RecyclerView.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public ItemListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sViewsWithIds));
    }

    private ItemListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root in slot 0 is not passed to the superclass. Only its binding tag is cleared
        // below.
        super(bindingComponent, view, 0,
                (MyAlphaImgButton) bindings[2],
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[4],
                (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does here, which makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296888, 4);
    }
}
