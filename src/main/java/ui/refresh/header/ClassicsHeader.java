/*
 * Builds the classic pull-to-refresh header: a title, an arrow, a progress image and a
 * last-updated line. The constructor inflates the layout, applies styled attributes for sizes,
 * drawables, colours and texts, and restores the last update time. onStateChanged then swaps the
 * title text and arrow as the refresh layout moves through its states, and onFinish shows the
 * result and stamps a new time. Times are formatted with mFormat and, when preferences are in use,
 * saved under a key unique to the hosting context class.
 */
package ui.refresh.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.scwang.smart.refresh.header.classics.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.RefreshController;
import api.Request;
import api.Result;

import classics.ArrowDrawable;
import classics.ClassicsBase;

import constant.DimensionStatus;
import levels.RefreshState;
import constant.SpinnerStyle;

import drawable.ProgressDrawable;

import util.DensityUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 经典下拉头部
 */

@SuppressWarnings({"UnusedReturnValue"})
public class ClassicsHeader extends ClassicsBase implements Result {

    public String REFRESH_HEADER_PULLING;
    public String REFRESH_HEADER_REFRESHING;
    public String REFRESH_HEADER_LOADING;
    public String REFRESH_HEADER_RELEASE;
    public String REFRESH_HEADER_FINISH;
    public String REFRESH_HEADER_FAILED;
    public String REFRESH_HEADER_UPDATE;
    public String REFRESH_HEADER_SECONDARY;

    public Date mLastUpdateTime;
    public TextView mLastUpdateText;
    // The constructor appends the context class name, giving each activity its own saved time.
    public String mLastUpdateKey = "LAST_UPDATE_TIME";
    public boolean mEnableLastTime = true;

    public DateFormat mFormat;
    // Stays null when the constructor returns early inside an activity that holds fragments; times
    // are then shown but not saved.
    public SharedPreferences mShared;

