// Stand-in for jaygoo's RangeSeekBar thumb: its value and the text its indicator shows.
package com.jaygoo.widget;

public class SeekBar {
    float value;
    private String indicatorText;

    public void setIndicatorText(String text) {
        this.indicatorText = text;
    }
}
