// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private float valueTextSize = 10f;

    public ChartData(List<T> dataSets) { mDataSets = dataSets == null ? new ArrayList<>() : dataSets; }

    public int getDataSetCount() { return mDataSets.size(); }
    public T getDataSetByIndex(int index) { return mDataSets.get(index); }
    public List<T> getDataSets() { return mDataSets; }
    public void notifyDataChanged() { }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public float getValueTextSize() { return valueTextSize; }
}
