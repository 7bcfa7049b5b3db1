/*
 * Static helpers that push data into Android views. renderChart turns a TimestampedSeries into a
 * styled line chart: one pass over the samples builds the chart entries, the x-axis labels and the
 * peak index together, and the rest of the method sets up the description, axes, dataset and
 * listeners from those lists. The other helpers write a register or parameter value into an
 * EditText, Switch or TextView. The EditText helpers skip the write when the trimmed text already
 * matches and leave a focused field alone. Lookup failures are caught, which leaves the value null
 * (or -1 for the switch).
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.TcpParamBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.beans.Memo;

import app.model.ChoiceValue;
import app.model.RegisterItem;
import app.model.ShortTimestampedSeries;
import app.model.TextItem;
import app.model.TimestampedSeries;

import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

/**
 * Helper class for binding chart data and series to LineChart instances.
 */
 public class ChartBinder {

    /**
     * Renders a chart with the given data series and memo label.
     */
    public static void renderChart(LineChart lineChart, TimestampedSeries max, Memo memo, boolean noTimeStamp) {
        String str1;
        float f2;
        Context context = lineChart.getContext();
        final ArrayList<Entry> arrayList = new ArrayList<>();
        final ArrayList<String> arrayList2 = new ArrayList<>();
        // With no valid samples the caption stays empty and the y maximum stays 0. The entry list
        // also stays empty, so the chart shows only its no-data text.
        if (max.validSamples > 0) {
            Calendar firstCal = max.timestamp;
            // This copy of the start time is reset into workingCal before each offset is added, so
            // offsets never add up across samples and the series' own Calendar is left unchanged.
            final Calendar firstWorkingCal = Calendar.getInstance();
            firstWorkingCal.setTime(firstCal.getTime());
            SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.deviceinputpage_powerchart_xfirsttickformatstr), Locale.getDefault());
            SimpleDateFormat format2 = new SimpleDateFormat(context.getString(R.string.deviceinputpage_powerchart_xtickformatstr), Locale.getDefault());
            // Short series use the PCS format strings and, below, second offsets; all other series
            // use minute offsets.
            if (max instanceof ShortTimestampedSeries) {
                format = new SimpleDateFormat(context.getString(R.string.pcspowerchart_xfirsttickformatstr), Locale.getDefault());
                format2 = new SimpleDateFormat(context.getString(R.string.pcspowerchart_xtickformatstr), Locale.getDefault());
            }
            Calendar workingCal = Calendar.getInstance();
            int maxIndex = 0;
            float x = 0.0f;
            // x grows by flags for each sample and is used both as the entry's x value and as the
            // time offset. Example: flags 5 on a minute series gives x values 0, 5 and 10,
            // labelled start, start+5 min and start+10 min, with the first label in the first-tick
            // format.
            for (int i = 0; i < max.values.length; i++) {
                // The strict comparison keeps the earliest sample when several samples share the
                // maximum.
                if (max.values[i] > max.values[maxIndex]) {
                    maxIndex = i;
                }
                arrayList.add(new Entry(x, max.values[i]));
                workingCal.setTime(firstWorkingCal.getTime());
                if (max instanceof ShortTimestampedSeries) {
                    workingCal.add(Calendar.SECOND, (int) x);
                } else {
                    workingCal.add(Calendar.MINUTE, (int) x);
                }
                if (x == 0.0f) {
                    arrayList2.add(format.format(workingCal.getTime()));
                } else {
                    arrayList2.add(format2.format(workingCal.getTime()));
                }
                x += (float) max.flags;
            }
            float highestValue = max.values[maxIndex];
            // Moves the calendar to the peak sample's time by reusing that entry's x as the
            // offset, for the caption.
            workingCal.setTime(firstWorkingCal.getTime());
            if (max instanceof ShortTimestampedSeries) {
                workingCal.add(Calendar.SECOND, (int) arrayList.get(maxIndex).getX());
                // When memo.extra is empty the plain value format is used; otherwise the
                // unit-bearing format is followed by the unit text resolved through
                // StringResolver.
                final String extra = TextUtils.isEmpty(memo.extra) ? context.getString(R.string.pcspowerchart_tipvalueformatstr, arrayList.get(maxIndex).getY()) : context.getString(R.string.pcspowerchart_tipvalueformatstr_hasunit, arrayList.get(maxIndex).getY()) + StringResolver.getResourceString(context, memo.extra);
                str1 = context.getString(R.string.pcspowerchart_tipmsgmaxvalueformatstr, extra, new SimpleDateFormat(context.getString(R.string.pcspowerchart_tiptimeformatstr), Locale.getDefault()).format(workingCal.getTime()));
                f2 = highestValue;
            } else {
                workingCal.add(Calendar.MINUTE, (int) arrayList.get(maxIndex).getX());
                // Same as the short branch but with device-input formats and minute offsets; the
                // unit case still uses the PCS unit-bearing format.
                final String extra = TextUtils.isEmpty(memo.extra) ? context.getString(R.string.deviceinputpage_powerchart_tipvalueformatstr, arrayList.get(maxIndex).getY()) : context.getString(R.string.pcspowerchart_tipvalueformatstr_hasunit, arrayList.get(maxIndex).getY()) + StringResolver.getResourceString(context, memo.extra);
                str1 = context.getString(R.string.deviceinputpage_powerchart_tipmsgmaxvalueformatstr, extra, new SimpleDateFormat(context.getString(R.string.deviceinputpage_powerchart_tiptimeformatstr), Locale.getDefault()).format(workingCal.getTime()));
                f2 = highestValue;
            }
        } else {
            str1 = "";
            f2 = 0.0f;
        }
        ArrayList<Entry> list = arrayList;
        lineChart.setTag(memo.name);
        final String str = memo.extra;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final ArrayList<String> arrayList3 = arrayList2;
        final String str3 = str1;
        int i4 = max.flags;
        float f9 = f2;
        lineChart.setNoDataText(lineChart.getContext().getString(R.string.no_data));
        lineChart.setNoDataTextColor(lineChart.getContext().getColor(2131099693));
        // Everything below runs only when there are entries; an empty series leaves only the
        // no-data text set up.
        if (list.size() != 0) {
            LineDataSet lineDataSet = new LineDataSet(list, "");
            StringDecoder.decode(new byte[]{}, new byte[]{});
            lineChart.getDescription().setEnabled(true);
            Description description = lineChart.getDescription();
            description.setText(str3);
            description.setTextColor(lineChart.getContext().getColor(2131099681));
            description.setTextAlign(Paint.Align.LEFT);
            description.setTextSize(11.0f);
            description.setPosition(32.0f, 50.0f);
            lineChart.setExtraTopOffset(30.0f);
            lineChart.setExtraLeftOffset(20.0f);
            lineChart.setExtraBottomOffset(20.0f);
            lineChart.setExtraRightOffset(30.0f);
            // Example: 24 labels with flags 5 allow up to 24*5+120 = 240 visible values.
            lineChart.setMaxVisibleValueCount((arrayList3.size() * i4) + 120);
            lineChart.setPinchZoom(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setScaleEnabled(false);
            lineChart.setTouchEnabled(true);
            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawLabels(true);
            // Granularity, padding and range all use flags as the step, which matches the spacing
            // of the entries. Example: 24 samples with flags 5 give an axis from 0 to 120, while
            // the last entry sits at 115.
            xAxis.setGranularity((float) i4);
            // The formatter receives the label list and the step, so it can map x values back to
            // labels.
            xAxis.setValueFormatter(new AxisLabelFormatter(arrayList3, i4));
            xAxis.setSpaceMin((float) i4);
            xAxis.setSpaceMax((float) i4);
            xAxis.setLabelCount(arrayList3.size());
            xAxis.setAxisMinimum(i4 * 0);
            xAxis.setAxisMaximum(arrayList3.size() * i4);
            xAxis.setTextColor(lineChart.getContext().getColor(2131099681));
            YAxis axisLeft = lineChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setDrawAxisLine(true);
            axisLeft.enableGridDashedLine(10.0f, 10.0f, 0.0f);
            // Unsigned series always start the y axis at 0. Signed series do so only when no entry
            // is nonzero; otherwise no minimum is set here.
            if (max.unsigned) {
                axisLeft.setAxisMinimum(0.0f);
            } else {
                // Start the axis at zero when every value is zero
                ArrayList arrayList4 = new ArrayList();
                for (Object obj4 : list) {
                    if (!((((Entry) obj4).getY() == 0.0f ? 1 : 0) != 0)) {
                        arrayList4.add(obj4);
                    }
                }
                if (arrayList4.isEmpty()) {
                    axisLeft.setAxisMinimum(0.0f);
                }
            }
            axisLeft.setLabelCount(3);
            axisLeft.setTextColor(lineChart.getContext().getColor(2131099681));
            // The y maximum equals the peak value, so the highest point reaches the top of the
            // plot.
            axisLeft.setAxisMaximum(f9);
            lineChart.getAxisRight().setEnabled(false);
            lineChart.animateX(500);
            lineChart.getLegend().setEnabled(false);
            // When noTimeStamp is true, a selected value goes to ChartTimeMarker with the series,
            // unit and caption, a long press goes to ChartDescriptionLongClickListener, and
            // highlighting is on. Otherwise highlighting is off and no listeners are attached
            // here.
            if (noTimeStamp) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final TimestampedSeries timestampedSeries = max;
                final String str2 = str;
                final String str4 = str3;
                final Context context2 = context;
                lineChart.setOnChartValueSelectedListener(new ChartTimeMarker(timestampedSeries, str2, context2, lineChart, str4));
                lineChart.setOnLongClickListener(new ChartDescriptionLongClickListener(lineChart, str4));
                lineDataSet.setHighlightEnabled(true);
            } else {
                lineDataSet.setHighlightEnabled(false);
            }
            lineDataSet.setColor(lineChart.getContext().getColor(2131099730));
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setCubicIntensity(0.05f);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setFillDrawable(lineChart.getContext().getDrawable(2131230823));
            lineDataSet.setDrawValues(false);
            lineDataSet.setLineWidth(1.0f);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setHighLightColor(lineChart.getContext().getColor(2131099729));
            lineDataSet.setDrawIcons(false);
            ArrayList<ILineDataSet> arrayList6 = new ArrayList<>();
            arrayList6.add(lineDataSet);
            lineChart.setData(new LineData(arrayList6));
        }
    }

    /**
     * Sets text value from a raw response using TcpParamBean.
     */
    public static void setTextFromBean(EditText editText, byte[] response,
                                       TcpParamBean bean) {
        String textValue = null;
        try {
            // The bean parses the raw response. When the bean has a rule map, the parsed value is
            // used as a key and the mapped entry is resolved as a string resource. An exception
            // keeps whatever was assigned last, which may be null.
            textValue = bean.getValue(response);
            if (bean.getRule() != null) {
                textValue = StringResolver.getResourceString(editText.getContext(),
                        (String)bean.getRule().get(textValue));
            }
        } catch (Exception ignored) {
        }

        // An unchanged value is not written again.
        if (textValue != null && textValue.equals(editText.getText().toString().trim())) {
            return;
        }

        // A focused field is left as it is; a null or empty value clears an unfocused field.
        if (!editText.hasFocus()) {
            editText.setText(TextUtils.isEmpty(textValue) ? "" : textValue);
        }
    }

    /**
     * Sets edittext value from RegisterItem.
     */
    public static void setEditTextValue(EditText editText, short[] value, RegisterItem item) {
        String textValue = null;
        try {
            // Text items depend on the loaded config. With a value present, the current non-empty
            // text is kept. With a null value, the field gets a hint and its text is cleared.
            if (item instanceof TextItem && MyApp.Companion.getConfig() != null) {
                String existingValue = editText.getText().toString();
                if (value != null) {
                    if (!TextUtils.isEmpty(existingValue)) {
                        textValue = existingValue;
                    }
                } else {
                    // no value read (starting state): show the configured value in the hint, clear text
                    String textValue2 = null;
                    try {
                        // The configured value comes from the config register keyed by the item's
                        // text. Any failure leaves it null, and the hint is then just the item's
                        // own text.
                        textValue2 = MyApp.Companion.getConfig().registers
                                .get(((TextItem) item).text).getValueText();
                    } catch (Exception ignored) {
                    }
                    try {
                        String hint = item.getValueText();
                        if (TextUtils.isEmpty(hint)) {
                            hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // With a configured value, the hint is the item text, a decoded piece, the
                        // configured value and another decoded piece. Without one, the hint is
                        // just the item text or its decoded fallback.
                        String currentHint = !TextUtils.isEmpty(textValue2)
                                ? hint + StringDecoder.decode(new byte[]{}, new byte[]{}) + textValue2
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) : hint;
                        editText.setHint(currentHint);
                    } catch (Exception ignored) {
                    }
                    textValue = "";
                }
            } else {
                // Other items, and text items when no config is loaded, format the register words
                // starting at offset 0.
                textValue = item.formatValue(value, 0);
            }
        } catch (Exception e) {
        }

        // As in setTextFromBean, equal text is not rewritten and focused fields are left
        // untouched.
        if (textValue != null && textValue.equals(editText.getText().toString().trim())) {
            return;
        }

        if (!editText.hasFocus()) {
            editText.setText(!TextUtils.isEmpty(textValue) ? textValue : "");
        }
    }

    /**
     * Sets switch state from RegisterItem.
     */
    public static void setSwitchState(Switch switchState, short[] value, RegisterItem item) {
        double numericValue = -1.0;
        try {
            // A null array falls back to the item's stored numeric value; otherwise the value is
            // read from offset 0. Failures leave -1.
            numericValue = (value == null) ? item.getNumericValue().doubleValue() :
                    item.getNumericValue(value, 0).doubleValue();
        } catch (Exception e){}
        // The item must be a ChoiceValue, otherwise this cast throws.
        ChoiceValue choiceValue = (ChoiceValue)item;
        // The switch is on only when the value equals the second key in the choices map's
        // iteration order. Example: with keys iterating as 0 then 1, a value of 1 is checked and 0
        // or -1 is unchecked.
        Integer[] choiceValueKeys = (Integer[]) choiceValue.choices.keySet().toArray(new Integer[2]);
        if (numericValue == choiceValueKeys[1].intValue()) {
            switchState.setChecked(true);
        } else {
            switchState.setChecked(false);
        }
    }

    /**
     * Sets textview value from RegisterItem.
     */
    public static void setTextValue(TextView textView, short[] value, RegisterItem item) {
        String textValue = null;
        try {
            // A null array shows the item's stored text; otherwise the words from offset 0 are
            // formatted. Empty or failed results show a decoded fallback text.
            textValue = (value == null) ? item.getValueText() : item.formatValue(value, 0);
        } catch (Exception e) {
        }
        textView.setText(TextUtils.isEmpty(textValue) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : textValue);
    }

}
