/*
 * Concrete row binding that shows a localized form of its text string in the label. setText stores
 * the string, sets dirty bit 0x1 and requests a rebind. executeBindings looks the string up
 * through LocalizedStringLoader and writes the result to the label when bit 0x1 or the
 * constructor's bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.LocalizedStringLoader;

public class StringItemBindingImpl extends StringItemBinding {

    /**
     * Only slot 2 comes from an id. Slots 0 and 1 are the root and the label, whose tags the
     * constructor clears.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(2131297114, 2);
    }

    public long dirtyFlags = -1;

    public StringItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, label at 1, and the id-mapped view at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, idToIndex));
    }

    private StringItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.root.setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so the first pass runs the lookup even before setText
            // is called, with text still null.
            this.dirtyFlags = 0x2L;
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
        String text;
        String label;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        label=null;
        text = this.text;
        // Either bit triggers a lookup; for example, flags 0x1 after setText give 0x1 & 0x3 = 1.
        long changedFlags = dirtyFlags & 0x3L;
        if (changedFlags != 0L) {
            label = LocalizedStringLoader.getLocalizedString(text);
        }

        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.label, label);
        }
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit from the constructor.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

}
