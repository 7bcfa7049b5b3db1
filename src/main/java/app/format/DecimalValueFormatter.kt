package app.format

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import java.math.BigDecimal
import java.math.RoundingMode

/** A bar value shown with [decimalPlaces] decimals; [mode] 1 rounds half up. */
class DecimalValueFormatter(private val decimalPlaces: Int, private val mode: Int) : IValueFormatter {
    override fun getFormattedValue(value: Float, entry: Entry?): String =
        BigDecimal(value.toString()).setScale(decimalPlaces, if (mode == 1) RoundingMode.HALF_UP else RoundingMode.DOWN).toPlainString()
}
