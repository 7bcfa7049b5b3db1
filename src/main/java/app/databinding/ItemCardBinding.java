/*
 * Binding for a card layout whose LinearLayoutCompat root holds a button, a constraint layout and
 * a text view, with no bound variables. The constructor resolves the four views through
 * mapBindings, sets one dirty bit and requests a rebind. executeBindings only clears that bit, so
 * after the first pass hasPendingBindings reports false until something sets the flags again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class ItemCardBinding extends ToolbarBinding {

    /**
     * Maps three view ids to slots 1-3. Slot 0 is the tagged root, found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    public ItemCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sViewsWithIds));
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable local fields. The LinearLayoutCompat from slot 0 is the root passed to the
        // superclass.
        super(bindingComponent, view, 0,
                (MyAlphaImgButton) bindings[2],
                (LinearLayoutCompat) bindings[0],
                (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[3]);
        // Only the root carried a binding tag, so only its tag is cleared.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so the pass only marks the binding clean.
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
        // Always returns false, because nothing is registered for observation.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
    }
}
