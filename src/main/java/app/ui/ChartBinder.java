package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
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
        final ArrayList<i3.j_2> arrayList = new ArrayList<>();
        final ArrayList<String> arrayList2 = new ArrayList<>();
        if (max.validSamples > 0) {
            Calendar firstCal = max.timestamp;
            final Calendar firstWorkingCal = Calendar.getInstance();
            firstWorkingCal.setTime(firstCal.getTime());
            SimpleDateFormat format = new SimpleDateFormat(context.getString(2131820855), Locale.getDefault());
            SimpleDateFormat format2 = new SimpleDateFormat(context.getString(2131820857), Locale.getDefault());
            if (max instanceof ShortTimestampedSeries) {
                format = new SimpleDateFormat(context.getString(2131821615), Locale.getDefault());
                format2 = new SimpleDateFormat(context.getString(2131821616), Locale.getDefault());
            }
            Calendar workingCal = Calendar.getInstance();
            int maxIndex = 0;
            float x = 0.0f;
            for (int i = 0; i < max.values.length; i++) {
                if (max.values[i] > max.values[maxIndex]) {
                    maxIndex = i;
                }
                arrayList.add(new i3.j_2(x, max.values[i]));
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
            workingCal.setTime(firstWorkingCal.getTime());
            if (max instanceof ShortTimestampedSeries) {
                workingCal.add(Calendar.SECOND, (int) arrayList.get(maxIndex).ˎ());
                final String extra = TextUtils.isEmpty(memo.extra) ? context.getString(2131821613, arrayList.get(maxIndex).ˋ()) : context.getString(2131821614, arrayList.get(maxIndex).ˋ()) + StringResolver.getResourceString(context, memo.extra);
                str1 = context.getString(2131821611, extra, new SimpleDateFormat(context.getString(2131821612), Locale.getDefault()).format(workingCal.getTime()));
                f2 = highestValue;
            } else {
                workingCal.add(Calendar.MINUTE, (int) arrayList.get(maxIndex).ˎ());
                final String extra = TextUtils.isEmpty(memo.extra) ? context.getString(2131820854, arrayList.get(maxIndex).ˋ()) : context.getString(2131821614, arrayList.get(maxIndex).ˋ()) + StringResolver.getResourceString(context, memo.extra);
                str1 = context.getString(2131820852, extra, new SimpleDateFormat(context.getString(2131820853), Locale.getDefault()).format(workingCal.getTime()));
                f2 = highestValue;
            }
        } else {
            str1 = "";
            f2 = 0.0f;
        }
        ArrayList<i3.j_2> list = arrayList;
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
        lineChart.setNoDataText(lineChart.getContext().getString(2131821558));
        lineChart.setNoDataTextColor(lineChart.getContext().getColor(2131099693));
        if (list.size() != 0) {
            i3.l_2 lineDataSet = new i3.l_2(list, "");
            StringDecoder.decode(new byte[]{}, new byte[]{});
            lineChart.getDescription().ʻ = true;
            h3.c_2 description = lineChart.getDescription();
            description.ˆ = str3;
            description.ʿ = lineChart.getContext().getColor(2131099681);
            description.ˉ = Paint.Align.LEFT;
            description.ʻ(11.0f);
            description.ʼ(32.0f, 50.0f);
            lineChart.setExtraTopOffset(30.0f);
            lineChart.setExtraLeftOffset(20.0f);
            lineChart.setExtraBottomOffset(20.0f);
            lineChart.setExtraRightOffset(30.0f);
            lineChart.setMaxVisibleValueCount((arrayList3.size() * i4) + 120);
            lineChart.setPinchZoom(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setScaleEnabled(false);
            lineChart.setTouchEnabled(true);
            h3.h_2 xAxis = lineChart.getXAxis();
            xAxis.ˆˆ = 2;
            xAxis.ᵎ = true;
            xAxis.ᴵ = false;
            xAxis.ᵔ = true;
            xAxis.ˊ((float) i4);
            xAxis.ˆ = new AxisLabelFormatter(arrayList3, i4);
            xAxis.ﹶ = (float) i4;
            xAxis.ﾞ = (float) i4;
            xAxis.ˋ(arrayList3.size());
            xAxis.ˉ(i4 * 0);
            xAxis.ˈ(arrayList3.size() * i4);
            xAxis.ʿ = lineChart.getContext().getColor(2131099681);
            h3.i_2 axisLeft = lineChart.getAxisLeft();
            axisLeft.ᵎ = false;
            axisLeft.ᴵ = true;
            axisLeft.ʽ(10.0f, 10.0f, 0.0f);
            if (max.signed) {
                axisLeft.ˉ(0.0f);
            } else {
                // Start the axis at zero when every value is zero
                ArrayList arrayList4 = new ArrayList();
                for (Object obj4 : list) {
                    if (!((((i3.j_2) obj4).ˋ() == 0.0f ? 1 : 0) != 0)) {
                        arrayList4.add(obj4);
                    }
                }
                if (arrayList4.isEmpty()) {
                    axisLeft.ˉ(0.0f);
                }
            }
            axisLeft.ˋ(3);
            axisLeft.ʿ = lineChart.getContext().getColor(2131099681);
            axisLeft.ˈ(f9);
            lineChart.getAxisRight().ʻ = false;
            lineChart.ʿ(500);
            lineChart.getLegend().ʻ = false;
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
                lineDataSet.ʿ = true;
            } else {
                lineDataSet.ʿ = false;
            }
            lineDataSet.ʻᐧ(lineChart.getContext().getColor(2131099730));
            lineDataSet.ʻʻ = 1;
            lineDataSet.ــ = 0.05f;
            lineDataSet.ᴵᴵ = true;
            lineDataSet.ﾞ = lineChart.getContext().getDrawable(2131230823);
            lineDataSet.ˋ = false;
            lineDataSet.ʻﹳ(1.0f);
            lineDataSet.ˉˉ = false;
            lineDataSet.ˈˈ = false;
            lineDataSet.ᵔ = lineChart.getContext().getColor(2131099729);
            lineDataSet.ˎ = false;
            ArrayList<m3.e_2> arrayList6 = new ArrayList<>();
            arrayList6.add(lineDataSet);
            lineChart.setData(new i3.k_2(arrayList6));
        }
    }

    /**
     * Sets text value from a raw response using TcpParamBean.
     */
    public static void setTextFromBean(EditText editText, byte[] response,
                                       TcpParamBean bean) {
        String textValue = null;
        try {
            textValue = bean.getValue(response);
            if (bean.getRule() != null) {
                textValue = StringResolver.getResourceString(editText.getContext(),
                        (String)bean.getRule().get(textValue));
            }
        } catch (Exception ignored) {
        }

        if (textValue != null && textValue.equals(editText.getText().toString().trim())) {
            return;
        }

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
            if (item instanceof TextItem && MyApp.config != null) {
                String existingValue = editText.getText().toString();
                if (value != null) {
                    if (!TextUtils.isEmpty(existingValue)) {
                        textValue = existingValue;
                    }
                } else {
                    // no value read (starting state): show the configured value in the hint, clear text
                    String textValue2 = null;
                    try {
                        textValue2 = MyApp.config.items
                                .get(((TextItem) item).text).getValueText();
                    } catch (Exception ignored) {
                    }
                    try {
                        String hint = item.getValueText();
                        if (TextUtils.isEmpty(hint)) {
                            hint = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        String currentHint = !TextUtils.isEmpty(textValue2)
                                ? hint + StringDecoder.decode(new byte[]{}, new byte[]{}) + textValue2
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) : hint;
                        editText.setHint(currentHint);
                    } catch (Exception ignored) {
                    }
                    textValue = "";
                }
            } else {
                textValue = item.formatValue(value, 0);
            }
        } catch (Exception e) {
        }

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
            numericValue = (value == null) ? item.getNumericValue().doubleValue() :
                    item.getNumericValue(value, 0).doubleValue();
        } catch (Exception e){}
        ChoiceValue choiceValue = (ChoiceValue)item;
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
            textValue = (value == null) ? item.getValueText() : item.formatValue(value, 0);
        } catch (Exception e) {
        }
        textView.setText(TextUtils.isEmpty(textValue) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : textValue);
    }

}
