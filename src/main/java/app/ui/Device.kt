package app.ui

/** The upgrade target's exchange state in a [FrameDecoder]: the step of its request and of its reply. */
class Device(@JvmField val size: Int) {
    @JvmField
    var requestStep: ComStateLock? = null

    @JvmField
    var responseStep: ComStateLock? = null

    /** The progress of the upload in % */
    @JvmField
    var progress: ProgressPercentSupplier? = null
}

/** One step of a [FrameDecoder]'s exchange. */
class ComStateLock(@JvmField val decoder: FrameDecoder, @JvmField val step: Int)
