// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    protected int mTextColor = 0xFF000000;
    protected float mYOffset = 5f;

    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getTextSize() { return mTextSize; }
    public void setTextSize(float size) { mTextSize = size; }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float offset) { mYOffset = offset; }
}
