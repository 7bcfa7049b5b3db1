/*
 * Binds a RegisterItem's label, hint and value text onto three text views, showing the hint view
 * only when the hint is non-empty. setPageData, or a change of the item's observed field, sets
 * dirty bit 1. The constructor sets bit 2 so a first full pass runs. executeBindings takes and
 * clears the flags under the lock, then recomputes and writes all three texts when either bit is
 * set.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import strings.StringDecoder;

public class ChargeInfoBinding extends PageDataBinding {
    /**
     * Starts with all bits set, and the constructor narrows it to 2 before the first rebind. It is
     * read and written under this object's lock because setters and the binding pass may run on
     * different threads.
     */
    public long mDirtyFlags = -1L;


    public ChargeInfoBinding(DataBindingComponent component, View view) {
        this(
                component,
                view,
                ViewDataBinding.mapBindings(component, view, 4, null)
        );
    }

    /**
     * Slots come from mapBindings in layout tag order, and slot 3 is passed before slot 2. The 1
     * is the number of observable local fields this binding registers, matching the id 0 used in
     * setPageData.
     */
    private ChargeInfoBinding(DataBindingComponent component, View view, Object[] objects) {
        super(
                component,
                view,
                1,
                (QMUIConstraintLayout) objects[0],
                (AppCompatTextView) objects[1],
                (AppCompatTextView) objects[3],
                (AppCompatTextView) objects[2]
        );
        // Clearing these tags removes the markers mapBindings used to find the views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from its root view.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // Taking a copy and clearing it in one locked step means a change that arrives during the
        // pass sets fresh bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RegisterItem pageData = this.mPageData;
        String valueText = null;
        String hint = null;
        String label = null;
        boolean isTextEmpty = false;
        int visibility = 0;

        // Bit 1 (page data) or bit 2 (initial pass) starts the recompute. With a null item all
        // three texts stay null, and the hint view becomes GONE.
        if ((dirtyFlags & 3L) != 0L) {
            if (pageData != null) {
                valueText = pageData.getValueText();
                hint = pageData.getHint();
                label = pageData.getLabel();
            }

            // Only null counts as missing value text, while the hint test also treats an empty
            // string as missing.
            isTextEmpty = valueText == null;
            boolean isHintEmpty = TextUtils.isEmpty(hint);

            if ((dirtyFlags & 3L) != 0L) {
                // Records which branch was taken in bits 4/8 and 16/32. This method does not read
                // these bits back.
                dirtyFlags |= isTextEmpty ? 8L : 4L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isHintEmpty ? 32L : 16L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so a hint of "" hides the subtitle view.
            visibility = isHintEmpty ? 8 : 0;
        }

        String hintValue = null;

        // A null value text is replaced by a decoded fallback string. Any other value, including
        // an empty one, is shown as it is.
        if ((dirtyFlags & 3L) != 0L) {
            hintValue = isTextEmpty
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : valueText;
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, label);
            TextViewBindingAdapter.setText(this.subtitleText, hint);
            this.subtitleText.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.hintText, hintValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int fieldId) {
        // Only local field 0 is observed: the page data registered in setPageData.
        if (id != 0) {
            return false;
        }

        RegisterItem registerItem = (RegisterItem) obj;

        // Field id 0 marks the whole item as changed, so bit 1 is set and returning true asks for
        // a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setPageData(RegisterItem value) {
        // Registering first moves the change listener from any previous item to this one, so an
        // onFieldChange for id 0 always concerns the current item.
        this.updateRegistration(0, value);
        this.mPageData = value;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Observers get this binding's generated property id before the pass is scheduled.
        notifyPropertyChanged(41);
        this.requestRebind();
    }
}
