/*
 * Builds a small tip dialog from a tip type and an optional text. Builder.build creates the dialog
 * and a TipDialogLayout. It then adds a loading spinner or a status icon, depending on the type,
 * and a text view when text is given. One pooled SkinAttrBuilder records the skin attribute for
 * each view and is recycled before the layout becomes the container's content.
 */
package app.tipdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.skin.SkinApplier;
import app.skin.SkinAttrBuilder;
import app.theme.ThemeUtils;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class TipDialog extends BaseDialog {
    public TipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Touches outside the dialog never dismiss it, even though build() still makes it
        // cancelable.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public Context context;
        // 0: none, 1: loading, 2: success, 3: error, 4: info
        public int tipType = 0;
        /**
         * Optional text: when it is null or empty, no text view is added.
         */
        public CharSequence text;
        public Builder(Context context){
            this.context = context;
        }

        public TipDialog build() {
            // The dialog is created with the QMUI tip dialog style.
            TipDialog dialog = new TipDialog(context, R.style.QMUI_TipDialog);
            dialog.setCancelable(true);
            dialog.setCustomView(null);

            // Views are created with the dialog's own context, so theme attributes resolve against
            // the style passed to the dialog.
            Context context = dialog.getContext();
            TipDialogLayout rootLayout = new TipDialogLayout(context);
            // One builder is reused for every view. Before the icon and the text are registered,
            // its attrs are cleared, so each apply call carries only that view's own attribute.
            SkinAttrBuilder builder = SkinAttrBuilder.obtain();
            if (tipType == 1) {
                QMUILoadingView loadingView = new QMUILoadingView(context, null);
                int skinRes = R.attr.qmui_skin_support_tip_dialog_loading_color;
                // The color is read from the theme now, and the same attribute is also registered
                // with SkinApplier through the builder.
                @ColorInt int color = ThemeUtils.getColor(context.getTheme(), skinRes);
                loadingView.setColor(color);
                loadingView.setSize(ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_loading_size));
                builder.addTintColor(skinRes);
                SkinApplier.apply(loadingView, builder);
                rootLayout.addView(loadingView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                );
            } else if ((tipType == 2 || tipType == 3)
                    || tipType == 4) {
                AppCompatImageView imageView = new AppCompatImageView(context, null);
                Drawable drawable;
                builder.attrs.clear();;
                if (tipType == 2) {
                    int skinRes = R.attr.qmui_skin_support_tip_dialog_icon_success_src;
                    drawable = ThemeUtils.getDrawable(context, context.getTheme(), skinRes);
                    builder.addSrc(skinRes);
                } else if (tipType == 3) {
                    int skinRes = R.attr.qmui_skin_support_tip_dialog_icon_error_src;
                    drawable = ThemeUtils.getDrawable(context, context.getTheme(), skinRes);
                    builder.addSrc(skinRes);
                } else {
                    int skinRes = R.attr.qmui_skin_support_tip_dialog_icon_info_src;
                    drawable = ThemeUtils.getDrawable(context, context.getTheme(), skinRes);
                    builder.addSrc(skinRes);
                }
                imageView.setImageDrawable(drawable);
                SkinApplier.apply(imageView, builder);
                rootLayout.addView(imageView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                );
            }

            // TextUtils.isEmpty treats both null and "" as empty. With type 0 and no text, the
            // layout stays empty.
            if (!TextUtils.isEmpty(text)) {
                QMUISpanTouchFixTextView tipTextView = new QMUISpanTouchFixTextView(context, null);
                tipTextView.setEllipsize(TextUtils.TruncateAt.END);
                tipTextView.setId(R.id.qmui_tip_content_id);
                tipTextView.setGravity(Gravity.CENTER);
                tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_text_size));
                int skinRes = R.attr.qmui_skin_support_tip_dialog_text_color;
                tipTextView.setTextColor(ThemeUtils.getColor(context.getTheme(), skinRes));
                tipTextView.setText(text);
                builder.attrs.clear();
                builder.addTextColor(skinRes);
                SkinApplier.apply(tipTextView, builder);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The top margin separates the text from the spinner or icon above it. It depends
                // only on tipType != 0, so a value outside 1 to 4, such as 5, adds no icon but
                // still adds the margin.
                if (tipType != 0) {
                    llp.topMargin = ThemeUtils.getDimen(context, R.attr.qmui_tip_dialog_text_margin_top);
                }

                rootLayout.addView(tipTextView, llp);
            }

            // The builder goes back to the pool only after its last use and must not be touched
            // after this.
            SkinAttrBuilder.recycle(builder);
            dialog.getContainer().setContentView(rootLayout);

            return dialog;
        }
    }
}
