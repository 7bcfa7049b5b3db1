/*
 * Fills a row made of an icon, title, value and subtitle from two plain variables. An ItemInfo
 * supplies the icon choice, description and name, and a PeriodEntry supplies the date and time
 * fields that form the subtitle. Neither variable is observed, so only the two setters and the
 * constructor's bit 0x4 schedule work. executeBindings recomputes the ItemInfo part when bit 0x1
 * or 0x4 is set and the PeriodEntry part when 0x2 or 0x4 is set, then applies each part to its own
 * views.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import app.model.ItemInfo;
import app.model.PeriodEntry;
import app.ui.LocalizedStringLoader;

public class ImageTextBinding extends ItemPairBinding {

    public long mDirtyFlags = -1L;
    public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is needed, because all five views carry binding tags and fill slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null));
    }
    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (QMUIConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 belongs to both the 0x5 and 0x6 masks, so the first pass fills every view.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSecondItem(ItemInfo SecondItem) {
        // The variable is stored without updateRegistration, so changes inside the ItemInfo are
        // not seen until the setter is called again.
        this.mSecondItem = SecondItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setFirstItem(PeriodEntry FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is registered for changes, so this callback never has anything to mark.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemInfo secondItem = this.mSecondItem;
        PeriodEntry firstItem = this.mFirstItem;
        long secondItemFlags = dirtyFlags & 0x5L;
        String secondItemDescription;
        String secondItemName;
        int titleVisibility;
        Drawable iconDrawable;

        if (secondItemFlags != 0) {
            int secondItemFlag;
            if (secondItem != null) {
                if (TextUtils.isEmpty(secondItem.description)) {
                    // An empty or null description becomes an empty string, which later hides the
                    // title view.
                    secondItemDescription = "";
                } else {
                    // The localized description gets two substitutions applied in order, the first
                    // turning each match into a line break.
                    secondItemDescription = LocalizedStringLoader.getLocalizedString(secondItem.description)
                            .replace(StringDecoder.decode(new byte[]{6, 14}, new byte[]{90, 96}), "\n")
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{15}, new byte[]{40, 68}));
                }
                // Type 1 selects the first icon resource. Every other value, including the 0 used
                // for a null item, selects the second.
                secondItemFlag = secondItem.type;
                // Starts as an empty string rather than null, so an empty source name shows as
                // blank text.
                secondItemName = "";
                try {
                    if (!TextUtils.isEmpty(secondItem.name)) {
                        secondItemName = LocalizedStringLoader.getLocalizedString(secondItem.name)
                                .replace(StringDecoder.decode(new byte[]{}, new byte[]{-66, -15}),
                                StringDecoder.decode(new byte[]{61}, new byte[]{26, 120}));
                    }
                } catch (Exception e) {
                    // a failed lookup leaves the name empty
                }
            } else {
                secondItemFlag = 0;
                secondItemName = null;
                secondItemDescription = null;
            }

            // A null description, from a null item, counts as length 0, so the title is hidden in
            // that case too.
            int secondItemDescriptionLength = secondItemDescription != null ? secondItemDescription.length() : 0;
            boolean secondItemFlagEqual1 = secondItemFlag == 1;
            if (secondItemFlags != 0) {
                if(secondItemFlagEqual1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            boolean secondItemDescriptionIsEmpty = secondItemDescriptionLength == 0;
            // Follows the type test above. The drawable is then loaded through the root view's
            // context.
            int iconResource = secondItemFlagEqual1 ? 2131624017 : 2131624044;
            if ((dirtyFlags & 0x5L) != 0) {
                if(secondItemDescriptionIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // For example, a description that is null or empty gives length 0 and GONE, while any
            // text gives VISIBLE.
            titleVisibility = secondItemDescriptionIsEmpty ? View.GONE : View.VISIBLE;
            Context context = mRoot.getContext();
            iconDrawable = AppCompatResources.getDrawable(context, iconResource);
        } else {
            titleVisibility = 0;
            iconDrawable = null;
            secondItemName = null;
            secondItemDescription = null;
        }

        // The subtitle depends only on the PeriodEntry, so bit 0x1 alone does not rebuild it.
        long firstItemFlags = dirtyFlags & 0x6L;
        String subtitleText;
        if (firstItemFlags != 0) {
            int firstItemHour;
            int firstItemSecond;
            int firstItemYear;
            int firstItemMinute;
            int firstItemMonth;
            int firstItemDay;
            if (firstItem != null) {
                firstItemHour = firstItem.hour;
                firstItemSecond = firstItem.second;
                firstItemYear = firstItem.year;
                firstItemMinute = firstItem.minute;
                firstItemMonth = firstItem.month;
                firstItemDay = firstItem.day;
            } else {
                // A null entry is formatted as all zeros rather than leaving the subtitle
                // untouched.
                firstItemDay = 0;
                firstItemHour = 0;
                firstItemSecond = 0;
                firstItemMonth = 0;
                firstItemYear = 0;
                firstItemMinute = 0;
            }
            // The six values go to the format string resource in the order year, month, day, hour,
            // minute, second.
            subtitleText = this.subtitleView.getResources()
                    .getString(2131820828, Integer.valueOf(firstItemYear), Integer.valueOf(firstItemMonth),
                    Integer.valueOf(firstItemDay), Integer.valueOf(firstItemHour), Integer.valueOf(firstItemMinute),
                    Integer.valueOf(firstItemSecond));
        } else {
            subtitleText = null;
        }

        // Icon, title and value are written only when the ItemInfo part was recomputed, since the
        // locals hold nulls otherwise.
        if ((dirtyFlags & 0x5L) != 0) {
            this.iconView.setImageDrawable(iconDrawable);
            TextViewBindingAdapter.setText(this.titleView, secondItemDescription);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.valueView, secondItemName);
        }
        if (firstItemFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
}
