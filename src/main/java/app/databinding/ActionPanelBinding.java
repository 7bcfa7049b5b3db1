/*
 * Binds a panel layout that declares no bound variables. The public constructor maps the inflated
 * view tree into a ten-slot array using viewIdMap, and the private constructor passes the typed
 * views to the superclass. When the data binding framework later runs executeBindings, that method
 * only clears the dirty state. hasPendingBindings therefore reports true from construction until
 * that first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class ActionPanelBinding extends AboutBinding {

    /**
     * Maps each layout view id to its slot in the array built by mapBindings. The root is slot 0
     * and is not listed, so the nine entries fill slots 1 to 9.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131296702, 1);
        viewIdMap.put(2131296615, 2);
        viewIdMap.put(2131297262, 3);
        viewIdMap.put(2131296593, 4);
        viewIdMap.put(2131297062, 5);
        viewIdMap.put(2131297288, 6);
        viewIdMap.put(2131296676, 7);
        viewIdMap.put(2131296379, 8);
        viewIdMap.put(2131296384, 9);
    }

    /**
     * A nonzero value means a rebind is pending. The constructor sets it to 1 and executeBindings
     * resets it to 0, each time while synchronized on this.
     */
    public long mDirtyFlags = -1L;

    public ActionPanelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, viewIdMap));
    }

    // The view bindings are mapped once and shared by all constructor arguments.
    private ActionPanelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never reports
        // a change.
        super(bindingComponent, view, 0,
                (MyRoundButton) bindings[8],
                (MyRoundButton) bindings[9],
                (AppCompatImageView) bindings[4],
                (MyAlphaImgButton) bindings[2],
                (QMUILinearLayout) bindings[7],
                (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding in the root's data binding tag lets the framework find this
        // instance from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // This schedules executeBindings for a later pass rather than running it now.
        requestRebind();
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
