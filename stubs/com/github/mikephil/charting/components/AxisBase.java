// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    public int mDecimals;
    protected int mGridColor = 0xFFA0A0A0;
    protected float mGridLineWidth = 1f;
    protected int mAxisLineColor = 0xFFA0A0A0;
    protected float mAxisLineWidth = 1f;
    protected int mLabelCount = 6;
    /** The values the axis labels stand at, and how many there are (set when the chart draws). */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;
    protected float mSpaceMin;
    protected float mSpaceMax;
    protected float[] mGridDash;

    public void setValueFormatter(IAxisValueFormatter formatter) { mAxisValueFormatter = formatter; }
    public IAxisValueFormatter getValueFormatter() { return mAxisValueFormatter; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    /**
     * Granularity, grid and axis-line styling, axis spaces and the grid dash are only stored; this
     * stub's charts never read them, unlike MPAndroidChart, which applies them when computing and
     * drawing the axis.
     */
    public void setGranularity(float granularity) { mGranularity = granularity; mGranularityEnabled = true; }
    public float getGranularity() { return mGranularity; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setGridColor(int color) { mGridColor = color; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }
    public void setLabelCount(int count) { mLabelCount = count; }
    public int getLabelCount() { return mLabelCount; }
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }
    public boolean hasCustomMinimum() { return mCustomAxisMin; }
    public boolean hasCustomMaximum() { return mCustomAxisMax; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setSpaceMin(float space) { mSpaceMin = space; }
    public void setSpaceMax(float space) { mSpaceMax = space; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { mGridDash = new float[]{lineLength, spaceLength, phase}; }

    /** The label text of an axis value: the formatter's, else the number. */
    public String getFormattedLabel(float value) {
        return mAxisValueFormatter != null ? mAxisValueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
