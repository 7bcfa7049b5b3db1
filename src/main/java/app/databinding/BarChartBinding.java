/*
 * Builds a horizontal bar chart from a Book and a map of register items each time the binding
 * runs. executeBindings walks the book's chapters from last to first and looks up each chapter's
 * link in seriesMap to get a bar value. It colours the lowest and highest bars apart from the
 * rest, then either refreshes the chart's existing data set or configures the chart from scratch
 * and creates a new one. setChartData and setSeriesMap store their input, set a dirty bit and
 * request a rebind. dirtyFlags is read and cleared under the object's lock, so a change made
 * during a pass schedules another pass.
 */
package app.databinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.databinding.library.baseAdapters.BR;

import app.beans.Book;
import app.format.DecimalValueFormatter;
import app.model.RegisterItem;
import app.model.ScaledNumberValue;
import app.ui.ChartLabelFormatter;
import app.ui.StringResolver;
import strings.StringDecoder;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.ArrayList;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BarChartBinding extends ChartBinding4 {

    /**
     * Bit 0x1 marks a changed chartData, 0x2 a changed seriesMap and 0x4 the initial bind; the
     * field starts at -1, with every bit set, until the constructor narrows it.
     */
    public long dirtyFlags = -1L;
    public BarChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's two views into an array (root ConstraintLayout at index 0, chart at
        // index 1); no id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
    }

    private BarChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only chartData, in slot 0, is registered
        // for change callbacks.
        super(bindingComponent, root, 1
                , (HorizontalBarChart) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views, now that they are held in
        // fields.
        this.barChart.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so binding lookups on that view return this
        // instance.
        root.setTag(R.id.dataBinding, this);
        {
            synchronized(this) {
                // Sets only the initial-bind bit 0x4, which falls inside the 0x7 mask tested in
                // executeBindings, so the first pass runs before any setter is called.
                dirtyFlags = 0x4L;
            }
            requestRebind();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step; a setter that runs after this
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Book chartData = this.chartData;
        Map<String, RegisterItem> seriesMap = this.seriesMap;
        // Any of the three bits triggers a full rebuild; there is no separate update per property.
        if ((dirtyFlags & 0x7L) != 0) {
            HorizontalBarChart chart = barChart;
            ArrayList<Book.Chapter> chapters = chartData != null ? chartData.chapters : null;
            // With no book or no chapters, the chart is left as it was and keeps whatever it last
            // showed.
            if (chapters != null && chapters.size() != 0) {
                ArrayList<BarEntry> values = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                int chapterSize = chartData.chapters.size();
                RegisterItem firstItem;
                int decimalPlaces;
                // Decimal places come only from the first chapter's item, and only when that item
                // is a ScaledNumberValue; -1 means no formatter is set later. seriesMap must be
                // non-null here because get is called on it directly.
                if (chapterSize > 0 && (firstItem = seriesMap.get(chartData.chapters.get(0).link)) instanceof ScaledNumberValue) {
                    decimalPlaces = ((ScaledNumberValue) firstItem).decimalPlaces;
                } else {
                    decimalPlaces = -1;
                }
                // Chapters are added in reverse so the first one ends up on top of the horizontal chart
                for (int i = 0; i < chapterSize; i++) {
                    // Example: with chapters A, B, C, i=0 takes C at x=0, i=1 takes B at x=10 and
                    // i=2 takes A at x=20. Labels are added in the same order, so label index
                    // matches bar index.
                    Book.Chapter chapter = chartData.chapters.get(chapterSize - 1 - i);
                    if (TextUtils.isEmpty(chapter.label)) {
                        labels.add("");
                    } else {
                        labels.add(StringResolver.getResourceString(chart.getContext(), chapter.label));
                    }
                    try {
                        // Bars are spaced 10 units apart on x. The height is the item's value text
                        // parsed as a float; a missing item, null text or non-numeric text throws
                        // and is caught below.
                        values.add(new BarEntry(i * 10.0F, Float.valueOf(seriesMap.get(chapter.link).getValueText()).floatValue()));
                    } catch (Exception e) {
                        // Any failure becomes a zero-height bar, so the bar count always equals
                        // the chapter count and stays aligned with labels.
                        values.add(new BarEntry(i * 10.0F, 0.0F));
                    }
                }
                // Find the lowest and highest bars so they can be colored differently
                int minIndex = 0;
                int maxIndex = 0;
                // Both indices start at 0 and ties keep the earlier bar. Because of the else-if, a
                // bar is compared with the maximum only when it is not a new minimum. Example:
                // heights [3, 1, 5] give minIndex 1 at i=1 and maxIndex 2 at i=2.
                for (int i = 0; i < values.size(); i++) {
                    if (values.get(i).getY() < values.get(minIndex).getY()) {
                        minIndex = i;
                    } else if (values.get(i).getY() > values.get(maxIndex).getY()) {
                        float maxValue = values.get(i).getY();
                        maxIndex = i;
                    }
                }
                ArrayList<Fill> colors = new ArrayList<>();
                for (int i = 0; i < values.size(); i++) {
                    // The minimum test comes first, so when every height is equal both indices
                    // stay 0 and bar 0 takes the minimum colour.
                    if (i == minIndex) {
                        colors.add(new Fill(chart.getContext().getColor(2131099725)));
                    } else if (i == maxIndex) {
                        colors.add(new Fill(chart.getContext().getColor(2131099724)));
                    } else {
                        colors.add(new Fill(chart.getContext().getColor(2131099726)));
                    }
                }
                // Tags the chart with the raw title key, before that key is resolved to display
                // text.
                chart.setTag(chartData.title);
                String chartDataTitle = StringResolver.getResourceString(chart.getContext(), chartData.title);
                chartData.minPages.intValue();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Context context = chart.getContext();
                BarDataSet series;
                // Reuse the existing data set when the chart already holds data
                if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                    IBarDataSet firstSet = chart.getData().getDataSetByIndex(0);
                    Intrinsics.checkNotNull(firstSet,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The cast relies on the first set being a BarDataSet, which holds when this
                    // method created it.
                    series = (BarDataSet) firstSet;
                    series.setValues(values);
                    series.notifyDataSetChanged();
                } else {
                    Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    chart.setDrawBarShadow(false);
                    chart.setDrawValueAboveBar(true);
                    chart.getDescription().setEnabled(true);
                    Description description = chart.getDescription();
                    description.setText(chartDataTitle);
                    description.setTextColor(context.getColor(2131099681));
                    description.setTextAlign(Paint.Align.LEFT);
                    description.setTextSize(11.0F);
                    description.setPosition(32.0F, 50.0F);
                    chart.setExtraTopOffset(30.0F);
                    chart.setExtraRightOffset(55.0F);
                    chart.setNoDataText(context.getString(2131821558));
                    // Sets the visible-value limit well above the bar count, so a value is drawn
                    // for every bar.
                    chart.setMaxVisibleValueCount(labels.size() * 10);
                    chart.setPinchZoom(false);
                    chart.setDrawGridBackground(false);
                    chart.setScaleEnabled(false);
                    chart.setTouchEnabled(false);
                    XAxis xAxis = chart.getXAxis();
                    // The x axis starts at -5 so the first bar, centred at 0 with width 7, is not
                    // clipped. Granularity 10 matches the bar spacing, so each label sits under
                    // one bar.
                    xAxis.setAxisMinimum(-5.0F);
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(true);
                    xAxis.setDrawAxisLine(false);
                    xAxis.setDrawLabels(true);
                    xAxis.setGranularity(10.0F);
                    // The formatter gets the reversed labels list; it is created only on this
                    // first-setup path.
                    xAxis.setValueFormatter(new ChartLabelFormatter(labels, 0));
                    xAxis.setLabelCount(labels.size());
                    xAxis.setSpaceMin(10.0F);
                    xAxis.setTextColor(context.getColor(2131099681));
                    chart.getAxisRight().setEnabled(false);
                    YAxis axisLeft = chart.getAxisLeft();
                    axisLeft.setDrawGridLines(false);
                    axisLeft.setDrawAxisLine(true);
                    axisLeft.enableGridDashedLine(10.0F, 10.0F, 0.0F);
                    axisLeft.setLabelCount(5);
                    // The value axis starts at zero, so the zero bars from parse failures sit on
                    // the baseline.
                    axisLeft.setAxisMinimum(0.0F);
                    axisLeft.setTextColor(context.getColor(2131099681));
                    chart.setFitBars(true);
                    chart.animateX(500);
                    chart.getLegend().setEnabled(false);
                    series = new BarDataSet(values, "");
                }
                series.setDrawIcons(false);
                series.setFills(colors);
                // Without a decimal count from a ScaledNumberValue, the set keeps whatever value
                // formatter it already had.
                if (decimalPlaces != -1) {
                    series.setValueFormatter(new DecimalValueFormatter(decimalPlaces, 1));
                }
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(series);
                // A new BarData is built on both paths, wrapping either the reused set or the new
                // one.
                BarData barData = new BarData(dataSets);
                barData.setValueTextSize(AutoSizeUtils.dp2px(chart.getContext(), 3.0F));
                // A width of 7 on 10-unit spacing leaves a 3-unit gap between bars.
                barData.setBarWidth(7.0F);
                chart.setData(barData);
                series.setFills(colors);
                // Both notifications make the chart recompute its cached ranges before the delayed
                // redraw.
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.postInvalidateDelayed(200L);
            }
        }
    }
    /**
     * True while any dirty bit is set, including the initial 0x4 before the first pass.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setChartData(@Nullable app.beans.Book ChartData) {
        // Registers the book in observed slot 0 so its change events reach onFieldChange;
        // registration happens before the field is stored.
        updateRegistration(0, ChartData);
        this.chartData = ChartData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSeriesMap(@Nullable java.util.Map<java.lang.String, app.model.RegisterItem> SeriesMap) {
        // The map is not registered for observation, so changes inside it appear only after
        // another setter call or rebind.
        this.seriesMap = SeriesMap;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeChartData((app.beans.Book) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChartData(app.beans.Book ChartData, int fieldId) {
        // Only whole-object notifications (BR._all) mark chartData dirty. A change to a single
        // property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
