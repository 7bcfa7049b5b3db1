/*
 * A vertical, horizontally centered panel for the tip dialog. It takes its background, padding and
 * corner radius from theme attributes and registers the background for skinning. While measuring,
 * it keeps its size within the theme's maximum width and its minimum width and height.
 */
package app.tipdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.skin.SkinApplier;
import app.skin.SkinAttrBuilder;
import app.theme.ThemeUtils;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class TipDialogLayout extends QMUILinearLayout {
    /**
     * All three size limits are read once from theme dimensions in the constructor.
     */
    public final int maxWidth;
    public final int minWidth;
    public final int minHeight;

    public TipDialogLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int backgroundRadius = ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_radius);

        int skinRes = R.attr.qmui_skin_support_tip_dialog_bg;
        Drawable drawable = ThemeUtils.getDrawable(context, context.getTheme(), skinRes);
        int horizontalPadding = ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_padding_horizontal);
        int verticalPadding = ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_padding_vertical);
        setBackground(drawable);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setRadius(backgroundRadius);
        SkinAttrBuilder builder = SkinAttrBuilder.obtain();
        builder.addBackground(skinRes);
        SkinApplier.apply(this, builder);
        // The builder is returned to the pool as soon as the background attribute has been
        // applied.
        SkinAttrBuilder.recycle(builder);

        maxWidth = ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_max_width);
        minWidth = ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_min_width);
        minHeight = ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_min_height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        boolean done = false;
        // Only the size is capped, and the parent's mode is kept. Example: AT_MOST 1000 with
        // maxWidth 600 becomes AT_MOST 600.
        if (width > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
        }

        // The first pass measures the children inside the capped width. A result smaller than a
        // minimum replaces that spec with EXACTLY at the minimum. The other spec stays as it was.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() < minWidth) {
            done = true;
            // Example: a measured size of 120x80 with minWidth 200 and minHeight 100 gets a second
            // pass with EXACTLY 200 and EXACTLY 100.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY);
        }

        if (getMeasuredHeight() < minHeight) {
            done = true;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY);
        }

        // The second measure pass runs only when a minimum was raised, so usual layouts are
        // measured once.
        if (done) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
