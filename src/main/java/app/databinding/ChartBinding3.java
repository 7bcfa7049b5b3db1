/*
 * Abstract data-binding holder for a layout with a LineChart inside a ConstraintLayout. The
 * constructor stores the two views. Subclasses implement the three setters that take the loading
 * flag, a Memo as chart data and a TimestampedSeries as chart style.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import app.beans.Memo;
import app.model.TimestampedSeries;

public abstract class ChartBinding3 extends ViewDataBinding {
    public final LineChart chart;
    public final ConstraintLayout root;
    public boolean loading;
    public Memo chartData;
    public TimestampedSeries chartStyle;

    public ChartBinding3(Object bindingComponent, View root, int localFieldCount, LineChart chart, ConstraintLayout root2) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        // The root field holds the root2 argument, which is a different value from the root View
        // handed to the superclass.
        this.root = root2;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setChartStyle(TimestampedSeries chartStyle);

    public abstract void setChartData(Memo chartData);
}
