// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.utils;

public class Fill {
    private final int color;

    public Fill(int color) { this.color = color; }
    public int getColor() { return color; }
}
