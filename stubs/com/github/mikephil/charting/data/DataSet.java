// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean highlightEnabled = true;
    private IValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public String getLabel() { return label; }
    public List<T> getValues() { return mEntries; }
    public void setValues(List<T> values) { mEntries = values; }
    public void notifyDataSetChanged() { }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public T getEntryForIndex(int index) { return mEntries.get(index); }
    @Override public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    /** Several colours: the stand-in draws every entry in the first. */
    public void setColors(int... colors) { if (colors.length > 0) color = colors[0]; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public int getValueTextColor() { return valueTextColor; }
    /**
     * This stub's charts never draw values, so drawValues, the value text colour, icons and the
     * formatter change nothing on screen, unlike MPAndroidChart, which draws each entry's value by
     * default.
     */
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setValueFormatter(IValueFormatter formatter) { valueFormatter = formatter; }

    /** The text drawn over an entry: the formatter's, else the number. */
    public String getFormattedValue(T entry) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(entry.getY(), entry) : String.valueOf(entry.getY());
    }
}
