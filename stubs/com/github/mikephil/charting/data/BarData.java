// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) { super(dataSets); }
    public BarData(IBarDataSet... dataSets) { super(new java.util.ArrayList<>(java.util.Arrays.asList(dataSets))); }

    public void setBarWidth(float width) { barWidth = width; }
    public float getBarWidth() { return barWidth; }
}
