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
import app.chart.BarColor;
import app.format.DecimalValueFormatter;
import app.model.RegisterItem;
import app.model.ScaledNumberValue;
import app.ui.ChartLabelFormatter;
import app.ui.StringResolver;
import strings.StringDecoder;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import java.util.ArrayList;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BarChartBinding extends ChartBinding4 {

    public long dirtyFlags = -1L;
    public BarChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.ˊ(bindingComponent, root, 2, null));
    }

    private BarChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (HorizontalBarChart) bindings[1]
        );
        this.barChart.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        {
            synchronized(this) {
                dirtyFlags = 0x4L;
            }
            requestRebind();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Book chartData = mChartData;
        Map<String, RegisterItem> seriesMap = mSeriesMap;
        if ((dirtyFlags & 0x7L) != 0) {
            HorizontalBarChart chart = barChart;
            ArrayList<Book.Chapter> chapters = chartData.chapters;
            if (chapters != null && chapters.size() != 0) {
                ArrayList<i3.c_2> values = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                int chapterSize = chartData.chapters.size();
                RegisterItem firstItem;
                int decimalPlaces;
                if (chapterSize > 0 && (firstItem = seriesMap.get(chartData.chapters.get(0).link)) instanceof ScaledNumberValue) {
                    decimalPlaces = ((ScaledNumberValue) firstItem).decimalPlaces;
                } else {
                    decimalPlaces = -1;
                }
                // Chapters are added in reverse so the first one ends up on top of the horizontal chart
                for (int i = 0; i < chapterSize; i++) {
                    Book.Chapter chapter = chartData.chapters.get(chapterSize - 1 - i);
                    if (TextUtils.isEmpty(chapter.label)) {
                        labels.add("");
                    } else {
                        labels.add(StringResolver.getResourceString(chart.getContext(), chapter.label));
                    }
                    try {
                        values.add(new i3.c_2(i * 10.0F, Float.valueOf(seriesMap.get(chapter.link).getValue()).floatValue()));
                    } catch (Exception e) {
                        values.add(new i3.c_2(i * 10.0F, 0.0F));
                    }
                }
                // Find the lowest and highest bars so they can be colored differently
                int minIndex = 0;
                int maxIndex = 0;
                for (int i = 0; i < values.size(); i++) {
                    if (values.get(i).ʿ < values.get(minIndex).ʿ) {
                        minIndex = i;
                    } else if (values.get(i).ʿ > values.get(maxIndex).ʿ) {
                        float maxValue = values.get(i).ʿ;
                        maxIndex = i;
                    }
                }
                ArrayList<BarColor> colors = new ArrayList<>();
                for (int i = 0; i < values.size(); i++) {
                    if (i == minIndex) {
                        colors.add(new BarColor(chart.getContext().getColor(2131099725)));
                    } else if (i == maxIndex) {
                        colors.add(new BarColor(chart.getContext().getColor(2131099724)));
                    } else {
                        colors.add(new BarColor(chart.getContext().getColor(2131099726)));
                    }
                }
                chart.setTag(chartData.title);
                String chartDataTitle = StringResolver.getResourceString(chart.getContext(), chartData.title);
                chartData.chartType.intValue();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Context context = chart.getContext();
                i3.b_2 series;
                // Reuse the existing data set when the chart already holds data
                if (chart.getData() != null && ((i3.a_2) chart.getData()).ʽ() > 0) {
                    m3.d_2 firstSet = ((i3.a_2) chart.getData()).ʼ(0);
                    Intrinsics.checkNotNull(firstSet,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    series = (i3.b_2) firstSet;
                    series.ـ = values;
                    series.ʻᴵ();
                } else {
                    Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    chart.setDrawBarShadow(false);
                    chart.setDrawValueAboveBar(true);
                    chart.getDescription().ʻ = true;
                    h3.c_2 description = chart.getDescription();
                    description.ˆ = chartDataTitle;
                    description.ʿ = context.getColor(2131099681);
                    description.ˉ = Paint.Align.LEFT;
                    description.ʻ(11.0F);
                    description.ʼ(32.0F, 50.0F);
                    chart.setExtraTopOffset(30.0F);
                    chart.setExtraRightOffset(55.0F);
                    chart.setNoDataText(context.getString(2131821558));
                    chart.setMaxVisibleValueCount(labels.size() * 10);
                    chart.setPinchZoom(false);
                    chart.setDrawGridBackground(false);
                    chart.setScaleEnabled(false);
                    chart.setTouchEnabled(false);
                    h3.h_2 xAxis = chart.getXAxis();
                    xAxis.ˉ(-5.0F);
                    xAxis.ˆˆ = 2;
                    xAxis.ᵎ = true;
                    xAxis.ᴵ = false;
                    xAxis.ᵔ = true;
                    xAxis.ˊ(10.0F);
                    xAxis.ˆ = new ChartLabelFormatter(labels, 0);
                    xAxis.ˋ(labels.size());
                    xAxis.ﹶ = 10.0F;
                    xAxis.ʿ = context.getColor(2131099681);
                    chart.getAxisRight().ʻ = false;
                    h3.i_2 axisLeft = chart.getAxisLeft();
                    axisLeft.ᵎ = false;
                    axisLeft.ᴵ = true;
                    axisLeft.ʽ(10.0F, 10.0F, 0.0F);
                    axisLeft.ˋ(5);
                    axisLeft.ˉ(0.0F);
                    axisLeft.ʿ = context.getColor(2131099681);
                    chart.setFitBars(true);
                    chart.ʿ(500);
                    chart.getLegend().ʻ = false;
                    series = new i3.b_2(values, "");
                }
                series.ˎ = false;
                series.ᐧᐧ = colors;
                if (decimalPlaces != -1) {
                    series.ˆ = new DecimalValueFormatter(decimalPlaces, 1);
                }
                ArrayList<m3.a_2> dataSets = new ArrayList<>();
                dataSets.add(series);
                i3.a_2 barData = new i3.a_2(dataSets);
                barData.ˉ(AutoSizeUtils.dp2px(chart.getContext(), 3.0F));
                barData.ˋ = 7.0F;
                chart.setData(barData);
                series.ᐧᐧ = colors;
                ((i3.a_2) chart.getData()).ʻ();
                chart.ˑ();
                chart.postInvalidateDelayed(200L);
            }
        }
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setChartData(@Nullable app.beans.Book ChartData) {
        updateRegistration(0, ChartData);
        this.mChartData = ChartData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSeriesMap(@Nullable java.util.Map<java.lang.String, app.model.RegisterItem> SeriesMap) {
        this.mSeriesMap = SeriesMap;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChartData((app.beans.Book) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChartData(app.beans.Book ChartData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
