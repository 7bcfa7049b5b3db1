/*
 * Wraps another Drawable and forwards drawing, state, bounds, level, tint and filter calls to it,
 * so the wrapper stands in for the inner drawable wherever a Drawable is expected. The constructor
 * registers the wrapper as the inner drawable's callback; the three Callback methods then relay
 * invalidate and schedule requests out through the wrapper's own callback to the host. The
 * delegating methods dereference wrapped without a null check, so a wrapper built around null
 * throws NullPointerException on first use.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class WrappedDrawable extends Drawable implements Drawable.Callback {

    /**
     * Assigning this field directly does not register the wrapper as the new drawable's callback,
     * as the constructor does.
     */
    public Drawable wrapped;

    public WrappedDrawable(Drawable drawable) {
        if (wrapped != null) wrapped.setCallback(null);
        this.wrapped = drawable;
        if (drawable != null) drawable.setCallback(this);
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | makes both the wrapper and the inner drawable update visibility;
        // the result is true if either changed.
        return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        // Returns the inner drawable's current frame, not the wrapper itself.
        return wrapped.getCurrent();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrapped.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public boolean isAutoMirrored() {
        return wrapped.isAutoMirrored();
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The base class stores the wrapper's bounds before calling this hook, and the same
        // rectangle is pushed down so both stay aligned.
        wrapped.setBounds(bounds);
    }

    @Override
    public boolean onLevelChange(int level) {
        // The base setLevel invalidates the wrapper only when this returns true, that is, when the
        // inner drawable reports a change.
        return wrapped.setLevel(level);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        wrapped.setAutoMirrored(mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        wrapped.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        wrapped.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        wrapped.setHotspot(x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        wrapped.setHotspotBounds(left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return wrapped.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        wrapped.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        wrapped.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        wrapped.setTintMode(tintMode);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Ignores which drawable asked and invalidates the wrapper, whose own callback then
        // redraws the host.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
