/*
 * Works out the alpha for one view: full opacity normally, and a themed value while the view is
 * pressed or disabled, each effect switchable by a flag. The view is held weakly, so every
 * dispatch becomes a no-op once the view is gone. Host views call dispatchEnabled and
 * dispatchPressed from their own setEnabled and setPressed.
 */
package app.alpha;

import android.view.View;

import com.qmuiteam.qmui.R;

import java.lang.ref.WeakReference;

import app.util.ThemeUtils;

public class AlphaViewHelper {

    public float pressedAlpha = 0.5f;
    public float disabledAlpha = 0.5f;
    public boolean changeAlphaWhenPress = true;
    public boolean changeAlphaWhenDisable = true;

    public WeakReference<View> view;

    /**
     * The 0.5 field defaults are replaced by the theme's pressed and disabled alpha attributes.
     */
    public AlphaViewHelper(View view) {
        this.view = new WeakReference<>(view);
        pressedAlpha = ThemeUtils.getAttrFloat(view.getContext(), R.attr.qmui_alpha_pressed);
        disabledAlpha = ThemeUtils.getAttrFloat(view.getContext(), R.attr.qmui_alpha_disabled);
    }

    public void dispatchPressed(View eventView, boolean pressed) {
        View view = this.view.get();
        if (view == null) {
            return;
        }
        // A disabled view keeps its disabled alpha while pressed; with changeAlphaWhenDisable off,
        // its alpha is left as it was.
        if (eventView.isEnabled()) {
            view.setAlpha(changeAlphaWhenPress && pressed && eventView.isClickable() ? pressedAlpha : 1f);
        } else {
            if (changeAlphaWhenDisable) {
                view.setAlpha(disabledAlpha);
            }
        }
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        View view = this.view.get();
        if (view != null) {
            dispatchEnabled(view, view.isEnabled());
        }
    }

    public void dispatchEnabled(View eventView, boolean enabled) {
        View view = this.view.get();
        if (view == null) {
            return;
        }
        float alpha;
        if (changeAlphaWhenDisable && !enabled) {
            alpha = disabledAlpha;
        } else {
            alpha = 1f;
        }
        // When another view reports the change, the held view is brought to the same enabled
        // state, and setEnabled is skipped when the states already match.
        if (eventView != view) {
            if (view.isEnabled() != enabled) {
                view.setEnabled(enabled);
            }
        }
        view.setAlpha(alpha);
    }

}
