/*
 * Shows one WorkModeBean as a list item. Glide loads its image into iconTwo, its name and reason
 * go into two labels, and its selector flag picks the background and second icon. setWorkMode, or
 * a whole-object change on the observed bean, sets bit 1, and the constructor sets bit 2 for the
 * first pass. executeBindings takes a snapshot of these bits to choose which views to rewrite, and
 * labelFour gets a fixed string only on the first pass.
 */
package app.databinding;

import com.bumptech.glide.Glide;
import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.WorkModeBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;


public class WorkModeItemBinding2 extends WorkModeItemBinding {

    /**
     * Slots 6 to 8 are located by view id; slots 0 to 5 are not listed here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131296591, 6);
        viewIds.put(2131296456, 7);
        viewIds.put(2131297178, 8);
    }

    /**
     * Bit 1 means workMode changed and bit 2 the initial pass; -1 has every bit set until the
     * constructor replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public WorkModeItemBinding2(DataBindingComponent bindingComponent, View rootLayout) {
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 9, viewIds));
    }

    private WorkModeItemBinding2(DataBindingComponent bindingComponent, View rootLayout, Object[] bindings) {
        // Local field count 1 covers the workMode variable, registered as local field 0 in
        // setWorkMode.
        super(bindingComponent, rootLayout, 1,
                (TextView) bindings[7],
                (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[5]);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.rootLayout.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        rootLayout.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial bit is set, yet mask 3 still matches it, so the first pass binds
            // the current workMode as well as labelFour.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Copied and cleared under the lock so a setWorkMode during the pass sets a new bit and
        // gets another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read after the snapshot, so the pass uses the most recently assigned bean.
        WorkModeBean workMode = this.workMode;
        long workModeDirty = dirtyFlags & 3L;
        String reason;
        String name;
        Drawable background;
        Drawable icon;
        if (workModeDirty != 0L) {
            boolean selector;
            // A null bean yields null texts and selector false, so the unselected background and
            // icon are used.
            if (workMode != null) {
                reason = workMode.getReason();
                selector = workMode.isSelector();
                name = workMode.getName();
            } else {
                reason = null;
                name = null;
                selector = false;
            }
            if (workModeDirty != 0L) {
                long flags;
                long extraFlag;
                // Branch bits 4 to 32 go only into the local copy and lie outside masks 3 and 2,
                // so they change no later test.
                if (selector) {
                    flags = dirtyFlags | 8L;
                    extraFlag = 32L;
                } else {
                    flags = dirtyFlags | 4L;
                    extraFlag = 16L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // The selector flag picks one of two drawable resources for the row background, and
            // below one of two for iconThree.
            background = AppCompatResources.getDrawable(rootLayout.getContext(), selector ? 2131230972 : 2131230975);
            Context context;
            int iconResId;
            if (selector) {
                context = iconThree.getContext();
                iconResId = 2131230857;
            } else {
                context = iconThree.getContext();
                iconResId = 2131624027;
            }
            icon = AppCompatResources.getDrawable(context, iconResId);
        } else {
            background = null;
            reason = null;
            icon = null;
            name = null;
        }
        if ((3L & dirtyFlags) != 0L) {
            // Glide loads the bean's image id as an Integer resource into iconTwo; for a null bean
            // the model passed is null.
            Glide.with(iconTwo).asBitmap().load(workMode != null ? Integer.valueOf(workMode.getImgId()) : null).into(iconTwo);
            iconThree.setImageDrawable(icon);
            rootLayout.setBackground(background);
            TextViewBindingAdapter.setText(labelTwo, name);
            TextViewBindingAdapter.setText(labelThree, reason);
        }
        // Bit 2 is set only by the constructor, so this resource text, with every occurrence of
        // both decoded substrings removed, is written once.
        if ((dirtyFlags & 2L) != 0L) {
            TextView view = labelFour;
            TextViewBindingAdapter.setText(view,
                    view.getResources().getString(2131822084)
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the workMode registration, is observed; fieldId 0 is the
        // whole-object change id, and other property ids leave the flags alone and return false.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        WorkModeBean workModeBean = (WorkModeBean) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setWorkMode(WorkModeBean workMode) {
        // Moves the observer to the new bean so its later change notifications reach
        // onFieldChange; this happens before the field is assigned.
        updateRegistration(0, workMode);
        this.workMode = workMode;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies listeners of this binding for property id 13, then schedules a pass that will
        // see bit 1.
        notifyPropertyChanged(13);
        requestRebind();
    }
}
