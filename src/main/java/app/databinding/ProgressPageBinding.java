/*
 * Binds a progress page from three Integer values: mIconRes is the current count and progress
 * value, mBackgroundRes is the total, and mTextColor is a state number that picks which views are
 * shown. Each setter stores its value, marks one dirty bit and requests a rebind. No value is
 * observed, so onFieldChange ignores every notification. executeBindings takes and clears the bits
 * under the lock, derives visibilities, the icon drawable, the progress and a formatted status
 * line, then writes only the views whose bits are set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

public class ProgressPageBinding extends LoadingStateBinding {
    /**
     * mapBindings puts the view carrying each id key into the given slot, filling slots 8 to 23 of
     * the 24; slots 0 to 7 hold the tagged views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 1, 2 and 4 track mIconRes, mBackgroundRes and mTextColor, and bit 8 asks for a full
     * first bind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296702, 8);
        sViewsWithIds.put(2131296615, 9);
        sViewsWithIds.put(2131297262, 10);
        sViewsWithIds.put(2131296665, 11);
        sViewsWithIds.put(2131297099, 12);
        sViewsWithIds.put(2131297098, 13);
        sViewsWithIds.put(2131297229, 14);
        sViewsWithIds.put(2131297228, 15);
        sViewsWithIds.put(2131297059, 16);
        sViewsWithIds.put(2131297057, 17);
        sViewsWithIds.put(2131296661, 18);
        sViewsWithIds.put(2131297137, 19);
        sViewsWithIds.put(2131297138, 20);
        sViewsWithIds.put(2131296667, 21);
        sViewsWithIds.put(2131297258, 22);
        sViewsWithIds.put(2131296377, 23);
    }

    public ProgressPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sViewsWithIds));
    }

    private ProgressPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding registers no observable values.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[1],
                (MyRoundButton) bindings[23],
                (MyAlphaImgButton) bindings[9],
                (QMUIConstraintLayout) bindings[18],
                (QMUIConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[21],
                (QMUIConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[8],
                (QMUILoadingView) bindings[4],
                (ProgressBar) bindings[6],
                (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[10]
        );
        this.title.setTag(null);
        this.contentLayout.setTag(null);
        this.loading.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progress.setTag(null);
        this.icon.setTag(null);
        this.item5.setTag(null);
        this.item6.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer iconRes = mIconRes;
        Integer backgroundRes = mBackgroundRes;
        Integer textColorRes = mTextColor;
        long countFlags = dirtyFlags & 0xbL;
        boolean iconResNull;
        boolean backgroundResNull;
        int progress;
        // Bits 1, 2 or 8 mean a count changed; safeUnbox turns a null current count into progress
        // 0.
        if (countFlags != 0L) {
            iconResNull = iconRes == null;
            backgroundResNull = backgroundRes == null;
            if (countFlags != 0L) {
                dirtyFlags |= iconResNull ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                dirtyFlags |= backgroundResNull ? 32L : 16L;
            }
            progress = (dirtyFlags & 9L) != 0L ? ViewDataBinding.safeUnbox(iconRes) : 0;
        } else {
            progress = 0;
            iconResNull = false;
            backgroundResNull = false;
        }
        long stateFlags = dirtyFlags & 0xcL;
        String statusValue = null;
        int loadingVisibility;
        Drawable iconDrawable;
        int contentVisibility;
        boolean titleEnabled;
        int iconVisibility;
        if (stateFlags != 0L) {
            // the state value selects which of the content, loading and icon views are shown
            int state = ViewDataBinding.safeUnbox(textColorRes);
            // A null state unboxes to 0. Worked cases: state 0 enables the title and hides the
            // content. State 3 keeps the content and loading views shown with the icon hidden.
            // State 5 shows the icon with the second drawable and hides loading. State 7 also uses
            // the second drawable but hides the icon and shows loading again.
            boolean beforeFinished = state < 5;
            boolean finished = state == 5;
            titleEnabled = state == 0;
            boolean started = state > 0;
            if (stateFlags != 0L) {
                dirtyFlags |= beforeFinished ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (finished) {
                    dirtyFlags = dirtyFlags | 0x80L | 512L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 256L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= titleEnabled ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= started ? 32768L : 16384L;
            }
            // Values below 5 choose the first drawable and all others the second. The drawable is
            // loaded through the root view's context each time bit 4 or bit 8 is set.
            int iconId = beforeFinished ? 2131230863 : 2131624029;
            iconVisibility = finished ? 0 : 8;
            loadingVisibility = finished ? 8 : 0;
            contentVisibility = started ? 0 : 8;
            Context context = mRoot.getContext();
            iconDrawable = AppCompatResources.getDrawable(context, iconId);
        } else {
            loadingVisibility = 0;
            contentVisibility = 0;
            titleEnabled = false;
            iconVisibility = 0;
            iconDrawable = null;
        }
        long statusFlags = 0xbL & dirtyFlags;
        if (statusFlags != 0L) {
            // Null values print as 0. For example, current 3 and total 10 fill the two arguments
            // of the format string resource in that order.
            int total = backgroundResNull ? 0 : backgroundRes.intValue();
            int current = iconResNull ? 0 : iconRes.intValue();
            statusValue = item5.getResources().getString(2131821657, Integer.valueOf(current), Integer.valueOf(total));
        }
        // The title and item6 texts hold no bound values, so they are set only on the first full
        // bind, each joining a resource string with a decoded constant.
        if ((8L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.title,
                    StringDecoder.decode(new byte[]{-83, 95}, new byte[]{-122, 127}) + title.getResources().getString(2131820778));
            TextViewBindingAdapter.setText(this.item6,
                    item6.getResources().getString(2131822112) + StringDecoder.decode(new byte[]{40}, new byte[]{18, 21}));
        }
        // Writes are grouped by the same bits used to compute them, so a change to the total alone
        // updates only the status text.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.title.setEnabled(titleEnabled);
            this.contentLayout.setVisibility(contentVisibility);
            this.loading.setVisibility(loadingVisibility);
            this.icon.setImageDrawable(iconDrawable);
            this.icon.setVisibility(iconVisibility);
        }
        // Only bits 1 and 8 move the progress bar, because it shows the current count alone.
        if ((dirtyFlags & 9L) != 0L) {
            this.progress.setProgress(progress);
        }
        if (statusFlags != 0L) {
            TextViewBindingAdapter.setText(this.item5, statusValue);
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

    /**
     * Each setter follows the same order: store the value, mark its bit under the lock, notify the
     * property id, then request a rebind. Values are not checked, so any Integer, including null,
     * is accepted.
     */
    @Override
    public void setTextColor(Integer textColorRes) {
        this.mTextColor = textColorRes;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public void setBackgroundRes(Integer backgroundRes) {
        this.mBackgroundRes = backgroundRes;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setIconRes(Integer iconRes) {
        this.mIconRes = iconRes;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    /**
     * Returns false because no observable field was registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
