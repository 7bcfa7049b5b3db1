/*
 * Redraws the bar and reposts itself every 500 ms until mRunning turns false.
 */
package app.energyflow

import com.zenlelia.powerinsight.widget.MyCircularProgressBar

internal class ProgressRedrawTask(
    val bar: MyCircularProgressBar
) : Runnable {
    override fun run() {
        if (bar.mRunning) {
            bar.postInvalidate()
            bar.postDelayed(this, 500)
        }
    }
}
