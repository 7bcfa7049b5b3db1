/*
 * Updates the progress bar, percentage text and cancel handler of a DownloadApkDialog, opening it
 * if it is closed.
 */
package app.dialog2

import android.widget.ProgressBar
import android.widget.TextView
import app.R

class ShowProgressCoroutine(
    val dialog: DownloadApkDialog, val progress: Int, val onCancel: () -> Unit
) {

    /**
     * Runs on the caller's thread with no dispatching, so the caller must be on the main thread.
     * The cancel click calls onCancel only and does not close the dialog.
     */
    fun show() {
        dialog.findViewById<ProgressBar>(R.id.progress)?.progress = progress
        dialog.findViewById<TextView>(R.id.descText).text = ("$progress%")
        val cancelText = dialog.findViewById<TextView>(R.id.negativeText)
        cancelText.setOnClickListener { onCancel() }
        if (!dialog.isShowing) dialog.show()
    }
}
