/*
 * Extends GradientDrawable with a corner radius kept at half the shorter side of its bounds, which
 * gives a pill shape, and with a stroke whose colour follows the drawable state.
 */
package ui.rounded;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * A GradientDrawable with
 * - pill radius
 * - colored stroke
 */
public class RoundedGradientDrawable extends GradientDrawable {

    // defaults
    public static final int DEFAULT_STROKE_WIDTH = 0;

    public boolean autoPillRadius = true; // adjust corner radius based on bounds
    public int strokeWidth = DEFAULT_STROKE_WIDTH;
    public ColorStateList strokeColors;

    @Override
    public boolean isStateful() {
        // Reporting stateful when the stroke colours vary by state makes onStateChange get called.
        return strokeColors != null && strokeColors.isStateful() || super.isStateful();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        if (autoPillRadius) {
            final int boundShortSide = Math.min(bounds.width(), bounds.height());
            // Example: bounds of 200 by 48 give a radius of 24; integer division rounds an odd
            // side of 49 down to 24.
            setCornerRadius(boundShortSide / 2);
        }
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean invalidateSelf = super.onStateChange(stateSet);

        if (strokeColors != null) {
            // The colour is chosen for the current state, with 0 as the fallback; returning true
            // asks for a redraw even when the gradient itself did not change.
            final int color = strokeColors.getColorForState(stateSet, 0);
            setStroke(strokeWidth, color);

            invalidateSelf = true;
        }

        return invalidateSelf;
    }
}
