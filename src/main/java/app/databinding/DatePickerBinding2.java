/*
 * Binds a layout made of a date picker, a root container, a linear layout, two text views and a
 * custom text view, with no bound variables. The public constructor fills a six-slot array from
 * the root, using sViewsWithIds for slots 1 to 5. The private constructor passes those slots to
 * the superclass in its parameter order. Binding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.baselibkotlin.widget.MyTextView;

public class DatePickerBinding2 extends DatePickerBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297262, 1);
        sViewsWithIds.put(2131296435, 2);
        sViewsWithIds.put(2131296727, 3);
        sViewsWithIds.put(2131297069, 4);
        sViewsWithIds.put(2131297185, 5);
    }
    public long mDirtyFlags = -1L;
    public DatePickerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    private DatePickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes the container. The other slots follow the superclass's
        // parameter order, not slot order, so slot 1 is passed last.
        super(bindingComponent, root, 0
            , (DatePicker) bindings[2]
            , (QMUIConstraintLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (MyTextView) bindings[1]
            );
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Flag 1 keeps hasPendingBindings true until the scheduled executeBindings runs.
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
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only marks the bind as done.
            mDirtyFlags = 0;
        }
    }
}
