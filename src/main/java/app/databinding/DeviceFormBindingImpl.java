/*
 * Concrete binding that finds a form layout's views through a static id-to-slot table and hands
 * sixteen typed views to its ListPageBinding superclass. It binds no variables. The constructor
 * marks one pending pass and requests it, executeBindings only clears that mark, and onFieldChange
 * reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class DeviceFormBindingImpl extends ListPageBinding {

    /**
     * Slots 1 to 15 come from view ids and slot 0 is the containerLayout, so mapBindings is sized 16 to hold
     * them.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(2131296702, 1);
        idToIndex.put(2131296615, 2);
        idToIndex.put(2131297233, 3);
        idToIndex.put(2131297262, 4);
        idToIndex.put(2131297131, 5);
        idToIndex.put(2131296648, 6);
        idToIndex.put(2131297068, 7);
        idToIndex.put(2131296481, 8);
        idToIndex.put(2131296710, 9);
        idToIndex.put(2131297292, 10);
        idToIndex.put(2131296959, 11);
        idToIndex.put(2131297100, 12);
        idToIndex.put(2131296381, 13);
        idToIndex.put(2131296890, 14);
        idToIndex.put(2131297118, 15);
    }

    /**
     * Starts as -1 (all bits set) and is replaced with 1 in the constructor. Any non-zero value
     * makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1;

    public DeviceFormBindingImpl(DataBindingComponent bindingComponent, View containerLayout) {
        // mapBindings walks the view tree and fills a 16-slot array, using idToIndex to place each
        // listed view. The private constructor then casts each slot.
        this(bindingComponent, containerLayout, ViewDataBinding.mapBindings(bindingComponent, containerLayout, 16, idToIndex));
    }

    private DeviceFormBindingImpl(DataBindingComponent bindingComponent, View containerLayout, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order; for example, slot
        // 13 goes first as an AppCompatTextView. A slot whose view has a different type fails its
        // cast here.
        super(bindingComponent, containerLayout, 0, (AppCompatTextView) bindings[13],
                (AppCompatEditText) bindings[8],
                (MyAlphaImgButton) bindings[2],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[9],
                (EmptyRecyclerView) bindings[14],
                (Spinner) bindings[11],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[12],
                (TextView) bindings[15],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[10]);
        // Clears the tag on the containerLayout field. The next line then tags the containerLayout View parameter with
        // this binding.
        this.containerLayout.setTag(null);
        containerLayout.setTag(R.id.dataBinding, this);
        // The flag is written under the instance lock, the same lock that hasPendingBindings and
        // executeBindings take.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Schedules the first binding pass. Because executeBindings only resets the flag, that
        // pass just clears the pending state.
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
        // Returns false because no observable fields are registered (localFieldCount is 0), so
        // this path triggers no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
