// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
// Draws its data plainly (lines or bars scaled into the view, the description and the axis labels) and reports a
// tap on an entry of a set with highlighting enabled to its OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xFFF7BD33;
    protected float extraTop, extraLeft, extraBottom, extraRight;
    private int maxVisibleValueCount = 100;
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) { mData = data; invalidate(); }
    public T getData() { return mData; }
    public void clear() { mData = null; invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }
    /**
     * Both animations only redraw at once, with no animation over the given duration, unlike
     * MPAndroidChart.
     */
    public void animateX(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }
    public float getExtraTopOffset() { return extraTop; }
    public float getExtraLeftOffset() { return extraLeft; }
    public float getExtraBottomOffset() { return extraBottom; }
    public float getExtraRightOffset() { return extraRight; }
    public Description getDescription() { return description; }
    /**
     * The legend is handed out for setup but never drawn here, unlike MPAndroidChart, which draws
     * it by default.
     */
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public void setExtraTopOffset(float offset) { extraTop = offset; }
    public void setExtraLeftOffset(float offset) { extraLeft = offset; }
    public void setExtraBottomOffset(float offset) { extraBottom = offset; }
    public void setExtraRightOffset(float offset) { extraRight = offset; }
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }
    public int getMaxVisibleValueCount() { return maxVisibleValueCount; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }

    protected boolean hasEntries() {
        if (mData == null) return false;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getEntryCount() > 0) return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(description.getTextColor());
            paint.setTextAlign(description.getTextAlign());
            paint.setTextSize(description.getTextSize() * getResources().getDisplayMetrics().density);
            float x = Float.isNaN(description.getX()) ? getWidth() - extraRight : description.getX();
            float y = Float.isNaN(description.getY()) ? getHeight() - extraBottom : description.getY();
            canvas.drawText(description.getText(), x, y, paint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** The entry drawn nearest to view position x, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) return super.onTouchEvent(event);
        // No highlight indicator is drawn and no drag, pinch or fling is handled, unlike
        // MPAndroidChart.
        if (event.getAction() == MotionEvent.ACTION_UP && selectionListener != null) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            if (h == null) {
                selectionListener.onNothingSelected();
            } else {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e.getX() == h.getX()) {
                        selectionListener.onValueSelected(e, h);
                        break;
                    }
                }
            }
        }
        return true;
    }
}
