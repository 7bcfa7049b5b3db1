/*
 * Binds two RegisterItem objects to a title and a subtitle text. viewModel drives titleText: a
 * null label gives a fixed fallback text, otherwise the text is one of two string resources picked
 * by whether the numeric value is zero. The start icon switches to an alternate drawable when the
 * label is null or the value is exactly 1. backupViewModel drives subtitleText with its label, or
 * a fixed fallback when that is null. Both objects are observed through slots 0 and 1, and dirty
 * bits 0x1, 0x2 and the invalidate bit 0x4 decide which texts a pass rewrites.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import strings.StringDecoder;

public class MainTabBinding extends MainTabsBinding2 {

    /**
     * Maps six view resource ids to indexes 3 to 8 of the 9-slot array built in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297319, 3);
        sViewsWithIds.put(2131296702, 4);
        sViewsWithIds.put(2131296615, 5);
        sViewsWithIds.put(2131296759, 6);
        sViewsWithIds.put(2131296617, 7);
        sViewsWithIds.put(2131296368, 8);
    }

    public MainTabBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    private MainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves the observation slots updateRegistration uses: 0 for
        // viewModel and 1 for backupViewModel.
        super(bindingComponent, root, 2
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
                , (com.zenlelia.powerinsight.widget.MyAlphaImgButton) bindings[5]
                , (com.zenlelia.powerinsight.widget.MyAlphaImgButton) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit 0x4 remains. executeBindings treats it as both objects
                // being dirty because the masks 0x5 and 0x6 each include it.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 73 sets viewModel and 68 sets backupViewModel, and any other id returns false. Both
        // values are cast to RegisterItem, so null is allowed.
        if (73 == variableId) {
            setViewModel((RegisterItem) variable);
        }
        else if (68 == variableId) {
            setBackupViewModel((RegisterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackupViewModel(RegisterItem BackupViewModel) {
        // Registering in slot 1 before storing moves the listener from the previous RegisterItem
        // to this one, so its later notifications reach onFieldChange.
        updateRegistration(1, BackupViewModel);
        this.backupViewModel = BackupViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setViewModel(RegisterItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which object reported a change; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RegisterItem) object, fieldId);
            case 1 :
                return onChangeBackupViewModel((RegisterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackupViewModel(RegisterItem BackupViewModel, int fieldId) {
        // Only a notification with field id 0 marks backupViewModel dirty; changes reported for
        // any other field id are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RegisterItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterItem viewModel = this.viewModel;
        RegisterItem backupViewModel = this.backupViewModel;
        // 0x5 is the viewModel bit plus the invalidate bit.
        long viewModelDirty = dirtyFlags & 0x5L;
        String titleTextValue = null;
        boolean useAlternateIcon = false;
        boolean viewModelLabelIsNull;
        if (viewModelDirty != 0) {
            // The label is only tested for null here; its own text is never shown.
            viewModelLabelIsNull = (viewModel != null ? viewModel.getLabel() : null) == null;
            if (viewModelDirty != 0) {
                if (viewModelLabelIsNull) {
                        // These are derived bits: 0x100 with 0x400 mark a null label, and 0x80
                        // with 0x200 a present one. The numeric value below is read only in the
                        // second case.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            viewModelLabelIsNull = false;
        }
        // 0x6 is the backupViewModel bit plus the invalidate bit; bits 0x10 and 0x8 set below
        // record the null check and are not read later.
        long backupViewModelDirty = dirtyFlags & 0x6L;
        String subtitleTextValue;
        boolean backupViewModelLabelIsNull;
        if (backupViewModelDirty != 0) {
            if (backupViewModel != null) {
                subtitleTextValue = backupViewModel.getLabel();
            }
            else {
                subtitleTextValue = null;
            }
            backupViewModelLabelIsNull = subtitleTextValue == null;
            if (backupViewModelDirty != 0) {
                dirtyFlags |= backupViewModelLabelIsNull ? 0x10L : 0x8L;
            }
        }
        else {
            subtitleTextValue = null;
            backupViewModelLabelIsNull = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (backupViewModelLabelIsNull) {
                // A null backup label, or a null backupViewModel, is replaced by a fixed fallback
                // string.
                subtitleTextValue = StringDecoder.decode(new byte[]{79, 74}, new byte[]{98, 103});
            }
        }
        else {
            subtitleTextValue = null;
        }
        String numericValueText;
        // 0x280 is set only when this pass found a non-null label, so a pass that touches only
        // backupViewModel skips the numeric value.
        if ((dirtyFlags & 0x280L) != 0) {
            // safeUnbox turns a null numeric value into 0.0, so a missing value counts as zero.
            double numericValue = safeUnbox(viewModel != null ? viewModel.getNumericValue() : null);
            boolean numericValueIsOne = (0x200L & dirtyFlags) != 0 && numericValue == 1.0;
            long labelPresentDirty = dirtyFlags & 0x80L;
            if (labelPresentDirty != 0) {
                boolean numericValueIsZero = numericValue == 0.0;
                if (labelPresentDirty != 0) {
                    dirtyFlags |= numericValueIsZero ? 0x1000L : 0x800L;
                }
                // Example: a value of 0.0, or null, picks resource 2131821581, and a value of 2.5
                // picks 2131821578; bits 0x1000 and 0x800 only record the choice.
                numericValueText = titleText.getResources().getString(numericValueIsZero ? 2131821581 : 2131821578);
            }
            else {
                numericValueText = null;
            }
            // Example: a present label with value 1.0 gives the non-zero string and the alternate
            // icon, while value 0.0 gives the zero string and the default icon.
            useAlternateIcon = numericValueIsOne;
        }
        else {
            numericValueText = null;
        }
        long titleDirty = dirtyFlags & 0x5L;
        Drawable titleTextDrawable;
        if (titleDirty != 0) {
            // With a null label the title is a fixed fallback string instead of the numeric text.
            titleTextValue = viewModelLabelIsNull ? StringDecoder.decode(new byte[]{14, 107}, new byte[]{35, 70}) : numericValueText;
            // a missing label or a numeric value of 1 selects the alternate icon
            if (viewModelLabelIsNull) {
                useAlternateIcon = true;
            }
            if (titleDirty != 0) {
                dirtyFlags |= useAlternateIcon ? 0x40L : 0x20L;
            }
            // Resource 2131230961 is the alternate icon and 2131230958 the default; bits 0x40 and
            // 0x20 only record which was chosen.
            titleTextDrawable = AppCompatResources.getDrawable(titleText.getContext(), useAlternateIcon ? 2131230961 : 2131230958);
        }
        else {
            titleTextDrawable = null;
        }
        // A change to backupViewModel alone sets neither 0x1 nor 0x4, so the title text and icon
        // keep their previous values.
        if ((0x5L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            TextViewBindingAdapter.setDrawableStart(this.titleText, titleTextDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): backupViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
