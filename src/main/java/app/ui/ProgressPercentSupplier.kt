package app.ui

/** The share of a [FrameDecoder]'s upgrade file sent so far, in % (bytes acknowledged of all the segments' bytes). */
class ProgressPercentSupplier(@JvmField val decoder: FrameDecoder) : () -> Int {
    override fun invoke(): Int {
        val total = decoder.EC618_endAry.sum()
        return if (total <= 0) 0 else (decoder.EC618_startAry.sum() * 100L / total).toInt()
    }
}
