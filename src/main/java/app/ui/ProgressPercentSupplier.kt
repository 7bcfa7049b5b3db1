package app.ui

/** The share of a [FrameDecoder]'s upgrade file sent so far, in % (frames acknowledged of all the file's frames). */
class ProgressPercentSupplier(@JvmField val decoder: FrameDecoder) : () -> Int {
    override fun invoke(): Int =
        if (decoder.labelval <= 0) 0 else ((decoder.wModuleCount - 1) * 100 / decoder.labelval).coerceIn(0, 100)
}
