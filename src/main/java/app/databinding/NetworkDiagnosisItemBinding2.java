/*
 * Binds two observed diagnosis entries to one row: the secondary entry fills the detail text, and
 * the primary entry fills the title, a progress spinner and a status icon. Setters and change
 * callbacks only OR bits into dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and redraws just the views whose bits are set. The entries are
 * observed as local fields 0 and 1, so changes inside them arrive through onFieldChange, and the
 * constructor's full-rebind bit forces the first pass.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.format.StringFormatter;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean.ChildDiagnosis;

public class NetworkDiagnosisItemBinding2 extends NetworkDiagnosisBinding2 {

    /**
     * Maps the one view found by id to slot 5 of the array filled by mapBindings; slots 0 to 4
     * come from the views' binding tags.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Pending change bits, guarded by synchronized (this) wherever setters, callbacks and
     * executeBindings touch them, because the binding pass runs later than the calls that set
     * them.
     */
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.guideline_2, 5);
    }


    public NetworkDiagnosisItemBinding2(DataBindingComponent bindings, View root) {
        // Six slots: 0 is the row container, 1 the spinner, 2 the icon, 3 and 4 the two texts, and
        // 5 the view under R.id.guideline_2.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, viewIdToIndex));
    }

    private NetworkDiagnosisItemBinding2(DataBindingComponent bindings, View root, Object[] views) {
        // localFieldCount 2 reserves observer slots 0 (secondary) and 1 (primary) for
        // updateRegistration.
        super(bindings, root, 2, (Barrier) views[5],
                (ProgressBar) views[1],
                (AppCompatImageView) views[2],
                (ConstraintLayout) views[0],
                (AppCompatTextView) views[3],
                (AppCompatTextView) views[4]);
        this.dirtyFlags = -1L;
        // Clearing the tags removes the binding markers mapBindings used to locate these views.
        this.progressBar.setTag((Object) null);
        this.statusIcon.setTag((Object) null);
        this.container.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.detailText.setTag((Object) null);
        // Stores this binding on the root so the library can find it from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, (ViewDataBinding) this);
        synchronized (this) {
            // Bit 32 is the full-rebind bit, so the first executeBindings fills every view even
            // before any setter runs.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeSecondaryDiagnosis((ChildDiagnosis) object, fieldId);
                break;
            case 1:
                changed = this.onChangePrimaryDiagnosis((ChildDiagnosis) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public void setSecondaryDiagnosis(ChildDiagnosis diagnosis) {
        // Moves the observer from the old entry to the new one, so later changes inside it reach
        // onFieldChange as local field 0.
        this.updateRegistration(0, diagnosis);
        this.secondaryDiagnosis = diagnosis;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    @Override
    public void setPrimaryDiagnosis(ChildDiagnosis diagnosis) {
        this.updateRegistration(1, diagnosis);
        this.primaryDiagnosis = diagnosis;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // dirty bits: 1 secondary, 2 primary, 4 secondary value, 8 primary status, 16 primary value, 32 full rebind
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Reading and zeroing the flags in one locked step keeps any bit set during this pass
            // for the next pass instead of losing it.
            this.dirtyFlags = 0L;
        }
        ChildDiagnosis secondary = this.secondaryDiagnosis;
        ChildDiagnosis primary = this.primaryDiagnosis;
        String detailString;
        // Mask 0x25 = 32|4|1: a full rebind, a new secondary entry or a change to its value
        // rebuilds the detail text.
        if ((0x25L & dirty) != 0L) {
            String secondaryValue = secondary != null ? secondary.getDiagnosisValue() : null;
            detailString = this.detailText.getResources().getString(2131820877) + secondaryValue;
        } else {
            detailString = null;
        }

        String titleString = null;
        int childStatus = 0;
        boolean statusIs0 = false;
        int progressVisibility = 0;
        int iconVisibility = 0;
        // 0x3a = 32|16|8|2 covers every output of the primary entry; inside it 0x32 (full,
        // primary, primary value) gates the title and 0x2a (full, primary, status) gates spinner
        // and icon.
        if ((0x3aL & dirty) != 0L) {
            if ((dirty & 0x32L) != 0L) {
                String realName;
                String diagnosisValue;
                if (primary != null) {
                    realName = primary.getRealName(this.mRoot.getContext());
                    diagnosisValue = primary.getDiagnosisValue();
                } else {
                    diagnosisValue = null;
                    realName = null;
                }
                // The title joins the entry's localized name and its value; both stay null when
                // there is no primary entry.
                titleString = StringFormatter.concat(realName, diagnosisValue);
            }

            long statusDirty = dirty & 0x2aL;
            if (statusDirty != 0L) {
                if (primary != null) {
                    childStatus = primary.getChildStatus();
                } else {
                    // Without a primary entry the status counts as 0.
                    childStatus = 0;
                }
                statusIs0 = childStatus == 0;
                boolean statusIs1 = childStatus == 1;
                boolean statusNot1 = childStatus != 1;
                if (statusDirty != 0L) {
                    // These high bits record which side of each status test was taken; 0x4000
                    // (status not 0) and later 0x400 (status not 2) gate the extra icon lookups
                    // below.
                    dirty |= statusIs0 ? 0x8000L : 0x4000L;
                }
                if ((dirty & 0x2aL) != 0L) {
                    dirty |= statusIs1 ? 8192L : 4096L;
                }
                if ((dirty & 0x2aL) != 0L) {
                    dirty |= statusNot1 ? 128L : 64L;
                }
                // Status 1 shows the spinner and makes the icon INVISIBLE, keeping its space; any
                // other status sets the spinner GONE and shows the icon.
                progressVisibility = statusIs1 ? 0 : 8;
                iconVisibility = statusNot1 ? 0 : 4;
            }
        }

        long notStatus0Dirty = dirty & 0x4000L;
        boolean statusIs2;
        // Runs only when the status was recomputed and is not 0, reading it again to test for 2.
        if (notStatus0Dirty != 0L) {
            if (primary != null) {
                childStatus = primary.getChildStatus();
            }
            statusIs2 = childStatus == 2;
            if (notStatus0Dirty != 0L) {
                dirty |= statusIs2 ? 0x800L : 0x400L;
            }
        } else {
            statusIs2 = false;
        }

        long notStatus2Dirty = dirty & 0x400L;
        int fallbackIcon;
        // Reached for a status that is neither 0 nor 2: status 3 gets its own drawable, and every
        // other status, 1 included, shares the remaining one.
        if (notStatus2Dirty != 0L) {
            boolean statusIs3 = childStatus == 3;
            if (notStatus2Dirty != 0L) {
                dirty |= statusIs3 ? 512L : 256L;
            }
            fallbackIcon = statusIs3 ? 2131230862 : 2131230841;
        } else {
            fallbackIcon = 0;
        }

        // Example: status 2 sets 0x4000, statusIs2 is true, so activeIcon is 2131230861; status 0
        // skips both blocks and the choice below takes 2131230864 instead.
        int activeIcon = (0x4000L & dirty) != 0L ? (statusIs2 ? 2131230861 : fallbackIcon) : 0;
        long iconDirty = dirty & 0x2aL;
        Drawable statusDrawable;
        // The drawable is resolved against the root view's context each time the primary entry or
        // its status is dirty.
        if (iconDirty != 0L) {
            int iconRes = statusIs0 ? 2131230864 : activeIcon;
            Context context = this.mRoot.getContext();
            statusDrawable = AppCompatResources.getDrawable(context, iconRes);
        } else {
            statusDrawable = null;
        }

        if (iconDirty != 0L) {
            // Spinner visibility, icon visibility and icon image are written together, so a status
            // change updates all three in one pass.
            this.progressBar.setVisibility(progressVisibility);
            this.statusIcon.setVisibility(iconVisibility);
            this.statusIcon.setImageDrawable(statusDrawable);
        }

        if ((0x32L & dirty) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }

        if ((dirty & 0x25L) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, detailString);
        }
    }

    /**
     * Field id 0 (the whole entry changed) marks bit 1 and property 26 marks bit 4, the secondary
     * value; any other property returns false, so no rebind is queued.
     */
    private boolean onChangeSecondaryDiagnosis(ChildDiagnosis diagnosis, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            if (fieldId != 26) {
                changed = false;
                return changed;
            }

            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        }

        return changed;
    }

    /**
     * Same pattern for the primary entry: field 0 marks bit 2, property 21 marks bit 8 (status),
     * property 26 marks bit 16 (value), and any other id is ignored.
     */
    private boolean onChangePrimaryDiagnosis(ChildDiagnosis diagnosis, int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            if (fieldId == 21) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }
            } else {
                if (fieldId == 26) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                } else {
                    changed = false;
                }
            }
        }

        return changed;
    }
}
