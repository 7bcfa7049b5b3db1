// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/** Axis labels of large values with a thousands suffix: 1500 → "1.5k", 2000000 → "2m". */
public class LargeValueFormatter implements IAxisValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.##");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        double v = value;
        int step = 0;
        while (Math.abs(v) >= 1000 && step < SUFFIX.length - 1) {
            v /= 1000;
            step++;
        }
        return format.format(v) + SUFFIX[step];
    }
}
