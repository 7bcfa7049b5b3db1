/*
 * Shows two dialogs on a plain Activity and checks what they display and report back.
 * ShowProgressCoroutine puts a progress value into DownloadApkDialog and wires its negative button
 * to the given callback. MyNetWorkTipsDialog's show takes a message and a callback receiving the
 * pressed button and the tick-box state. The main looper is idled after each show or click so
 * posted work has run before views are read.
 */
package com.zenlelia.powerinsight.loginui

import android.app.Activity
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import app.R
import app.dialog2.DownloadApkDialog
import app.dialog2.MyNetWorkTipsDialog
import app.dialog2.ShowProgressCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * A bare Activity serves only as the window host the dialogs need.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun downloadDialogShowsProgressAndItsCancelRuns() {
        val dialog = DownloadApkDialog(activity)
        var cancelled = false
        ShowProgressCoroutine(dialog, 42) { cancelled = true }.show()
        assertTrue(dialog.isShowing)
        assertEquals(42, dialog.findViewById<ProgressBar>(R.id.progress).progress)
        // The text is the progress number with a percent sign, so 42 becomes "42%".
        assertEquals("42%", dialog.findViewById<TextView>(R.id.descText).text.toString())
        dialog.findViewById<TextView>(R.id.negativeText).performClick()
        assertTrue(cancelled)
    }

    @Test
    fun networkTipsReportTheButtonAndTheTickBox() {
        val dialog = MyNetWorkTipsDialog(activity)
        val answers = ArrayList<Pair<Boolean, Boolean>>()
        dialog.show("msg") { positive, ticked -> answers.add(positive to ticked) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("msg", dialog.messageText.text.toString())
        dialog.checkBox.isChecked = true
        // The tick box is set before the click, so the callback receives true for both the button
        // and the box.
        dialog.positiveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The same dialog object is shown again, and its second answer is appended after the
        // first.
        dialog.show("msg") { positive, ticked -> answers.add(positive to ticked) }
        shadowOf(Looper.getMainLooper()).idle()
        dialog.checkBox.isChecked = false
        dialog.negativeButton.performClick()
        assertEquals(listOf(true to true, false to false), answers)
    }
}
