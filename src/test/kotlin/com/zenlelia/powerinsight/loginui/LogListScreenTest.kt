/*
 * Checks that AllLogActivity lists BackendServer's logs a page at a time and shows the server's
 * message when it can't be reached. setUp adds 25 entries, f1 to f25, each with only a function id
 * and a result. Loading runs off the main thread, so waitFor polls the adapter or dialog state
 * while idling the main looper. LogCallback then drives load-more and refresh as the refresh
 * layout would.
 */
package com.zenlelia.powerinsight.loginui

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.LogUploadBinding
import callback.LogCallback
import com.google.gson.JsonObject
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.login.freshServer
import com.zenlelia.powerinsight.ui.log.AllLogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class LogListScreenTest {

    @Before
    fun setUp() {
        freshServer()
        // 25 entries make a full first page of 20 and a second page of 5.
        for (i in 1..25) BackendServer.logs.add(JsonObject().apply { addProperty("functionId", "f$i"); addProperty("result", 1) })
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            // Idling runs main-thread work posted by the loader, and the short sleep gives
            // background work time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checking once more after the deadline makes a timeout fail the test.
        assertTrue(check())
    }

    @Test
    fun logScreenListsTheServersLogsPageByPage() {
        val activity = Robolectric.buildActivity(AllLogActivity::class.java).setup().get()
        val adapter = activity.logAdapter.value
        waitFor { adapter.itemCount == 20 }
        // a row keeps the time its adapter writes once the binding's own pass has run
        val row = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(row, 0)
        DataBindingUtil.getBinding<LogUploadBinding>(row.itemView)!!.executePendingBindings()
        // The entries carry no time, so the expected text is epoch 0 formatted with the same
        // pattern and the default zone.
        assertEquals(SimpleDateFormat("yy-MM-dd HH:mm:ss").format(0L), row.itemView.findViewById<TextView>(R.id.logTimeText).text.toString())
        // Loading page 2 appends the remaining 5 rows, giving 20 + 5 = 25. The last row is f1, the
        // oldest entry.
        LogCallback(activity, 1).onLoadMore(activity.binding.refreshLayout)
        waitFor { adapter.itemCount == 25 }
        assertEquals("f1", adapter.items.last().functionId)
        // pulling to refresh starts again from the first page
        LogCallback(activity, 0).onRefresh(activity.binding.refreshLayout)
        waitFor { adapter.itemCount == 20 }
        // The first page starts from f25, so the newest entry comes first.
        assertEquals("f25", adapter.items.first().functionId)
    }

    @Test
    fun unreachableServerShowsItsMessage() {
        BackendServer.offline = true
        val activity = Robolectric.buildActivity(AllLogActivity::class.java).setup().get()
        waitFor { activity.activityHelper.isShowing }
        assertEquals("network_exception", activity.activityHelper.msgView.text.toString())
        // The failed load adds no rows.
        assertEquals(0, activity.logAdapter.value.itemCount)
    }
}
