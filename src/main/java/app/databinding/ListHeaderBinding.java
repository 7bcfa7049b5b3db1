/*
 * Binds a seven-view header layout to the fields of QmuiTextBinding without any bound variables.
 * It maps the views through a fixed id table, registers itself on the root, and runs one binding
 * pass that only clears its dirty flag. onFieldChange always reports no change, so after that
 * first pass hasPendingBindings stays false unless something sets the flags again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ListHeaderBinding extends QmuiTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 1 to 6 of the bindings array. Slot 0 is left for the root layout,
        // so the table has six entries while mapBindings is asked for 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297262, 1);
        sViewsWithIds.put(2131297179, 2);
        sViewsWithIds.put(2131297114, 3);
        sViewsWithIds.put(2131296727, 4);
        sViewsWithIds.put(2131297069, 5);
        sViewsWithIds.put(2131297127, 6);
    }

    public long mDirtyFlags = -1L;

    public ListHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private ListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of index order to fit the superclass parameter list, for
        // example slot 4 as the LinearLayout and slot 1 as the last text view.
        super(bindingComponent, root, 0, (QMUIConstraintLayout) bindings[0], (LinearLayout) bindings[4],
                (TextView) bindings[5], (AppCompatTextView) bindings[3], (TextView) bindings[6],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
