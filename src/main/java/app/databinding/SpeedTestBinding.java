/*
 * Binds three Integer values to a test screen: minValue drives a progress bar, minValue and
 * currentValue fill a formatted progress text, and maxValue serves as a state code that switches
 * the title, content, loading view and result icon. Setters store a value, OR a dirty bit and
 * request a rebind; executeBindings later recomputes only the outputs whose bits are set. Integers
 * are not observable, so nothing is registered and onFieldChange always returns false. The fixed
 * title and label texts are written only on the full-rebind pass.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class SpeedTestBinding extends LoadingPanelBinding2 {

    /**
     * Fourteen views found by id fill slots 8 to 21; slots 1 to 7 come from binding tags, and slot
     * 0 is the root layout.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.contentLayout, 8);
        viewIdToIndex.put(R.id.stopButton, 9);
        viewIdToIndex.put(R.id.emptyText, 10);
        viewIdToIndex.put(R.id.topLabel, 11);
        viewIdToIndex.put(R.id.topCurrent, 12);
        viewIdToIndex.put(R.id.topAverage, 13);
        viewIdToIndex.put(R.id.topError, 14);
        viewIdToIndex.put(R.id.topTitle, 15);
        viewIdToIndex.put(R.id.bottomLayout, 16);
        viewIdToIndex.put(R.id.bottomCurrent, 17);
        viewIdToIndex.put(R.id.bottomAverage, 18);
        viewIdToIndex.put(R.id.bottomLabel, 19);
        viewIdToIndex.put(R.id.bottomTitle, 20);
        viewIdToIndex.put(R.id.backButton, 21);
    }


    public SpeedTestBinding(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 22, viewIdToIndex));
    }

    private SpeedTestBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0
                , (AppCompatTextView) views[1]
                , (MyRoundButton) views[21]
                , (MyAlphaImgButton) views[9]
                , (QMUIConstraintLayout) views[16]
                , (QMUIConstraintLayout) views[11]
                , (ConstraintLayout) views[19]
                , (QMUIConstraintLayout) views[2]
                , (ConstraintLayout) views[8]
                , (QMUILoadingView) views[4]
                , (ProgressBar) views[6]
                , (AppCompatImageView) views[5]
                , (AppCompatTextView) views[13]
                , (AppCompatTextView) views[12]
                , (AppCompatTextView) views[17]
                , (AppCompatTextView) views[18]
                , (AppCompatTextView) views[7]
                , (AppCompatTextView) views[3]
                , (AppCompatTextView) views[15]
                , (AppCompatTextView) views[14]
                , (AppCompatTextView) views[20]
                , (AppCompatTextView) views[10]
        );
        this.dirtyFlags = -1L;
        this.titleText.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.loadingView.setTag((Object) null);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.iconView.setTag((Object) null);
        this.unitText.setTag((Object) null);
        this.labelText.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, (ViewDataBinding) this);
        synchronized (this) {
            // Bit 8 forces the first pass to write the fixed texts and every state-driven view.
            this.dirtyFlags = 8L;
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
        return false;
    }

    @Override
    public void setCurrentValue(Integer currentValue) {
        // No updateRegistration here: the Integer is only stored, and bit 2 is queued.
        this.currentValue = currentValue;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(59);
        this.requestRebind();
    }

    @Override
    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(49);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // dirty bits: 1 minValue, 2 currentValue, 4 maxValue, 8 full rebind
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer minValue = this.minValue;
        Integer currentValue = this.currentValue;
        Integer maxValue = this.maxValue;
        // 0xb = 8|2|1 (full rebind, current, min) gates the progress text, and mask 9 (full or
        // min) gates the bar.
        long valuesDirty = dirty & 0xbL;
        boolean minNull;
        boolean currentNull;
        int progress;
        if (valuesDirty != 0L) {
            minNull = minValue == null;
            currentNull = currentValue == null;
            if (valuesDirty != 0L) {
                // These high bits only record which side of each null test was taken.
                dirty |= minNull ? 8192L : 4096L;
            }
            if ((dirty & 0xbL) != 0L) {
                dirty |= currentNull ? 32L : 16L;
            }
            // safeUnbox turns a null minValue into 0 for the progress bar.
            progress = (dirty & 9L) != 0L ? ViewDataBinding.safeUnbox(minValue) : 0;
        } else {
            progress = 0;
            minNull = false;
            currentNull = false;
        }

        long maxDirty = dirty & 0xcL;
        String progressText = null;
        int loadingVisibility;
        Drawable iconDrawable;
        int contentVisibility;
        boolean titleEnabled;
        int iconVisibility;
        if (maxDirty != 0L) {
            // A null maxValue unboxes to 0, the state that enables the title and hides the
            // content.
            int state = ViewDataBinding.safeUnbox(maxValue);
            boolean belowFive = state < 5;
            boolean atFive = state == 5;
            titleEnabled = state == 0;
            boolean aboveZero = state > 0;
            if (maxDirty != 0L) {
                // As above, the high bits record which side of each state test was taken.
                dirty |= belowFive ? 2048L : 1024L;
            }
            if ((dirty & 0xcL) != 0L) {
                long withVisibility;
                long withIcon;
                if (atFive) {
                    withVisibility = dirty | 0x80L;
                    withIcon = 512L;
                } else {
                    withVisibility = dirty | 0x40L;
                    withIcon = 256L;
                }
                dirty = withVisibility | withIcon;
            }
            if ((dirty & 0xcL) != 0L) {
                dirty |= titleEnabled ? 131072L : 65536L;
            }
            if ((dirty & 0xcL) != 0L) {
                dirty |= aboveZero ? 32768L : 16384L;
            }
            // Example: state 3 disables the title, shows content and loading, and sets the icon
            // GONE with drawable 2131230863; state 5 sets loading GONE and shows the icon with
            // 2131624029; a state of 0 or below hides the content.
            int iconRes = belowFive ? 2131230863 : 2131624029;
            iconVisibility = atFive ? 0 : 8;
            loadingVisibility = atFive ? 8 : 0;
            contentVisibility = aboveZero ? 0 : 8;
            Context context = this.mRoot.getContext();
            iconDrawable = AppCompatResources.getDrawable(context, iconRes);
        } else {
            loadingVisibility = 0;
            contentVisibility = 0;
            titleEnabled = false;
            iconVisibility = 0;
            iconDrawable = null;
        }

        long textDirty = 0xbL & dirty;
        if (textDirty != 0L) {
            // Null values print as 0; for example min 12 and current 40 are passed, in that order,
            // as 12 and 40 to the format string.
            int current = currentNull ? 0 : currentValue.intValue();
            int min = minNull ? 0 : minValue.intValue();
            progressText = this.unitText.getResources().getString(2131821657, Integer.valueOf(min), Integer.valueOf(current));
        }

        // Only the full-rebind bit writes these two texts, because no variable feeds them; each
        // joins a StringDecoder result with a resource string.
        if ((8L & dirty) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, StringDecoder.decode(
                    new byte[]{-50, -35}
                    , new byte[]{-27, -3}
            ) + this.titleText.getResources().getString(2131820778));
            TextViewBindingAdapter.setText(this.labelText, this.labelText.getResources().getString(2131821680) + StringDecoder.decode(
                    new byte[]{-47}
                    , new byte[]{-21, -59}
            ));
        }

        // Every state-driven view property is applied together whenever maxValue or the full
        // rebind is dirty.
        if ((dirty & 0xcL) != 0L) {
            this.titleText.setEnabled(titleEnabled);
            this.contentLayout.setVisibility(contentVisibility);
            this.loadingView.setVisibility(loadingVisibility);
            this.iconView.setImageDrawable(iconDrawable);
            this.iconView.setVisibility(iconVisibility);
        }

        if ((dirty & 9L) != 0L) {
            this.progressBar.setProgress(progress);
        }

        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.unitText, progressText);
        }
    }
}
