/*
 * Abstract binding base that keeps a final reference to a horizontal bar chart view and exposes
 * two bound variables, a Book and a map from string keys to RegisterItem values, whose setters
 * each subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import java.util.Map;

import app.model.RegisterItem;
import app.beans.Book;

public abstract class ChartBinding4 extends ViewDataBinding {

    public final HorizontalBarChart barChart;
    public Book chartData;
    public Map<String, RegisterItem> seriesMap;

    public ChartBinding4(Object bindingComponent, View root, int localFieldCount
            , HorizontalBarChart barChart
    ) {
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
    }

    public abstract void setChartData(Book chartData);

    public abstract void setSeriesMap(Map<String, RegisterItem> seriesMap);
}
