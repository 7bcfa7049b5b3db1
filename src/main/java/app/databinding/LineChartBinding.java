/*
 * Redraws a line chart from three inputs held by the superclass: a style object, a data object and
 * a loading flag. Each setter stores its value, sets a dirty bit and requests a rebind. The style
 * and data objects are also observed, so their own changes reach onFieldChange and set the same
 * bits. executeBindings takes and clears the bits under the lock and, if any bit is set, passes
 * all three values to ChartBinder.renderChart.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.beans.Memo;
import app.model.TimestampedSeries;
import app.ui.ChartBinder;

import com.github.mikephil.charting.charts.LineChart;

public class LineChartBinding extends ChartBinding3 {
/**
 * Bits: 0x1 style, 0x2 data, 0x4 loading, and 0x8 for the first full bind set by the constructor.
 */
public long mDirtyFlags = -1L;

  public LineChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
  }
  private LineChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (LineChart) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // this.root is the superclass field holding slot 0, while the bare root two lines down is the
    // constructor parameter.
    this.chart.setTag(null);
    this.root.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeChartStyle((TimestampedSeries) object, fieldId);
        case 1 :
            return onChangeChartData((Memo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeChartStyle(TimestampedSeries ChartStyle, int fieldId) {
    // fieldId 0 means the whole object changed; changes to any other property of the style are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeChartData(Memo chartData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        TimestampedSeries chartStyle = this.chartStyle;
        Memo chartData = this.chartData;
        boolean loading = this.loading;

    // 0xf covers all four bits, so any single change redraws with every input. For example,
    // setLoading sets 0x4, and 0x4 & 0xf is nonzero. Flags are cleared before the fields are read,
    // so a setter that runs during this pass sets its bit again and triggers another pass.
    if ((dirtyFlags & 0xfL) != 0) {
      ChartBinder.renderChart(this.chart, chartStyle, chartData, loading);
    }
  }
  @Override
  public void setChartStyle(@Nullable TimestampedSeries ChartStyle) {
    // Slot 0 matches case 0 in onFieldChange; registering a new object replaces the observer on
    // the old one.
    updateRegistration(0, ChartStyle);
    this.chartStyle = ChartStyle;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setChartData(@Nullable Memo chartData) {
    updateRegistration(1, chartData);
    this.chartData = chartData;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override
  public void setLoading(boolean loading) {
    this.loading = loading;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
}
