/*
 * Formats chart axis values from a label list so that only the value 0, the axis's middle entry
 * and its last entry get text; every other value gets an empty string.
 */
package app.ui;

import com.github.mikephil.charting.components.AxisBase;
import strings.StringDecoder;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class LabelFormatter implements IAxisValueFormatter {
    public final ArrayList labels;
    public final int labelStep;

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        ArrayList list = labels;
        int step = labelStep;
        Intrinsics.checkNotNullParameter(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int count = axis.mEntryCount;
        int middle = count / 2;

        try {
            boolean isZero;
            if (value == 0.0F) {
                isZero = true;
            } else {
                isZero = false;
            }
            String result;
            if (isZero) {
                Object first = list.get(0);
                Intrinsics.checkNotNullExpressionValue(first, StringDecoder.decode(new byte[]{}, new byte[]{}));
                result = (String)first;
                return result;
            }

            boolean isMiddle;
            if (value == axis.mEntries[middle]) {
                isMiddle = true;
            } else {
                isMiddle = false;
            }

            if (isMiddle || value == axis.mEntries[count - 1]) {
                Object label = list.get((int)(value / (float)step));
                Intrinsics.checkNotNullExpressionValue(label, StringDecoder.decode(new byte[]{}, new byte[]{}));
                result = (String)label;
                return result;
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Stores the given list reference, so later changes to that list show in the labels.
     */
    public LabelFormatter(ArrayList labels, int labelStep) {
        this.labels = labels;
        this.labelStep = labelStep;
    }
}