    public ClassicsHeader(Context context) {
        super(context, null, 0);
        View.inflate(context, R.layout.srl_classics_header, this);
        ImageView arrowView = (ImageView) findViewById(R.id.srl_classics_arrow);
        mArrowView = arrowView;
        TextView updateView = mLastUpdateText = (TextView) findViewById(R.id.srl_classics_update);
        ImageView progressView = (ImageView) findViewById(R.id.srl_classics_progress);
        mProgressView = progressView;
        mTitleText = (TextView) findViewById(R.id.srl_classics_title);
        // With a null attribute set, values come only from the theme and style defaults.
        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.ClassicsHeader);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).topMargin =
                ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextTimeMarginTop, DensityUtils.dp2px(0.0F));
        lpArrow.rightMargin = lpProgress.rightMargin =
                ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlDrawableMarginRight, DensityUtils.dp2px(20.0F));
        // Each size falls back to the current layout value when its attribute is absent.
        // srlDrawableSize is read last, so when set it overrides both the arrow and progress
        // sizes.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);
        mFinishDuration = ta.getInt(R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        mEnableLastTime = ta.getBoolean(R.styleable.ClassicsHeader_srlEnableLastTime, mEnableLastTime);
        // The attribute is an index into SpinnerStyle.styles and must lie within that array, or an
        // ArrayIndexOutOfBoundsException is thrown.
        mSpinnerStyle = SpinnerStyle.styles[ta.getInt(R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // A drawable from attributes wins; otherwise a default grey arrow is created only if the
        // layout gave the view none.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableArrow));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.paint.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsHeader_srlDrawableProgress));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.paint.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTitle, DensityUtils.dp2px(16.0F)));
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSizeTime)) {
            mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.ClassicsHeader_srlTextSizeTime, DensityUtils.dp2px(12.0F)));
        }

        if (ta.hasValue(R.styleable.ClassicsHeader_srlPrimaryColor)) {
            applyPrimaryColor(ta.getColor(R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlAccentColor)) {
            int accentColor = ta.getColor(R.styleable.ClassicsHeader_srlAccentColor, 0);
            // The update text takes the accent colour with its alpha forced to 0xcc; 0xff336699
            // becomes 0xcc336699.
            mLastUpdateText.setTextColor((accentColor & 0x00ffffff) | 0xcc000000);
            super.setPrimaryColor(accentColor);
        }

        // Each text uses its attribute when present, otherwise the library's string resource.
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextPulling)) {
            REFRESH_HEADER_PULLING = ta.getString(R.styleable.ClassicsHeader_srlTextPulling);
        } else {
            REFRESH_HEADER_PULLING = context.getString(R.string.srl_header_pulling);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextLoading)) {
            REFRESH_HEADER_LOADING = ta.getString(R.styleable.ClassicsHeader_srlTextLoading);
        } else {
            REFRESH_HEADER_LOADING = context.getString(R.string.srl_header_loading);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRelease)) {
            REFRESH_HEADER_RELEASE = ta.getString(R.styleable.ClassicsHeader_srlTextRelease);
        } else {
            REFRESH_HEADER_RELEASE = context.getString(R.string.srl_header_release);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFinish)) {
            REFRESH_HEADER_FINISH = ta.getString(R.styleable.ClassicsHeader_srlTextFinish);
        } else {
            REFRESH_HEADER_FINISH = context.getString(R.string.srl_header_finish);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextFailed)) {
            REFRESH_HEADER_FAILED = ta.getString(R.styleable.ClassicsHeader_srlTextFailed);
        } else {
            REFRESH_HEADER_FAILED = context.getString(R.string.srl_header_failed);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextSecondary)) {
            REFRESH_HEADER_SECONDARY = ta.getString(R.styleable.ClassicsHeader_srlTextSecondary);
        } else {
            REFRESH_HEADER_SECONDARY = context.getString(R.string.srl_header_secondary);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextRefreshing)) {
            REFRESH_HEADER_REFRESHING = ta.getString(R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
            REFRESH_HEADER_REFRESHING = context.getString(R.string.srl_header_refreshing);
        }
        if (ta.hasValue(R.styleable.ClassicsHeader_srlTextUpdate)) {
            REFRESH_HEADER_UPDATE = ta.getString(R.styleable.ClassicsHeader_srlTextUpdate);
        } else {
            REFRESH_HEADER_UPDATE = context.getString(R.string.srl_header_update);
        }
        // The update text is used as a SimpleDateFormat pattern, so a custom srlTextUpdate must be
        // a valid pattern or this throws IllegalArgumentException.
        mFormat = new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault());

        // All attribute reads must come before recycle; the array may not be used afterwards.
        ta.recycle();

        progressView.animate().setInterpolator(null);
        updateView.setVisibility(mEnableLastTime ? VISIBLE : GONE);
        // In the layout editor the header previews its refreshing look with the arrow hidden; at
        // runtime it starts in its pulling look with the progress image hidden.
        mTitleText.setText(isInEditMode() ? REFRESH_HEADER_REFRESHING : REFRESH_HEADER_PULLING);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

        // inside an activity that already holds fragments the time is not restored from preferences
        try {
            // A context that is not a FragmentActivity throws ClassCastException here; it is
            // caught, so execution goes on to the preferences path.
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            if (manager != null && manager.getFragments().size() > 0) {
                setLastUpdateTime(new Date());
                // Returning here skips the preferences setup, so mShared stays null and later
                // times are never saved.
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        mLastUpdateKey += context.getClass().getName();
        mShared = context.getSharedPreferences("ClassicsHeader", 0);
        // With no saved value the current time is used, and setLastUpdateTime then writes it back.
        setLastUpdateTime(new Date(mShared.getLong(mLastUpdateKey, System.currentTimeMillis())));
    }

    //<editor-fold desc="ViewOptions">
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        // Visibility changes at once; the layout status is touched only when this view is attached
        // to a controller.
        mLastUpdateText.setVisibility(enable ? VISIBLE : GONE);
        if (mRefreshController != null) {
            // reset the height status of the layout's header or footer slot this view occupies
            SmartRefreshLayout.k_2 kernel = (SmartRefreshLayout.k_2) mRefreshController;
            if (equals(kernel.this$0.ʻﹶ)) {
                SmartRefreshLayout layout = kernel.this$0;
                DimensionStatus status = layout.ʻי;
                if (status.notified) {
                    layout.ʻי = status.unNotify();
                }
            } else if (equals(kernel.this$0.ʻﾞ)) {
                SmartRefreshLayout layout = kernel.this$0;
                DimensionStatus status = layout.ʻٴ;
                if (status.notified) {
                    layout.ʻٴ = status.unNotify();
                }
            }
        }
        return this;
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        // The text is always updated. The time is saved, with apply as an asynchronous write, only
        // when preferences exist and not in the layout editor.
        mLastUpdateTime = time;
        mLastUpdateText.setText(mFormat.format(time));
        if (mShared != null && !isInEditMode()) {
            mShared.edit().putLong(mLastUpdateKey, time.getTime()).apply();
        }
        return this;
    }

    @Override
    public ClassicsBase setPrimaryColor(@ColorInt int primaryColor) {
        // The same 0xcc alpha rule applies as for the accent colour; primary 0xff000000 gives text
        // colour 0xcc000000.
        mLastUpdateText.setTextColor((primaryColor & 0x00ffffff) | 0xcc000000);
        super.setPrimaryColor(primaryColor);
        return this;
    }

    //</editor-fold>

    //<editor-fold desc="RefreshTitle">
    @Override
    public void onStateChanged(Request refreshLayout, RefreshState oldState, RefreshState newState) {
        // Branches are chosen by RefreshState ordinals, so reordering that enum changes which
        // branch runs; ordinals without a case leave the header unchanged.
        switch (newState.ordinal()) {
            case 0:
                // Only this case restores the update line before sharing the pulling look with
                // case 1.
                mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
                // falls through
            case 1:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0);
                break;
            case 5:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                // The arrow turns 180 degrees here and rotates back to 0 in the secondary and
                // pulling cases.
                mArrowView.animate().rotation(180);
                break;
            case 7:
                mTitleText.setText(REFRESH_HEADER_SECONDARY);
                mArrowView.animate().rotation(0);
                break;
            case 9:
            case 11:
                // Both ordinals show the refreshing text and hide the arrow; progress visibility
                // is not changed here.
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                mArrowView.setVisibility(GONE);
                break;
            case 12:
                mArrowView.setVisibility(GONE);
                // INVISIBLE keeps the update line's space in the layout; GONE is used only when
                // the line is disabled.
                mLastUpdateText.setVisibility(mEnableLastTime ? INVISIBLE : GONE);
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
        }

    }
    //</editor-fold>

    //<editor-fold desc="RefreshHeader">
    @Override
    public int onFinish(Request refreshLayout, boolean isSuccess) {
        // Only success stamps a new time, and only if a time was already set; the return value
        // comes from ClassicsBase.onFinish.
        if (isSuccess) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
            if (mLastUpdateTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        return super.onFinish(refreshLayout, isSuccess);
    }
    //</editor-fold>
}
