// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The shadow flag is stored, but nothing here draws it; MPAndroidChart draws a shadow behind
     * each bar when this is on.
     */
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setFitBars(boolean enabled) { fitBars = enabled; }

    @Override
    protected void computeRange() {
        super.computeRange();
        // The x range is always widened by half a bar width, whatever setFitBars set;
        // MPAndroidChart widens it only when fit-bars is on.
        float half = mData.getBarWidth() / 2;
        minX -= half;
        maxX += half;
        minY = Math.min(minY, 0);
    }

    @Override
    protected void drawSets(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(mData.getValueTextSize());
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                paint.setColor(set instanceof BarDataSet ? ((BarDataSet) set).getBarColor(i) : set.getColor());
                canvas.drawRect(toPixelX(e.getX() - half), toPixelY(Math.max(e.getY(), 0)), toPixelX(e.getX() + half),
                        toPixelY(Math.min(e.getY(), 0)), paint);
                if (set instanceof BarDataSet && ((BarDataSet) set).isDrawValuesEnabled()) {
                    float y = drawValueAboveBar ? toPixelY(e.getY()) - 2 : toPixelY(e.getY()) + mData.getValueTextSize();
                    canvas.drawText(((BarDataSet) set).getFormattedValue(e), toPixelX(e.getX()), y, paint);
                }
            }
        }
    }
}
