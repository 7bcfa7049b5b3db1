/*
 * Gives a widget of type f_2 alpha feedback: every setEnabled and setPressed call is passed on to
 * an AlphaViewHelper, which fades the view when it is disabled or pressed. The helper is created
 * on first use and holds only a weak reference back to this view. Both flag setters also create
 * the helper, and the disable flag takes effect at once.
 */
package app.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.f_2;

public class AlphaAppCompatButton extends f_2 {

    public AlphaViewHelper alphaHelper;

    public AlphaAppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaAppCompatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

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
     * Passing this view as eventView lets the helper skip calling setEnabled back on it, so the
     * override cannot recurse.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().dispatchEnabled(this, enabled);
    }

    /**
     * The helper applies the pressed alpha only while this view is enabled and clickable.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().dispatchPressed(this, pressed);
    }
}
