package com.zenlelia.powerinsight.collection

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.cache.MapCache
import blemanager.BleConnection
import blemanager.ConnectionManager
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.offerToScreens
import com.zenlelia.powerinsight.ui.welmero.WelmeroActivity
import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity
import com.zenlelia.powerinsight.ui.welmero.network.NetworkDiagnosis4GActivity
import com.zenlelia.powerinsight.ui.welmero.talnonix.TalnoNixActivity
import com.zenlelia.powerinsight.ui.welmero.service.RodServiceAddrSetActivity
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import app.modbus.WriteRegistersRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import stub.device.LoggerDevice
import java.time.Duration

/**
 * The BLE logger's screens (B1-B8) against the logger stand-in, its link handed to the Bluetooth service as
 * BluetoothServiceTest does (GATT discovery looks services up by hidden UUIDs). The logger's parameter table is an
 * asset with a hidden name: tests give it as loaded, four registers from 10001 (below the 10013 that power control shows above level 1).
 */
@RunWith(RobolectricTestRunner::class)
class BleLoggerScreensTest {
    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private val logger = LoggerDevice().apply {
        registers.seed(8100, ShortArray(3))
        registers.seed(10001, shortArrayOf(11, 22, 33, 44))
    }
    private val ble = BleConnection("LOGGER-1", "AA:BB:CC:DD:EE:02", null)
    private lateinit var service: BluetoothServiceK
    /** The frames written to the logger. */
    private val frames = java.util.concurrent.CopyOnWriteArrayList<ByteArray>()

    /** Whether the logger (unit 254) has been asked to read [count] registers from [start]. */
    private fun readAsked(start: Int, count: Int) = frames.any {
        it.size == 8 && it[0] == 0xFE.toByte() && it[1] == 3.toByte() && ((it[2].toInt() and 0xFF) shl 8 or (it[3].toInt() and 0xFF)) == start && it[5].toInt() == count
    }

    init {
        MapCache.firstMap[""] = (0 until 4).joinToString(",", "[", "]") { """{"name":"","startaddr":${10001 + it},"addrlen":1,"type":""}""" }
    }

    @After
    fun tearDown() {
        service.onDestroy()
        ConnectionManager.Holder.instance.removePeripheral(ble)
        ConnectionManager.Holder.instance.context = null
    }

    /** The Bluetooth service linked to the BLE logger; offered to the screens that bind it when [offered]. */
    private fun linkLogger(offered: Boolean = true) {
        ConnectionManager.Holder.instance.addPeripheral(ble) { frames.add(it); logger.answerRtu(it) }
        service = Robolectric.buildService(BluetoothServiceK::class.java, Intent().putExtra("", "LOGGER-1")).create().startCommand(0, 1).get()
        service.device = ble
        service.state = 1
        runBlocking { service.reconnect() }
        // a polling round waits 20 s of uptime after the last one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(25))
        if (offered) offerToScreens(service)
        else shadowOf(ctx).declareComponentUnbindable(ComponentName(ctx, BluetoothServiceK::class.java))
    }

    /** B1: the logger's device list as the scan screen opens it (its type, then the access level, both under ""). */
    private fun openList(mode: Int = 4): Pair<org.robolectric.android.controller.ActivityController<WelmeroDeviceListsActivity>, WelmeroDeviceListsActivity> {
        linkLogger(offered = false)
        val controller = Robolectric.buildActivity(WelmeroDeviceListsActivity::class.java,
            Intent(ctx, WelmeroDeviceListsActivity::class.java).putExtra("", mode)).setup()
        val list = controller.get()
        // its bind builds the session record under a hidden name, which the record class refuses: the test hands the
        // screen the linked service as the bind would, and the screen takes it up when it comes to the front
        list.bluetoothService = service
        controller.pause().resume()
        return controller to list
    }

