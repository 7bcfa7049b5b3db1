/*
 * Gathers the views of a status screen: a title, an action button, a close button, nested layouts,
 * a loading view, a progress bar, an icon and many text items. Three nullable Integer fields hold
 * a text colour, a background resource and an icon resource, with an abstract setter for each that
 * subclasses implement. The constructor only stores views, so the three Integer fields start out
 * null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class LoadingStateBinding extends ViewDataBinding {

    @NonNull
    public final MyRoundButton action;
    @NonNull
    public final QMUIConstraintLayout contentLayout;
    @NonNull
    public final MyAlphaImgButton close;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final QMUILoadingView loading;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView item1;
    @NonNull
    public final AppCompatTextView item2;
    @NonNull
    public final AppCompatTextView item4;
    @NonNull
    public final AppCompatTextView item5;
    @NonNull
    public final AppCompatTextView item6;
    @NonNull
    public final AppCompatTextView item7;

    /**
     * Public and not final, unlike the view fields; the constructor never assigns it, so it stays
     * null until something writes it.
     */
    @Nullable
    public Integer mTextColor;
    @Nullable
    public Integer mBackgroundRes;
    @Nullable
    public Integer mIconRes;

    public final QMUIConstraintLayout topLayout;

    public final QMUIConstraintLayout msgLayout;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout button;

    public final AppCompatTextView msg;

    public final AppCompatTextView desc;

    public final AppCompatTextView item3;

    public final AppCompatTextView item8;

    public final AppCompatTextView item9;

    public final AppCompatTextView item10;

    /**
     * Arguments follow this order, not the field order: title, action, close, topLayout,
     * msgLayout, bottomLayout, contentLayout, button, loading, progress, icon, then item1, msg,
     * item2, desc and item3 to item10. Most are AppCompatTextView, so a swapped pair still
     * compiles.
     */
    public LoadingStateBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView title, MyRoundButton action, MyAlphaImgButton close, QMUIConstraintLayout topLayout,
            QMUIConstraintLayout msgLayout, ConstraintLayout bottomLayout, QMUIConstraintLayout contentLayout,
            ConstraintLayout button, QMUILoadingView loading, ProgressBar progress,
            AppCompatImageView icon, AppCompatTextView item1, AppCompatTextView msg, AppCompatTextView item2,
            AppCompatTextView desc, AppCompatTextView item3, AppCompatTextView item4, AppCompatTextView item5,
            AppCompatTextView item6, AppCompatTextView item7, AppCompatTextView item8, AppCompatTextView item9,
            AppCompatTextView item10) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.action = action;
        this.close = close;
        this.contentLayout = contentLayout;
        this.loading = loading;
        this.progress = progress;
        this.icon = icon;
        this.item1 = item1;
        this.item2 = item2;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.topLayout = topLayout;
        this.msgLayout = msgLayout;
        this.bottomLayout = bottomLayout;
        this.button = button;
        this.msg = msg;
        this.desc = desc;
        this.item3 = item3;
        this.item8 = item8;
        this.item9 = item9;
        this.item10 = item10;
    }

    public abstract void setTextColor(@Nullable Integer textColor);

    public abstract void setBackgroundRes(@Nullable Integer backgroundRes);

    public abstract void setIconRes(@Nullable Integer iconRes);
}
