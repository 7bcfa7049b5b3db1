/*
 * Binds a chart page layout. A static table maps view ids to slots in the array that mapBindings
 * fills from the root, and the constructor casts those slots into the base class's typed view
 * fields. No observable fields are registered, since the local field count is 0 and onFieldChange
 * returns false. The single dirty bit set in the constructor therefore only drives a first
 * executeBindings pass, which clears it; hasPendingBindings reads that bit under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.OWLoadingView;

public class ChartPageBinding extends ChartFragmentBinding
{
    /**
     * Maps each view's resource id to its slot in the bindings array; the table fills slots 1 to
     * 13, and the constructor reads slot 0 as the root layout.
     */
    public static final SparseIntArray sViewsWithIds15;
    static
    {
        sViewsWithIds15 = new SparseIntArray();
        sViewsWithIds15.put(2131296702,1);
        sViewsWithIds15.put(2131296615,2);
        sViewsWithIds15.put(2131297262,3);
        sViewsWithIds15.put(2131296617,4);
        sViewsWithIds15.put(2131296655,5);
        sViewsWithIds15.put(2131297159,6);
        sViewsWithIds15.put(2131296959,7);
        sViewsWithIds15.put(2131297182,8);
        sViewsWithIds15.put(2131297207,9);
        sViewsWithIds15.put(2131296401,10);
        sViewsWithIds15.put(2131296912,11);
        sViewsWithIds15.put(2131296553,12);
        sViewsWithIds15.put(2131296734,13);
    }
    /**
     * Set to -1 by the initializer and replaced with 1 in the constructor, so any check in between
     * sees pending work.
     */
    public long mDirtyFlags = -1L;
    public ChartPageBinding(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 14 slots: the 13 id-mapped views plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sViewsWithIds15));
    }

    // The tagged views are looked up once and handed to the base binding
    private ChartPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The casts must follow the base constructor's parameter order, not slot order, and 0 is
        // the number of observed local fields.
        super(bindingComponent, root, 0,(BarChart) bindings[10],(Group) bindings[12],(MyAlphaImgButton) bindings[2],(MyAlphaImgButton) bindings[4],(ConstraintLayout) bindings[5],(ConstraintLayout) bindings[1],(OWLoadingView) bindings[13],(RecyclerView) bindings[11],(Spinner) bindings[7],(QMUIAlphaTextView) bindings[6],(QMUIAlphaTextView) bindings[8],(QMUIAlphaTextView) bindings[9],(AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the data-binding tag lets later lookups on the root view
        // return this instance.
        root.setTag(R.id.dataBinding, this);
        synchronized (this)
        {
            // One dirty bit together with requestRebind schedules the first executeBindings pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // With no bound variables there is nothing to write to the views, so the pass only
            // clears the flags.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Returns true from construction until the first executeBindings pass zeroes the
            // flags.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observables are registered here, so a field change never marks this binding dirty.
        return false;
    }
}
