/*
 * Builds a color filter that tints a drawable for its current state, taking the color from the
 * tint list and applying the given blend mode.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintFilterHelper {

    /**
     * 创建着色颜色过滤器，着色列表或模式为空时返回 null
     */
    public static PorterDuffColorFilter createTintColorFilter(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (tintList == null || tintMode == null) return null;
        // Color for the drawable's current state set, or Color.TRANSPARENT when no entry matches;
        // drawable must be non-null once both tint arguments are given.
        final int color = tintList.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
