// Stand-in for jaygoo's RangeSeekBar (not served by the registry): the view the layouts place. It keeps a range
// (min..max), the two thumbs' values and their indicator texts, and tells its listener when the values change.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RangeSeekBar extends View {

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float minInterval = 0f;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max, float minInterval) {
        this.minProgress = min;
        this.maxProgress = max;
        this.minInterval = minInterval;
        setProgress(leftSeekBar.value, rightSeekBar.value);
    }

    /** Puts both thumbs inside the range, at least minInterval apart, and tells the listener (not from the user). */
    public void setProgress(float left, float right) {
        float l = Math.max(minProgress, Math.min(left, maxProgress));
        float r = Math.max(l + minInterval, Math.min(Math.max(right, minProgress), maxProgress));
        if (r > maxProgress) {
            r = maxProgress;
            l = Math.max(minProgress, r - minInterval);
        }
        leftSeekBar.value = l;
        rightSeekBar.value = r;
        if (listener != null) listener.onRangeChanged(this, l, r, false);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public float getMinInterval() {
        return minInterval;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }
}
