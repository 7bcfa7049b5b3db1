// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    protected boolean mDrawZeroLine;
    protected int mZeroLineColor = 0xFF808080;
    protected float mZeroLineWidth = 1f;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
    public void setZeroLineColor(int color) { mZeroLineColor = color; }
    public void setZeroLineWidth(float width) { mZeroLineWidth = width; }
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }
}
