// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    /** The data range on each axis and the area it is drawn into, worked out by {@link #computeRange()}. */
    protected float minX, maxX, minY, maxY;
    protected final RectF content = new RectF();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * Pinch zoom, the grid background and scaling are only stored and never read, so this stub
     * neither zooms nor fills a grid background, unlike MPAndroidChart.
     */
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    protected void computeRange() {
        minX = Float.MAX_VALUE; maxX = -Float.MAX_VALUE; minY = Float.MAX_VALUE; maxY = -Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        }
        if (xAxis.hasCustomMinimum()) minX = xAxis.getAxisMinimum();
        if (xAxis.hasCustomMaximum()) maxX = xAxis.getAxisMaximum();
        if (axisLeft.hasCustomMinimum()) minY = axisLeft.getAxisMinimum();
        // A custom left-axis maximum only raises the top above the data and never lowers it,
        // unlike MPAndroidChart, where setAxisMaximum fixes the top exactly.
        if (axisLeft.hasCustomMaximum()) maxY = Math.max(maxY, axisLeft.getAxisMaximum());
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        float density = getResources().getDisplayMetrics().density;
        content.set(extraLeft + 24 * density, extraTop + 8 * density, getWidth() - extraRight - 8 * density,
                getHeight() - extraBottom - 16 * density);
    }

    protected float toPixelX(float x) { return content.left + (x - minX) / (maxX - minX) * content.width(); }

    protected float toPixelY(float y) { return content.bottom - (y - minY) / (maxY - minY) * content.height(); }

    @Override
    protected void drawData(Canvas canvas) {
        computeRange();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            int count = Math.max(1, xAxis.getLabelCount());
            xAxis.mEntryCount = count + 1;
            xAxis.mEntries = new float[count + 1];
            for (int i = 0; i <= count; i++) {
                xAxis.mEntries[i] = minX + (maxX - minX) * i / count;
            }
            for (int i = 0; i <= count; i++) {
                float value = xAxis.mEntries[i];
                canvas.drawText(xAxis.getFormattedLabel(value), toPixelX(value), getHeight() - extraBottom, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            int count = Math.max(1, axisLeft.getLabelCount());
            for (int i = 0; i <= count; i++) {
                float value = minY + (maxY - minY) * i / count;
                canvas.drawText(axisLeft.getFormattedLabel(value), content.left - 2, toPixelY(value), paint);
            }
        }
        drawSets(canvas);
    }

    protected abstract void drawSets(Canvas canvas);

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; set.isHighlightEnabled() && i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(toPixelX(e.getX()) - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
