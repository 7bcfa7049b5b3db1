package app.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

/**
 * Formats chart axis labels for charts from list of x axis labels.
 */
public final class ChartLabelFormatter implements IAxisValueFormatter {
    public final ArrayList labels;
    public final int mode;

    public ChartLabelFormatter(ArrayList labels, int mode) {
        this.labels = labels;
        this.mode = mode;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        switch (mode) {
            case 0:
                ArrayList labels = this.labels;
                // Compute index by dividing value by 10 and casting to int
                int index = (int) (value / 10);
                try {
                    Object obj = labels.get(index);
                    return (String) obj;
                } catch (Exception e) {
                    return "";
                }
            default:
                ArrayList labels2 = this.labels;
                // Compute index by dividing value by 10 and casting to int
                int index2 = (int) (value / 10);
                try {
                    Object obj = labels2.get(index2);
                    return (String) obj;
                } catch (Exception e2) {
                    return "";
                }
        }
    }

}