    private fun find(view: View, text: String): View? = when {
        view is RecyclerView && view.childCount == 0 -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0)
            view.layout(0, 0, 720, view.measuredHeight)
            (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        }
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun b1_theListReadsTheLoggersHeaderButTheAnswerIsTakenForTheScansModelRead() {
        val (_, list) = openList()
        idleUntil { readAsked(10001, 4) }
        assertTrue(readAsked(10001, 4))
        // every request's name is a hidden string, which the service takes for the scan's model read: the answer goes
        // there and the screen hears of none
        val end = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > end }
        assertEquals("", list.binding.spanTitle.text.toString())
    }

    @Test
    fun b2_theMenuListsItsItemsButTheirCommandIsSplitOffByAHiddenSeparator() {
        val (_, list) = openList(mode = -1)
        list.binding.rightButton.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val row = find(sheet, list.getString(R.string.diagnosis_network_diagnosis))!!
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
        // the item's tag split by "" gives its first letter as the command, which names no screen
        assertNull(shadowOf(list).nextStartedActivity)
        // with a connect mode below 0, five taps on the footer open the server address (B6)
        repeat(5) { list.binding.fifthLabel.performClick() }
        assertEquals(RodServiceAddrSetActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun b3_theDiagnosisIsBoundButWaitsForAnAnswerItNeverHears() {
        linkLogger()
        val diagnosis = Robolectric.buildActivity(NetworkDiagnosis4GActivity::class.java, Intent(ctx, NetworkDiagnosis4GActivity::class.java)).setup().get()
        idleUntil { service.callback != null }
        // its polling list starts empty; the diagnosis reads go once an answer (named by hidden strings) comes
        assertTrue(service.activeList.isEmpty())
        assertTrue(frames.isEmpty())
        assertTrue(!diagnosis.isFinishing)
    }

    @Test
    fun b5_editedPowerControlValuesAreWrittenToTheLoggerJoinedByAdjacentRanges() {
        linkLogger(offered = false)
        val control = Robolectric.buildActivity(TalnoNixActivity::class.java, Intent(ctx, TalnoNixActivity::class.java)).setup().get()
        // its bind stops at the session record (hidden name), as B1's: the test hands it the linked service
        control.service = service
        val list = control.binding.recyclerView
        val adapter = list.adapter!!
        assertEquals(4, adapter.itemCount)
        // three parameters typed in, as the rows take them: two adjacent, one apart
        for ((position, text) in listOf(0 to "7", 1 to "8", 3 to "9")) {
            val row = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
            val field = generateSequence(listOf(row)) { l -> l.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<android.widget.EditText>().first()
            field.onFocusChangeListener.onFocusChange(field, true)
            field.setText(text)
        }
        control.binding.countText.performClick()
        idleUntil { control.activityHelper.msgView.text.toString() == control.getString(2131820948) }
        control.activityHelper.okView.performClick()
        // adjacent changes go as one write (10001~10002), the one apart as another (10004); the logger keeps them
        idleUntil { logger.registers.read(10001, 4).toList() == listOf<Short>(7, 8, 33, 9) }
        assertEquals(listOf<Short>(7, 8, 33, 9), logger.registers.read(10001, 4).toList())
        assertEquals(2, frames.count { it[1] == 0x10.toByte() })
    }

    @Test
    fun b6_fiveTapsOpenTheServerAddressWhichIsWrittenToTheLogger() {
        // opened as the list's five footer taps open it (b2)
        linkLogger()
        val opened = Robolectric.buildActivity(RodServiceAddrSetActivity::class.java, Intent(ctx, RodServiceAddrSetActivity::class.java)).setup()
        val server = opened.get()
        idleUntil { server.bluetoothService != null }
        server.binding.btnSave.performClick()
        idleUntil { server.activityHelper.isShowing }
        assertEquals(server.getString(2131821644), server.activityHelper.msgView.text.toString())
        server.activityHelper.dismiss()
        // the server list (a hidden asset) as loaded; pick it, save, confirm
        server.rowList.add(ServiceAddrBean("cloud.example.com", "cloud"))
        server.adapter.notifyDataSetChanged()
        val holder = server.adapter.createViewHolder(server.binding.recyclerView, server.adapter.getItemViewType(0)).also { server.adapter.bindViewHolder(it, 0) }
        generateSequence(listOf(holder.itemView)) { l -> l.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.ifEmpty { null } }
            .flatten().first { it.hasOnClickListeners() }.performClick()
        server.binding.btnSave.performClick()
        idleUntil { server.activityHelper.msgView.text.startsWith(server.getString(2131820805)) }
        server.activityHelper.okView.performClick()
        // the address's number type is hidden (no number): the port alone goes to the table's first register, as the
        // service's polling write (the service keeps re-sending the table's read before it: its answer is taken for
        // the scan's model read, hidden names)
        idleUntil { service.activeList.any { it is WriteRegistersRequest } }
        val write = service.activeList.single() as WriteRegistersRequest
        assertEquals(10001, write.startAddress)
        assertEquals(listOf<Short>(16000), write.values.toList())
        // closed other than by back, it lets the service go
        val bound = shadowOf(ctx).boundServiceConnections.size
        opened.destroy()
        assertEquals(bound - 1, shadowOf(ctx).boundServiceConnections.size)
    }

    @Test
    fun b7_theParameterPageReadsTheLoggersParameters() {
        linkLogger()
        val page = Robolectric.buildActivity(WelmeroActivity::class.java, Intent(ctx, WelmeroActivity::class.java)).setup().get()
        idleUntil { readAsked(10001, 4) }
        assertTrue(readAsked(10001, 4))
        // the answer is taken for the scan's model read (hidden names): the page lists nothing
        assertEquals(0, page.adapter2.itemCount)
    }
}
