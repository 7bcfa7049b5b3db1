// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

public class Description extends ComponentBase {
    private String text = "";
    private float x = Float.NaN;
    private float y = Float.NaN;
    private Paint.Align textAlign = Paint.Align.RIGHT;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public void setPosition(float x, float y) { this.x = x; this.y = y; }
    public float getX() { return x; }
    public float getY() { return y; }
    public Paint.Align getTextAlign() { return textAlign; }
    public void setTextAlign(Paint.Align align) { textAlign = align; }
}
