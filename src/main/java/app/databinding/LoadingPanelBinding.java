/*
 * Binds three Integer variables (progress, maxProgress and count) to a loading panel. progress
 * drives a ProgressBar, progress and maxProgress fill a formatted subtitle, and count switches the
 * visibility of layouts, loaders, icons, the list and the footer. Each setter stores its value,
 * ORs its own bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and writes only the views whose bits are set. Bit 0x1 is progress, 0x2
 * maxProgress, 0x4 count and 0x8 a full refresh, so the masks 0x9, 0xb and 0xc choose what to
 * update.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class LoadingPanelBinding extends LoadingBinding  {


    // ids of views without bindings, mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 14 to 23 hold views reached by resource id. Slots 1 to 13 are absent from this
        // map; they are the views whose tags the constructor clears. Slot 0 is the root.
        sViewsWithIds.put(2131296702, 14);
        sViewsWithIds.put(2131296615, 15);
        sViewsWithIds.put(2131297262, 16);
        sViewsWithIds.put(2131297137, 17);
        sViewsWithIds.put(2131297138, 18);
        sViewsWithIds.put(2131296375, 19);
        sViewsWithIds.put(2131297260, 20);
        sViewsWithIds.put(2131297257, 21);
        sViewsWithIds.put(2131297261, 22);
        sViewsWithIds.put(2131296377, 23);
    }
    /**
     * The -1 start value is replaced by 0x8 in the constructor before any binding pass can run.
     */
    public long mDirtyFlags = -1L;

    public LoadingPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 slots: the root, thirteen views with bindings and the ten ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sViewsWithIds));
    }
    private LoadingPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. A slot
        // cast to the wrong view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (MyRoundButton) bindings[19]
            , (MyRoundButton) bindings[23]
            , (MyAlphaImgButton) bindings[15]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[9]
            , (QMUILoadingView) bindings[7]
            , (QMUILoadingView) bindings[2]
            , (QMUILoadingView) bindings[10]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[13]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[11]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[12]
        );
        // The thirteen bound views and the root get their tags reset to null after mapping.
        // Id-mapped slots 14 to 23 are left untouched.
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.loadingView.setTag(null);
        this.loadingSpinner.setTag(null);
        this.loadingIndicator.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.iconView.setTag(null);
        this.avatarView.setTag(null);
        this.closeIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x8 forces the first executeBindings pass to write every view, since each guarded block in executeBindings
                // accepts bit 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8 alone. No update is lost, because every
                // guarded block in executeBindings accepts 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not declare, so the caller knows nothing was
        // set. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (51 == variableId) {
            setMaxProgress((java.lang.Integer) variable);
        }
        else if (59 == variableId) {
            setProgress((java.lang.Integer) variable);
        }
        else if (49 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMaxProgress(java.lang.Integer MaxProgress) {
        this.maxProgress = MaxProgress;
        // Only bit 0x2 is marked, so executeBindings rebuilds the subtitleText text but leaves the progress bar alone.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setProgress(java.lang.Integer Progress) {
        // A null progress is stored as given, and executeBindings turns it into 0 for the bar
        // through safeUnbox.
        this.progress = Progress;
        synchronized(this) {
            // Bit 0x1 updates both the ProgressBar and the subtitle, since the subtitle format
            // also takes progress.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setCount(java.lang.Integer Count) {
        this.count = Count;
        synchronized(this) {
            // Bit 0x4 reaches only the visibility block, leaving the progress bar and subtitle as
            // they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together under the lock. A setter that runs during this pass
        // marks a fresh bit and requests another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch of this pass uses the same value.
        java.lang.Integer progressValue = progress;
        java.lang.Integer maxProgressValue = maxProgress;
        java.lang.Integer countValue = count;
        int progressInt;
        java.lang.String progressTitle;
        if ((dirtyFlags & 0xbL) != 0) {
            // progressInt is 0 when progress is null or when only maxProgress is dirty. With flags
            // 0x2, 0x2 & 0x9 is 0, so progressInt is 0 and the bar is not written either.
            progressInt = (dirtyFlags & 0x9L) != 0 ? ViewDataBinding.safeUnbox(progressValue) : 0;
            // The subtitleText format takes progress and maxProgress as its two arguments, so it is
            // rebuilt whenever either one changes.
            progressTitle = subtitleText.getResources().getString(2131821657, progressValue, maxProgressValue);
        } else {
            // These defaults reach no view, because the two write blocks below use the 0x9 and 0xb
            // masks that already failed here.
            progressTitle = null;
            progressInt = 0;
        }
        long countDirty = dirtyFlags & 0xcL;
        int countAbove0Visibility;
        int countAbove1Visibility;
        int countAbove2Visibility;
        int countAbove3Visibility;
        int countBelow2Visibility;
        int countBelow3Visibility;
        int countBelow4Visibility;
        if (countDirty != 0) {
            // A null count unboxes to 0. That hides every view tied to a "greater than" test and
            // shows the three loaders tied to "less than" tests.
            int countInt = ViewDataBinding.safeUnbox(countValue);
            boolean countAbove3 = countInt > 3;
            boolean countAbove2 = countInt > 2;
            boolean countBelow4 = countInt < 4;
            boolean countAbove1 = countInt > 1;
            boolean countBelow3 = countInt < 3;
            boolean countAbove0 = countInt > 0;
            boolean countBelow2 = countInt < 2;
            // mark the branch taken for each count condition
            if (countDirty != 0) {
                dirtyFlags |= countAbove3 ? 0x80L : 0x40L;
            }
            // Only bits 0x10 and above were added since countDirty was taken, so each of these
            // checks equals countDirty != 0. A count of 5 sets 0x80, 0x20, 0x1000, 0x200, 0x10000,
            // 0x800 and 0x4000.
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= countAbove2 ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= countBelow4 ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= countAbove1 ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= countBelow3 ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= countAbove0 ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= countBelow2 ? 0x8000L : 0x4000L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For a count of 2: the step one and two
            // layouts, the step one icon and the step two and three loaders are visible. The step
            // three layout, the step one loader, the step two and three icons, recyclerView and
            // footerText are gone.
            countAbove3Visibility = countAbove3 ? 0 : 8;
            countAbove2Visibility = countAbove2 ? 0 : 8;
            countBelow4Visibility = countBelow4 ? 0 : 8;
            countAbove1Visibility = countAbove1 ? 0 : 8;
            countBelow3Visibility = countBelow3 ? 0 : 8;
            countBelow2Visibility = countBelow2 ? 0 : 8;
            countAbove0Visibility = countAbove0 ? 0 : 8;
        } else {
            // Placeholders only. The write block below uses the same 0xc mask, so with countDirty
            // at 0 none of them is applied.
            countAbove0Visibility = 0;
            countBelow2Visibility = 0;
            countBelow3Visibility = 0;
            countBelow4Visibility = 0;
            countAbove1Visibility = 0;
            countAbove2Visibility = 0;
            countAbove3Visibility = 0;
        }
        // For a count of 3, headerLayout, contentLayout, footerLayout, iconView, avatarView and
        // loadingIndicator are visible. loadingView, loadingSpinner, recyclerView, closeIcon and
        // footerText are gone.
        if ((dirtyFlags & 0xcL) != 0) {
            this.contentLayout.setVisibility(countAbove1Visibility);
            this.headerLayout.setVisibility(countAbove0Visibility);
            this.footerLayout.setVisibility(countAbove2Visibility);
            this.loadingView.setVisibility(countBelow3Visibility);
            this.loadingSpinner.setVisibility(countBelow2Visibility);
            this.loadingIndicator.setVisibility(countBelow4Visibility);
            this.recyclerView.setVisibility(countAbove3Visibility);
            this.iconView.setVisibility(countAbove2Visibility);
            this.avatarView.setVisibility(countAbove1Visibility);
            this.closeIcon.setVisibility(countAbove3Visibility);
            this.footerText.setVisibility(countAbove3Visibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Only the progress value is written. The bar's maximum is not set here, so
            // maxProgress affects the subtitle text alone.
            this.progressBar.setProgress(progressInt);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs when progress or maxProgress changes. TextViewBindingAdapter.setText skips the
            // write when the new text equals the current one.
            TextViewBindingAdapter.setText(this.subtitleText, progressTitle);
        }
    }
}
