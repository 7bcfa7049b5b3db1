/*
 * Timer task that toggles the edit text's cursor visibility on every run.
 */
package app.energyflow

import com.zenlelia.powerinsight.widget.MySeparatedEditText
import java.util.TimerTask

class CursorBlinkTask(
    val editText: MySeparatedEditText
) : TimerTask() {
    override fun run() {
        // toggle the cursor flag and redraw
        editText.isCursorVisible = !editText.isCursorVisible
        // Uses postInvalidate because timer tasks run off the UI thread.
        editText.postInvalidate()
    }
}
