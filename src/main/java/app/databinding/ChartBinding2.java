/*
 * Keeps a chart layout in step with three bound values: a series model, memo data and a loading
 * flag. Setters and observable-field callbacks OR a bit into dirtyFlags under the instance lock
 * (0x1 model, 0x2 data, 0x4 loading) and then request a rebind. executeBindings takes and clears
 * the bits atomically, then passes all three current values to ChartBinder.renderChart. The
 * constructor seeds bit 0x8 so the first pass renders even if no setter has been called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.zenlelia.powerinsight.R;

import app.beans.Memo;
import app.model.TimestampedSeries;
import app.ui.ChartBinder;

public class ChartBinding2 extends ChartBinding {
  /**
   * ViewDataBinding.mapBindings uses this table to put the loading_text view into slot 2 of the
   * three-slot array that the private constructor reads.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loading_text, 2);
  }

  /**
   * The constructor replaces this with 0x8, so only the seed bit is pending before the first bind.
   */
  public long dirtyFlags = -1L;


  public ChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
    // Slot 0 is the series model registered in setChartModel and slot 1 is the memo registered in
    // setChartData. An unknown slot reports no change, so no rebind is scheduled.
    switch (localFieldId) {
      case 0 :
        return onChangeChartModel((TimestampedSeries) variable, fieldId);
      case 1 :
        return onChangeChartData((Memo) variable, fieldId);
      default :
        return false;
    }
  }

  private boolean onChangeChartModel(TimestampedSeries ChartModel, int fieldId) {
    // Only field id 0 marks the model dirty. Any other field id returns false and leaves the chart
    // as it is.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeChartData(Memo ChartData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLoading(boolean Loading) {
    // The loading flag is a plain boolean with no observer slot, so the 0x4 bit set here is the
    // only way a change to it reaches the chart.
    this.mLoading = Loading;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public void setChartModel(TimestampedSeries ChartModel) {
    // updateRegistration moves the slot-0 change listener from the previous model to this one, so
    // later field changes of the new model reach onFieldChange.
    updateRegistration(0, ChartModel);
    this.mChartModel = ChartModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }

  @Override
  public void setChartData(Memo ChartData) {
    updateRegistration(1, ChartData);
    this.mChartData = ChartData;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared in one locked step. A change that lands while the chart is
    // rendering sets fresh bits and triggers another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final TimestampedSeries chartModel = this.mChartModel;
    final Memo chartData = this.mChartData;
    final boolean loading = this.mLoading;
    // Mask 0xf covers bits 0x1, 0x2, 0x4 and 0x8. For example, a loading change alone (0x4) still
    // re-renders with the current model and data, because renderChart takes all three together.
    if ((dirtyFlags & 0xfL) != 0) {
      ChartBinder.renderChart(this.chart, chartModel, chartData, loading);
    }
  }

  private ChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        ,(LineChart) bindings[1], (AppCompatTextView) bindings[2]);
    this.chart.setTag(null);
    ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    // Tagging the root lets the binding be looked up again from its view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }
}
