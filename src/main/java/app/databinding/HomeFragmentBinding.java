/*
 * Binds four RegisterItem values and one RecordListValue onto the text views of a tab layout,
 * choosing texts, start drawables and visibilities from them. Each setter registers its object
 * under a local field id, stores it, sets a dirty bit and requests a rebind, and observed field
 * changes set the same bits through onFieldChange. executeBindings copies the bits and computes
 * each group of views only when its own bit or the full-rebind bit is set, so setting one item
 * touches only the views that depend on it. Views without expressions are found through
 * sViewsWithIds.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RecordListValue;
import app.model.RegisterItem;
import strings.StringDecoder;

public class HomeFragmentBinding extends MainTabsBinding {

    /**
     * Maps layout view ids to slots 7-20 of the bindings array for views that have no binding
     * expression. Slots 0-6 hold the tagged root and the six bound text views.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bits 0x01-0x10 mark the bound variables, 0x20 a full rebind.
    public long mDirtyFlags = -1;


    /**
     * mapBindings walks the view tree into a 21-slot array.
     */
    public HomeFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the number of observable local fields, ids 0-4, matching the registrations made in
        // the setters.
        super(bindingComponent, view, 5,
                (AppCompatImageView) bindings[13],
                (MyAlphaImgButton) bindings[8],
                (MyAlphaImgButton) bindings[11],
                (QMUIConstraintLayout) bindings[18],
                (QMUIConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[7],
                (LinearLayout) bindings[14],
                (ConstraintLayout) bindings[9],
                (RecyclerView) bindings[17],
                (TabLayout) bindings[19],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[10],
                (TextView) bindings[16],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[1],
                (ViewPager2) bindings[20]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        this.actionText.setTag(null);
        this.selectText.setTag(null);
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 32 is the full-rebind bit, so the first pass computes every group.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Local names differ from the field names. headerLayout (set by setFooter, bit 1) feeds
        // the select text, and bottomLayout (bit 2) feeds the cancel and confirm texts. listLayout
        // (bit 4) feeds the count text, footerLayout (set by setHeader, bit 8) the action text,
        // and emptyLayout (bit 16) the title text.
        RegisterItem footerItem = this.headerLayout;
        RegisterItem bottomItem = this.bottomLayout;
        RegisterItem headerItem = this.listLayout;
        RegisterItem listItem = this.footerLayout;
        RecordListValue emptyItem = this.emptyLayout;

        // Each group masks its own bit with bit 32. For example, 33 is 1 | 32, so a pass started
        // only by setBottom (flags 2) skips this group and leaves selectText untouched.
        long footerFlags = dirtyFlags & 33L;
        String footerText;
        boolean footerTextMissing;
        if (footerFlags != 0L) {
            footerText = footerItem != null ? footerItem.getValueText() : null;
            footerTextMissing = footerText == null;
            // Bits 64 and above record which branch was taken, and this method does not read them
            // back.
            dirtyFlags |= footerTextMissing ? 128L : 64L;
        } else {
            footerText = null;
            footerTextMissing = false;
        }

        long bottomFlags = dirtyFlags & 34L;
        String bottomText;
        boolean bottomTextMissing;
        if (bottomFlags != 0L) {
            bottomText = bottomItem != null ? bottomItem.getValueText() : null;
            bottomTextMissing = bottomText == null;
            dirtyFlags |= bottomTextMissing ? 8192L : 4096L;
        } else {
            bottomText = null;
            bottomTextMissing = false;
        }

        long countFlags = dirtyFlags & 36L;
        int titleVisibility = 8;
        String topText;
        Drawable countDrawable;
        int countVisibility;
        if (countFlags != 0L) {
            Double headerNumeric;
            if (headerItem != null) {
                headerNumeric = headerItem.getNumericValue();
                topText = headerItem.getValueText();
            } else {
                topText = null;
                headerNumeric = null;
            }
            // safeUnbox turns a null Double into 0.0, so a missing item or a missing number
            // selects the first count icon.
            double footerNumeralValue = ViewDataBinding.safeUnbox(headerNumeric);
            boolean topTextMissing = topText == null;
            dirtyFlags |= topTextMissing ? 8388608L : 4194304L;
            boolean noCount = footerNumeralValue == 0.0d;
            // The count view is GONE (8) only when the value text is null; an empty string keeps
            // it visible.
            countVisibility = topTextMissing ? 8 : 0;
            if ((dirtyFlags & 36L) != 0L) {
                dirtyFlags |= noCount ? 2097152L : 1048576L;
            }
            // The drawable resource is chosen only by whether the numeric value is exactly 0.0. It
            // is loaded through AppCompatResources with the root view's context.
            int countIconId = noCount ? 2131623993 : 2131623994;
            Context context = mRoot.getContext();
            countDrawable = AppCompatResources.getDrawable(context, countIconId);
        } else {
            topText = null;
            countDrawable = null;
            countVisibility = 0;
        }

        long actionFlags = dirtyFlags & 40L;
        String actionText;
        boolean actionTextMissing;
        int actionVisibility;
        if (actionFlags != 0L) {
            actionText = listItem != null ? listItem.getValueText() : null;
            actionTextMissing = actionText == null;
            // Two separate tests apply. Null selects the fallback text later, while isEmpty, which
            // also covers "", hides the view. For example, "" is written as "" but the view is
            // GONE.
            boolean isEmpty = TextUtils.isEmpty(actionText);
            dirtyFlags |= actionTextMissing ? 524288L : 262144L;
            if ((dirtyFlags & 40L) != 0L) {
                dirtyFlags |= isEmpty ? 2048L : 1024L;
            }
            actionVisibility = isEmpty ? 8 : 0;
        } else {
            actionText = null;
            actionVisibility = 0;
            actionTextMissing = false;
        }

        long titleFlags = dirtyFlags & 48L;
        String titleTextValue;
        Drawable titleIconDrawable;
        if (titleFlags != 0L) {
            int pageId;
            Double emptyNumeric;
            if (emptyItem != null) {
                // A recordSize of 0 keeps the title at its default GONE (8). Any other size,
                // including a negative one, makes it visible.
                pageId = emptyItem.recordSize;
                emptyNumeric = emptyItem.getNumericValue();
            } else {
                emptyNumeric = null;
                pageId = 0;
            }
            boolean isPageZero = pageId == 0;
            double emptyValue = ViewDataBinding.safeUnbox(emptyNumeric);
            dirtyFlags |= isPageZero ? 32768L : 16384L;
            if (!isPageZero) {
                titleVisibility = 0;
            }
            // noData picks both the string resource and the start drawable, so the two always
            // change together. A numeric value of 0.0 or null selects the first of each pair.
            boolean noData = emptyValue == 0.0d;
            if ((dirtyFlags & 48L) != 0L) {
                dirtyFlags |= noData ? (512L | 131072L) : (256L | 65536L);
            }
            titleTextValue = titleText.getResources().getString(noData ? 2131821556 : 2131821004);
            int titleIconId = noData ? 2131623947 : 2131624017;
            Context context = mRoot.getContext();
            titleIconDrawable = AppCompatResources.getDrawable(context, titleIconId);
        } else {
            titleIconDrawable = null;
            titleTextValue = null;
            // Reset to 0 only on the skipped path, where the value is not applied.
            titleVisibility = 0;
        }

        // With the missing-text results known, this second stage substitutes fallbacks before any
        // view is written.
        long footerBindFlags = 33L & dirtyFlags;
        if (footerBindFlags != 0L) {
            if (footerTextMissing) {
                // Replaces a null select text with a decoded fallback. A non-null value, even an
                // empty one, is kept.
                footerText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            footerText = null;
        }

        long bottomBindFlags = dirtyFlags & 34L;
        String cancelTextValue;
        if (bottomBindFlags != 0L) {
            if (bottomTextMissing) {
                bottomText = StringDecoder.decode(new byte[]{-97, 27}, new byte[]{-78, 54});
            }
            // The prefix resource plus the bottom text, with a decoded fallback in place of null.
            // confirmText later gets the bare bottom text, so both views come from one value.
            cancelTextValue = cancelText.getResources().getString(2131822072) + bottomText;
        } else {
            bottomText = null;
            cancelTextValue = null;
        }

        long actionBindFlags = dirtyFlags & 40L;
        // Null when the action group is not dirty. Otherwise it is the decoded fallback when the
        // text is null, or the text itself.
        String actionBindValue = actionBindFlags != 0L
                ? (actionTextMissing ? StringDecoder.decode(new byte[]{94, 111}, new byte[]{}) : actionText)
                : null;

        // All values are computed before any view is written, and each write is guarded by the
        // same mask that computed its values, so a view only ever gets values from this pass.
        if ((dirtyFlags & 48L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(titleText, titleIconDrawable);
            TextViewBindingAdapter.setText(titleText, titleTextValue);
            titleText.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 36L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(countText, countDrawable);
            TextViewBindingAdapter.setText(countText, topText);
            countText.setVisibility(countVisibility);
        }

        if (actionBindFlags != 0L) {
            TextViewBindingAdapter.setText(this.actionText, actionBindValue);
            this.actionText.setVisibility(actionVisibility);
        }

        if (footerBindFlags != 0L) {
            TextViewBindingAdapter.setText(selectText, footerText);
        }

        if (bottomBindFlags != 0L) {
            TextViewBindingAdapter.setText(cancelText, cancelTextValue);
            TextViewBindingAdapter.setText(confirmText, bottomText);
        }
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0-3 are the RegisterItems registered by setFooter, setBottom, setList
        // and setHeader, mapped to bits 1, 2, 4 and 8. Id 4 is the RecordListValue from
        // setEmptyState, mapped to bit 16.
        switch (localFieldId) {
            case 0:
                return onChangeRegisterItem((RegisterItem) object, fieldId, 1L);
            case 1:
                return onChangeRegisterItem((RegisterItem) object, fieldId, 2L);
            case 2:
                return onChangeRegisterItem((RegisterItem) object, fieldId, 4L);
            case 3:
                return onChangeRegisterItem((RegisterItem) object, fieldId, 8L);
            case 4:
                return onChangeRecordListValue((RecordListValue) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 stands for a change of the whole object and sets the caller's bit. Other ids
     * return false, so no rebind is requested.
     */
    private boolean onChangeRegisterItem(RegisterItem registerItem, int fieldId, long flag) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecordListValue(RecordListValue recordListValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    static {
        // Keys are compiled view ids and values are slot indexes in the bindings array passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296702, 7);
        sViewsWithIds.put(2131296615, 8);
        sViewsWithIds.put(2131296759, 9);
        sViewsWithIds.put(2131297087, 10);
        sViewsWithIds.put(2131296617, 11);
        sViewsWithIds.put(2131296676, 12);
        sViewsWithIds.put(2131296597, 13);
        sViewsWithIds.put(2131296729, 14);
        sViewsWithIds.put(2131297067, 15);
        sViewsWithIds.put(2131297114, 16);
        sViewsWithIds.put(2131296894, 17);
        sViewsWithIds.put(2131296664, 18);
        sViewsWithIds.put(2131296997, 19);
        sViewsWithIds.put(2131297319, 20);
    }

    @Override
    public void setBottom(RegisterItem registerItem) {
        // Registering before storing moves the listener to the new object and stops tracking the
        // old one.
        updateRegistration(1, registerItem);
        this.bottomLayout = registerItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setFooter(RegisterItem registerItem) {
        // setFooter stores into headerLayout under field id 0 and bit 1, which drives selectText.
        updateRegistration(0, registerItem);
        this.headerLayout = registerItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public void setHeader(RegisterItem registerItem) {
        // setHeader stores into footerLayout under field id 3 and bit 8, which drives actionText.
        updateRegistration(3, registerItem);
        this.footerLayout = registerItem;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public void setList(RegisterItem registerItem) {
        updateRegistration(2, registerItem);
        this.listLayout = registerItem;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public void setEmptyState(RecordListValue recordListValue) {
        updateRegistration(4, recordListValue);
        this.emptyLayout = recordListValue;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        // Each setter sends its own generated property id before scheduling the pass.
        notifyPropertyChanged(65);
        requestRebind();
    }
}
