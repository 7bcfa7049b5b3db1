/*
 * Binds an expandable section row: a Section read from the parent's titleView field decides how
 * far the icon is rotated and whether the nested RecyclerView is shown. Observed changes arrive
 * through onFieldChange, which turns field ids into bits of mDirtyFlags. executeBindings then
 * takes and clears those bits under the lock and updates only the views whose bits are set. The
 * constructor marks a full bind, so the first pass sets every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.beans.Section;

public class ExpandPageBinding extends CheckItemBinding {
    /**
     * mapBindings puts the view carrying each id key into the bindings slot given by its value,
     * here slots 3 and 4 of the five.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, guarded by the lock on this: 1, 2 and 4 come from onFieldChange and 8
     * asks for a full bind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296702, 3);
        sViewsWithIds.put(2131297262, 4);
    }


    public ExpandPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private ExpandPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[1],
                (QMUIConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[3],
                (RecyclerView) bindings[2],
                (AppCompatTextView) bindings[4]
        );
        // Once mapBindings has used the layout tags to fill the slots, the bound views' tags are
        // cleared and the root is tagged with this binding.
        this.iconView.setTag(null);
        ((QMUIConstraintLayout) this.container).setTag(null);
        ((RecyclerView) this.secondaryView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset under the lock, so a change marked while the views are being
        // updated stays pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Section titleView = (Section) this.titleView;
        boolean hasSub;
        int rotation;
        int secondaryVisibility;
        if ((dirtyFlags & 0xfL) != 0L) {
            long subFlags = dirtyFlags & 0xdL;
            if (subFlags != 0L) {
                // A null section counts as collapsed. For example, collapsed false gives rotation
                // 0 and visibility 0 (VISIBLE), while collapsed true or a null section gives -90
                // and 8 (GONE).
                if (titleView != null) {
                    hasSub = !titleView.collapsed;
                } else {
                    hasSub = false;
                }
                if (subFlags != 0L) {
                    if (hasSub) {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                    }
                }
                // collapsed sections turn the icon and hide the list
                rotation = hasSub ? 0 : -90;
                if (!hasSub) {
                    secondaryVisibility = 8;
                } else {
                    secondaryVisibility = 0;
                }
            } else {
                rotation = 0;
                hasSub = false;
                secondaryVisibility = 0;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= 0x400L;
            }
        } else {
            secondaryVisibility = 0;
            rotation = 0;
            hasSub = false;
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            if (titleView != null) {
                hasSub = !titleView.collapsed;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (hasSub) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                }
            }
            boolean noSub = !hasSub;
            if ((dirtyFlags & 0x800L) != 0L) {
                dirtyFlags |= noSub ? 512L : 256L;
            }
        }
        long visibleFlags = 0xfL & dirtyFlags;
        if ((dirtyFlags & 0xdL) != 0L) {
            // setRotation needs API 11, so older devices keep the icon unrotated while the list
            // visibility still updates.
            if (ViewDataBinding.SDK_INT >= 11) {
                this.iconView.setRotation(rotation);
            }
            ((RecyclerView) this.secondaryView).setVisibility(secondaryVisibility);
        }
        // Any of the four bits, including bit 2 from field id 32, makes the container visible,
        // while only bits 1, 4 and 8 touch the icon and the list.
        if (visibleFlags != 0L) {
            ((QMUIConstraintLayout) this.container).setVisibility(0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Field id 0 marks the whole object, 32 and 30 mark single
        // properties, and any other id returns false, so no rebind is requested.
        if (localFieldId != 0) {
            return false;
        }
        Section titleView = (Section) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else {
            if (fieldId != 30) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
        }
        return true;
    }
}
