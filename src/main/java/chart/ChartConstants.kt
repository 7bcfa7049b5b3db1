package chart

/** The steps a chart's value axis is divided in: 1, 2, 5 times each power of ten, ascending. */
object ChartConstants {
    @JvmField
    val axisSteps: Array<Int> = Array(27) { intArrayOf(1, 2, 5)[it % 3] * Math.pow(10.0, (it / 3).toDouble()).toInt() }
}
