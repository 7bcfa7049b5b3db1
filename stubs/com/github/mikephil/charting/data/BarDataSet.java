// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<Fill> fills;

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    public void setFills(List<Fill> fills) { this.fills = fills; }

    /** The colour of bar {@code index}: its fill, else the set's colour. */
    public int getBarColor(int index) {
        return fills != null && index < fills.size() ? fills.get(index).getColor() : getColor();
    }
}
