/*
 * Binds one integer connection status to an action button and a left-hand text view. setProgress
 * stores the status, raises dirty bit 1 and requests a rebind. executeBindings later takes and
 * clears the dirty bits under the object lock, then recomputes the button text, button visibility
 * and left text together. The constructor marks everything dirty, so the first pass writes all
 * three even if setProgress is never called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.widget.MultiLineLeftTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyCircularProgressBar;
import com.zenlelia.powerinsight.widget.MyRoundButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ConnectControlBinding extends CircularProgressBinding {

    /**
     * Maps layout view ids to indices 3 to 6 of the seven-slot array that mapBindings fills, which
     * the private constructor then casts to view types.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    // dirty bits: 1 = progress, 2 = invalidate all
    public long flagBit = -1L;

    static {
        sViewIds.put(R.id.connect_button, 3);
        sViewIds.put(R.id.main_menu_button, 4);
        sViewIds.put(R.id.rightArrow, 5);
        sViewIds.put(R.id.circularProgressBar, 6);
    }

    public ConnectControlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewIds));
    }

    private ConnectControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyRoundButton) bindings[2], (MyAlphaImgButton) bindings[4],
                (ConstraintLayout) bindings[3], (MyCircularProgressBar) bindings[6],
                (MultiLineLeftTextView) bindings[1], (AppCompatTextView) bindings[5]);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.leftText.setTag(null);
        // The bound views' tags are cleared first; the root is tagged with this binding so the
        // binding can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Bit 2 means invalidate all, so the rebind requested next recomputes every view.
        synchronized (this) {
            this.flagBit = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.flagBit != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setProgress(int Status) {
        this.progress = Status;
        synchronized (this) {
            flagBit |= 0x01L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        // The constructor passes a field count of 0 and nothing is registered, so field changes
        // never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setProgress during the pass
        // leaves a fresh bit for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.flagBit;
            this.flagBit = 0L;
        }
        int progress = this.progress;
        // Only bits 1 and 2 come from outside; the higher bits OR-ed in below just record which
        // branch this pass took.
        long statusDirty = dirtyFlags & 3L;
        int matchesStatus2 = 1;
        int isStatus0;
        String buttonText;
        if (statusDirty != 0L) {
            if (progress == 0) {
                isStatus0 = 1;
            } else {
                isStatus0 = 0;
            }
            int isStatus2;
            if (progress == 2) {
                isStatus2 = 1;
            } else {
                isStatus2 = 0;
            }
            if (statusDirty != 0L) {
                if (isStatus0 != 0) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (isStatus2 != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 4L) != 0L) {
                if (isStatus2 != 0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Status 2 picks the first resource string for the button text; every other status
            // picks the second.
            buttonText = this.actionButton.getResources().getString(isStatus2 != 0 ? 2131822122 : 2131821696);
        } else {
            isStatus0 = 0;
            buttonText = null;
        }
        int isStatus1;
        // 0x40 and 0x400 are set only when the status is not 0, so status 1 is checked only then;
        // bit 4 follows when the status is also not 1.
        if ((0x440L & dirtyFlags) != 0L) {
            if (progress == 1) {
                isStatus1 = 1;
            } else {
                isStatus1 = 0;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (isStatus1 != 0) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            isStatus1 = 0;
        }
        long visibilityDirty = dirtyFlags & 3L;
        int buttonVisibility;
        if (visibilityDirty != 0L) {
            int hideButton;
            if (isStatus0 != 0) {
                hideButton = 1;
            } else {
                hideButton = isStatus1;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= hideButton != 0 ? 32L : 16L;
            }
            // Status 0 or 1 gives GONE (8), anything else VISIBLE (0); e.g. status 3 leaves both
            // flags 0 and the button shows.
            if (hideButton != 0) {
                buttonVisibility = 8;
            } else {
                buttonVisibility = 0;
            }
        } else {
            buttonVisibility = 0;
        }
        String tipText;
        // Reached only for statuses other than 0 and 1: status 2 takes one resource string, any
        // other status the concatenation of two.
        if ((dirtyFlags & 4L) != 0L) {
            if (progress != 2) {
                matchesStatus2 = 0;
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (matchesStatus2 != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= matchesStatus2 != 0 ? 8192L : 4096L;
            }
            tipText = matchesStatus2 != 0 ? this.leftText.getResources().getString(2131820965)
                    : this.leftText.getResources().getString(2131820963)
                            + this.leftText.getResources().getString(2131821627);
        } else {
            tipText = null;
        }
        // Status 1 replaces the tip with its own string; status 0 leaves 0x400 clear, so the tip
        // is reset to null and the fixed string below is used.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (isStatus1 != 0) {
                tipText = this.leftText.getResources().getString(2131822127);
            }
        } else {
            tipText = null;
        }
        long textDirty = dirtyFlags & 3L;
        String leftTextValue = textDirty != 0L
                ? isStatus0 != 0 ? this.leftText.getResources().getString(2131822126) : tipText
                : null;
        // Views are written only when bit 1 or 2 was set.
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            this.actionButton.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.leftText, leftTextValue);
        }
    }
}
