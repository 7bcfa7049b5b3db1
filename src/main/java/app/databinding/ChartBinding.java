/*
 * Abstract data-binding class for a layout with a line chart and a title text view, which the
 * constructor stores once as final fields. It declares three layout variables, a TimestampedSeries
 * model, a Memo and a loading flag, whose setters a generated subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import app.model.TimestampedSeries;
import app.beans.Memo;

public abstract class ChartBinding extends ViewDataBinding {
  public final LineChart chart;

  public TimestampedSeries mChartModel;

  public Memo mChartData;

  public boolean mLoading;

  public final AppCompatTextView titleView;

  public ChartBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChart chart,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.titleView = titleView;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setChartModel(TimestampedSeries chartModel);

  public abstract void setChartData(Memo chartData);
}
