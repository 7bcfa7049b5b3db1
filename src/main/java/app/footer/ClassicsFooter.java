/*
 * A load-more footer view made of an arrow, a progress drawable and a title, all taken from an
 * inflated layout. The constructor reads styled attributes for sizes, drawables, colours, spinner
 * style, finish duration and seven texts, and falls back to built-in defaults and string
 * resources. onStateChanged swaps the title text and the arrow's visibility and rotation as the
 * refresh state moves. The loading flag is set only by setNoMoreData, and while it is true both
 * onStateChanged and onFinish leave the no-more-data text in place.
 */
package app.footer;

import app.classics.ArrowDrawable;
import app.classics.ClassicsBase;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import app.spinner.LoadingSpinnerDrawable;
import app.util.EaseInterpolator;

import com.scwang.smart.refresh.footer.classics.R;

import app.refresh.Request;
import app.refresh.Session;

import levels.RefreshState;
import levels.Variant;

public class ClassicsFooter extends ClassicsBase<ClassicsFooter> implements Session {

    public String pullingText;
    public String loadingText;
    public String releaseText;
    public String refreshingText;
    public String finishText;
    public String failedText;
    public String nothingText;
    /**
     * True means the footer is in no-more-data mode. It starts false and only setNoMoreData
     * changes it.
     */
    public boolean loading = false;

    public ClassicsFooter(Context context) {
        super(context,null,0);
        inflate(context, R.layout.srl_classics_footer,this);
        arrowView = findViewById(R.id.srl_classics_arrow);
        progressView = findViewById(R.id.srl_classics_progress);
        titleView = findViewById(R.id.srl_classics_title);

        // No AttributeSet is passed, so any value given on the view's own XML tag is not read
        // here.
        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

        // The arrow and the progress view share one right margin, with a default of 20dp.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, EaseInterpolator.dp(20.0F));
        // getLayoutDimension returns the current value when an attribute is absent, so each read
        // keeps the layout's size unless it is set. The general srlDrawableSize is read last and
        // overrides both specific sizes: with a progress size of 30px and a drawable size of 24px,
        // the progress view ends at 24px.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // The style's integer code is used as an index into Variant.VARIANTS, and the current
        // style's code is the default. A code outside the array throws
        // ArrayIndexOutOfBoundsException.
        mSpinnerStyle = Variant.VARIANTS[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.code)];
        // A drawable from the attributes always wins. The opaque grey default arrow is made only
        // when the layout gave the view no drawable.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow));
        } else if (arrowView.getDrawable() == null) {
            arrowDrawable = new ArrowDrawable();
            arrowDrawable.paint.setColor(0xFF666666);
            arrowView.setImageDrawable(arrowDrawable);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else if (progressView.getDrawable() == null) {
            progressDrawable = new LoadingSpinnerDrawable();
            progressDrawable.paint.setColor(0xFF666666);
            progressView.setImageDrawable(progressDrawable);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, EaseInterpolator.dp(16.0F)));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            setPrimaryColor(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }
        // Each of the seven texts uses the attribute when it is present and the library's footer
        // string resource otherwise.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextPulling)) {
            pullingText = ta.getString(R.styleable.ClassicsFooter_srlTextPulling);
        } else {
            pullingText = context.getString(R.string.srl_footer_pulling);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextRelease)) {
            releaseText = ta.getString(R.styleable.ClassicsFooter_srlTextRelease);
        } else {
            releaseText = context.getString(R.string.srl_footer_release);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextLoading)) {
            loadingText = ta.getString(R.styleable.ClassicsFooter_srlTextLoading);
        } else {
            loadingText = context.getString(R.string.srl_footer_loading);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextRefreshing)) {
            refreshingText = ta.getString(R.styleable.ClassicsFooter_srlTextRefreshing);
        } else {
            refreshingText = context.getString(R.string.srl_footer_refreshing);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextFinish)) {
            finishText = ta.getString(R.styleable.ClassicsFooter_srlTextFinish);
        } else {
            finishText = context.getString(R.string.srl_footer_finish);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextFailed)) {
            failedText = ta.getString(R.styleable.ClassicsFooter_srlTextFailed);
        } else {
            failedText = context.getString(R.string.srl_footer_failed);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextNothing)) {
            nothingText = ta.getString(R.styleable.ClassicsFooter_srlTextNothing);
        } else {
            nothingText = context.getString(R.string.srl_footer_nothing);
        }
        // The TypedArray is recycled only after its last read, because it must not be used once it
        // is recycled.
        ta.recycle();
        progressView.animate().setInterpolator(null);
        // In the editor preview the loading text shows with the arrow hidden. At run time the
        // pulling text shows with the progress view hidden.
        titleView.setText(isInEditMode() ? loadingText : pullingText);
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Primary colours pass to the base class only for the COLORABLE spinner style; every other
        // style ignores them.
        if (mSpinnerStyle == Variant.COLORABLE) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public void onStateChanged(Request refreshLayout, RefreshState oldState, RefreshState newState) {
        // While no-more-data mode is on, state changes do not touch the title or the arrow.
        View arrowView = this.arrowView;
        if (!loading) {
            // the new state is matched by its position in RefreshState
            switch (newState.ordinal()) {
                // Ordinal 0 makes the arrow visible and then falls through to the pulling text and
                // 180° rotation used for ordinal 2. Ordinals not listed leave the view as it is.
                case 0:
                    arrowView.setVisibility(View.VISIBLE);
                    // fall through
                case 2:
                    titleView.setText(pullingText);
                    arrowView.animate().rotation(180);
                    break;
                case 11:
                    titleView.setText(refreshingText);
                    arrowView.setVisibility(View.GONE);
                    break;
                case 6:
                    titleView.setText(releaseText);
                    // Releasing turns the arrow back to 0°, the reverse of the pulling rotation.
                    arrowView.animate().rotation(0);
                    break;
                // Ordinals 10 and 12 share one layout: the arrow is hidden and the loading text is
                // shown.
                case 10:
                case 12:
                    arrowView.setVisibility(View.GONE);
                    titleView.setText(loadingText);
                    break;
            }
        }
    }
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Nothing changes unless the flag actually flips. Turning it on shows the nothing text and
        // hides the arrow, and turning it off restores the pulling text and the arrow. The method
        // returns true in every case.
        if (loading != noMoreData) {
            loading = noMoreData;
            View arrowView = this.arrowView;
            if (noMoreData) {
                titleView.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                titleView.setText(pullingText);
                arrowView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
    @Override
    public int onFinish(Request request, boolean success) {
        // The base class's finish handling always runs first. In no-more-data mode the title keeps
        // the nothing text and 0 is returned. Otherwise the success or failure text is shown and
        // mFinishDuration is returned as the finish delay.
        super.onFinish(request, success);
        if (!loading) {
            titleView.setText(success ? finishText : failedText);
            return mFinishDuration;
        }
        return 0;
    }
}
