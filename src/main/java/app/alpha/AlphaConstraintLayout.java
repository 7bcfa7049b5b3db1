/*
 * Makes a ConstraintLayout fade as a whole while disabled or pressed, by sending its enabled and
 * pressed changes to a lazily built AlphaViewHelper. The helper reads its alpha values from the
 * theme when it is built and keeps only a weak reference to this layout. The layout must be
 * clickable for the pressed fade to show.
 */
package app.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class AlphaConstraintLayout extends ConstraintLayout {

    public AlphaViewHelper alphaHelper;

    public AlphaConstraintLayout(Context context) {
        super(context);
    }

    public AlphaConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Built on first use, whether by a state change or by a flag setter.
     */
    private AlphaViewHelper getAlphaViewHelper() {
        if (alphaHelper == null) {
            alphaHelper = new AlphaViewHelper(this);
        }
        return alphaHelper;
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().changeAlphaWhenPress = changeAlphaWhenPress;
    }

    /**
     * super runs first so the view's own state is already updated when the helper applies the
     * alpha.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().dispatchEnabled(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().dispatchPressed(this, pressed);
    }

}
