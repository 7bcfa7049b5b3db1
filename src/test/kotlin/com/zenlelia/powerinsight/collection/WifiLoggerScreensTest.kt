package com.zenlelia.powerinsight.collection

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dialog2.IndexedListDialog
import blemanager.ConnectionManager
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.BasicInformation
import com.zenlelia.powerinsight.bean.DevInfo
import com.zenlelia.powerinsight.bean.DeviceInformation
import com.zenlelia.powerinsight.bean.EthConfig
import com.zenlelia.powerinsight.bean.ParamBean
import com.zenlelia.powerinsight.bean.SauInfo
import com.zenlelia.powerinsight.bean.SoftwareInfo
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import com.zenlelia.powerinsight.ui.collection.DataCollectionListActivity
import com.zenlelia.powerinsight.ui.collection.dataCollectionCompleteCoroutine
import com.zenlelia.powerinsight.ui.collection.meter.AddMeterCompletionCoroutine
import app.message.TcpParamRequest
import app.modbus.ParamReadRequest
import com.zenlelia.powerinsight.ui.collection.ethset.CollectionEthSetActivity
import com.zenlelia.powerinsight.ui.collection.log.CollectionlogActivity
import com.zenlelia.powerinsight.ui.collection.meter.AddMeterActivity
import com.zenlelia.powerinsight.ui.collection.replacement.ChooseReplaceDevActivity
import com.zenlelia.powerinsight.ui.collection.saubackup.CollectionBackupActivity
import com.zenlelia.powerinsight.ui.collection.welrelor.WelreLorActivity
import com.zenlelia.powerinsight.ui.collection.wifiset.CollectionWifiListActivity
import com.zenlelia.powerinsight.ui.collection.wifiset.CollectionWifiSetActivity
import com.zenlelia.powerinsight.ui.collection.network.NetworkDiagnosisWifiActivity
import com.zenlelia.powerinsight.ui.collection.service.ServiceAddrSetActivity
import com.zenlelia.powerinsight.ui.collection.talnonix.SAUAntiReverseActivity
import com.zenlelia.powerinsight.ui.collection.timezone.TimeZoneSetActivity
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import com.zenlelia.powerinsight.bean.TimeZoneBean
import com.zenlelia.powerinsight.bean.WifiScanReport
import app.cache.MapCache
import app.backup.WriteInFileCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import stub.device.LoggerDevice

/**
 * The Wi-Fi logger's screens (W1-W18), each opened as its opener opens it, bound to the Wi-Fi service that reaches the
 * logger stand-in. The logger's JSON frames are built by function tags that are hidden strings: the factory builds
 * none of them, so a screen gets no answer to them and tests give the state such an answer would give.
 */
@RunWith(RobolectricTestRunner::class)
class WifiLoggerScreensTest {
    private val logger = LoggerDevice().apply {
        registers.seed(8100, ShortArray(3))
        device(1).seedString(65000, 20, "INV-W1")
        device(2)
        listenTcp(7078)
    }
    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var service: WifiCollectorServiceK
    private var lastOpened: ActivityController<*>? = null

    @After
    fun tearDown() {
        service.onDestroy()
        logger.close()
        ConnectionManager.Holder.instance.context = null
    }

    /** W1: the logger list as the QR screen opens it (model "" for a Wi-Fi logger, the access level under ""). */
    private fun openList(level: Int = 4): DataCollectionListActivity {
        service = startCollectorService(logger.registers)
        // the service waits 17 s of uptime between polling rounds
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20))
        MyApp.currentToken = ""
        val list = Robolectric.buildActivity(DataCollectionListActivity::class.java,
            Intent(ctx, DataCollectionListActivity::class.java).putExtra("", level)).setup().get()
        idleUntil { list.collectorService != null }
        return list
    }

    /** The logger's basic information and its devices, as the hidden-tag frames would give them. */
    private fun giveLoggerState(list: DataCollectionListActivity) {
        list.basicInformation = BasicInformation(SauInfo("", "SAU-1", "SN-SAU", "2", ""), arrayListOf(SoftwareInfo("SN-SAU", "arm", "V1")))
        list.binding.spanTitle.text = "SAU-1"
        list.deviceList.add(DeviceInformation(DevInfo("INV", "SN-1", "", 1, "", null, 0), arrayListOf(), "1", ""))
        list.deviceList.add(DeviceInformation(DevInfo("INV", "SN-2", "", 2, "", null, 0), arrayListOf(), "2", ""))
        list.adapter!!.notifyDataSetChanged()
    }

    private fun <T : Activity> started(opener: Activity, clazz: Class<T>): T {
        val intent = shadowOf(opener).nextStartedActivity
        assertEquals(clazz.name, intent.component!!.className)
        return Robolectric.buildActivity(clazz, intent).setup().also { lastOpened = it }.get()
    }

    /** Picks [label] in the list's menu sheet (the "more" button) and opens the screen it starts. */
    private fun <T : Activity> fromMenu(list: DataCollectionListActivity, label: Int, clazz: Class<T>): T {
        val row = find(menu(list), list.getString(label))!!
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
        return started(list, clazz)
    }

    private fun menu(list: DataCollectionListActivity): View {
        list.binding.rightButton.performClick()
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog().window!!.decorView.also { laidOut(it) }
    }

    private fun laidOut(view: View, heightSpec: Int = View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY)) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), heightSpec)
        view.layout(0, 0, 720, view.measuredHeight)
    }

    private fun find(view: View, text: String): View? = when {
        view is RecyclerView && view.childCount == 0 -> { laidOut(view, 0); find(view, text) }
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The row at [position] as the list binds it, and the view in it that takes a press (a long one if [long]). */
    private fun row(list: RecyclerView, position: Int, long: Boolean = true): View {
        val adapter = list.adapter!!
        val item = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        return generateSequence(listOf(item)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.ifEmpty { null } }
            .flatten().firstOrNull { if (long) it.isLongClickable else it.hasOnClickListeners() } ?: item
    }

    @Test
    fun w1_aLongPressedDeviceIsReadAtItsUnitThroughTheLogger() {
        val list = openList()
        assertEquals(service, list.collectorService)
        giveLoggerState(list)
        // success rates read as a parameter list come four to a device: a shorter list fills the devices it reaches
        val rates = List(2) { ParamBean().apply { value = "9$it" } }
        runBlocking { list.dataCollectionCompleteCoroutine(0, ParamReadRequest(401, 2, null, "", 0, 0, ShortArray(2), 0, 0, rates), 0) }
        assertEquals("90", list.deviceList[0].commsSucessRate)
        // unit 1 answers its model (the reply's name is hidden, so the screen takes it for a success-rate read)
        row(list.binding.recyclerView, 0).performLongClick()
        val end = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > end }
        assertEquals(2, service.connState)
        // unit 2 holds no such register and answers exception 02: a failed read of that (hidden) name drops the link
        row(list.binding.recyclerView, 1).performLongClick()
        idleUntil { service.connState == -1 && list.progressDialog.isShowing }
        assertTrue(list.progressDialog.isShowing)
    }

    @Test
    fun w3_theMenuOpensOnlyOnceTheLoggerIsKnownAndListsTheWiFiLoggersItems() {
        val list = openList()
        list.binding.rightButton.performClick()
        idleUntil { list.activityHelper.isShowing }
        assertEquals(list.getString(R.string.data_loading), list.activityHelper.msgView.text.toString())
        list.activityHelper.dismiss()
        giveLoggerState(list)
        val sheet = menu(list)
        for (item in listOf(R.string.wifi_set, R.string.eth_set, R.string.set_4g, R.string.sau_backup, R.string.Communication_log, R.string.time_zone_settings))
            assertTrue(list.getString(item), find(sheet, list.getString(item)) != null)
        // access level 4: no anti-backflow control and no custom command
        assertNull(find(sheet, list.getString(R.string.Anti_backflow_control_status)))
        assertNull(find(sheet, list.getString(R.string.customize_command)))
    }

    @Test
    fun w4_theLogDownloadStartsOnBindAndStops() {
        val list = openList()
        giveLoggerState(list)
        val log = fromMenu(list, R.string.Communication_log, CollectionlogActivity::class.java)
        idleUntil { log.collectorService != null }
        // started on bind: the log-info request's function tag is hidden, so nothing reaches the logger
        assertEquals(1, log.binding.mCount)
        assertEquals(log.getString(R.string.collection), log.binding.subtitleText.text.toString())
        // stopped before the loading view has been drawn
        log.binding.roundButton.performClick()
        assertEquals(0, log.binding.mCount)
        assertTrue(logger.settings.isEmpty())
    }

    @Test
    fun w6_aMalformedEthernetAddressIsRefusedOnItsRow() {
        val list = openList()
        giveLoggerState(list)
        val eth = fromMenu(list, R.string.eth_set, CollectionEthSetActivity::class.java)
        idleUntil { eth.collectorService != null }
        assertEquals(service, eth.collectorService)
        // the Ethernet settings as the logger's answer gives them
        eth.ethConfigs.add(EthConfig(1, false, "192.168.1.300", "255.255.255.0", "192.168.1.1"))
        eth.binding.itemList.adapter!!.notifyDataSetChanged()
        laidOut(eth.binding.itemList, 0)
        eth.binding.addButton.performClick()
        assertEquals(eth.getString(R.string.add_format_err), eth.binding.itemList.getChildAt(0).findViewById<EditText>(R.id.ip).error.toString())
    }

    @Test
    fun w15_theDiagnosisReadsTheLoggersNetworkTypeAndStopsAtItsHiddenNamedValue() {
        logger.registers.seed(0, shortArrayOf(1))
        val list = openList()
        giveLoggerState(list)
        val diagnosis = fromMenu(list, R.string.diagnosis_network_diagnosis, NetworkDiagnosisWifiActivity::class.java)
        idleUntil { diagnosis.collectorService != null }
        assertEquals(service, diagnosis.collectorService)
        // it waits with its message shown (the logger's answer may already have closed it)
        assertTrue(ShadowDialog.getShownDialogs().contains(diagnosis.presenter))
        // the logger answers register 0; the value it is read into has a hidden name, which its class refuses
        idleUntil { !diagnosis.presenter.isShowing }
        assertFalse(diagnosis.presenter.isShowing)
        assertTrue(diagnosis.beans.isEmpty())
    }

    @Test
    fun w16_aPickedTimeZoneIsConfirmedButItsWriteFrameIsNotBuilt() {
        logger.registers.seed(20117, shortArrayOf(0, 0))
        val list = openList()
        giveLoggerState(list)
        val zone = fromMenu(list, R.string.time_zone_settings, TimeZoneSetActivity::class.java)
        idleUntil { zone.collectorService != null }
        // nothing picked yet: the set button asks nothing
        zone.binding.actionButton.performClick()
        assertFalse(zone.activityHelper.isShowing)
        // the zone list (its asset name is hidden) as loaded
        zone.timeZoneList.addAll(listOf(TimeZoneBean("UTC+00:00 London", 0), TimeZoneBean("UTC+01:00 Berlin", 60)))
        zone.binding.rightText.performClick()
        row(ShadowDialog.getLatestDialog().findViewById(app.R.id.itemList), 1, long = false).performClick()
        assertEquals(60, zone.selectedTimeZone!!.value)
        zone.binding.actionButton.performClick()
        idleUntil { zone.activityHelper.msgView.text.startsWith(zone.getString(R.string.sync_tips)) }
        zone.activityHelper.okView.performClick()
        // the write frame's function tag is hidden: the factory builds none and the logger keeps its zone
        Thread.sleep(500)
        assertEquals(listOf<Short>(0, 0), logger.registers.read(20117, 2).toList())
    }

    @Test
    fun w18_fiveTapsOpenTheServerAddressWhichIsWrittenToTheLogger() {
        // the logger's parameter table (its asset name is hidden) as loaded: the server address register
        MapCache.firstMap[""] = "[{\"name\":\"\",\"startaddr\":20300,\"addrlen\":1,\"type\":\"\"}]"
        logger.registers.seed(20300, shortArrayOf(0))
        val list = openList()
        repeat(5) { list.binding.fifthLabel.performClick() }
        val server = started(list, ServiceAddrSetActivity::class.java)
        idleUntil { server.collectorService != null }
        // nothing picked: refused
        server.binding.btnSave.performClick()
        idleUntil { server.activityHelper.isShowing }
        assertEquals(server.getString(R.string.invaild_address), server.activityHelper.msgView.text.toString())
        server.activityHelper.dismiss()
        // the server list (a hidden asset) as loaded; pick the first, save, confirm
        server.items.add(ServiceAddrBean("cloud.example.com", "cloud"))
        server.adapter.notifyDataSetChanged()
        row(server.binding.recyclerView, 0, long = false).performClick()
        server.binding.btnSave.performClick()
        idleUntil { server.activityHelper.msgView.text.startsWith(server.getString(R.string.txt_ota_confirm)) }
        server.activityHelper.okView.performClick()
        // the address's number type is a hidden string (no number), so the port alone is written
        idleUntil { logger.registers.read(20300, 1)[0] == 16000.toShort() }
        assertEquals(16000.toShort(), logger.registers.read(20300, 1)[0])
    }

    @Test
    fun w5_theWiFiListStartsTheLoggersScanOnBindAndItsSetFormChecksEachField() {
        val list = openList()
        giveLoggerState(list)
        val wifi = fromMenu(list, R.string.wifi_set, CollectionWifiListActivity::class.java)
        // bound, it starts the scan; the request's tag is hidden: the screen waits on its message, the logger is asked nothing
        idleUntil { wifi.presenter.isShowing }
        assertTrue(wifi.presenter.isShowing)
        assertTrue(logger.settings.isEmpty())

        // an open network as the scan's answer would list it; its row opens the set form with the name and the
        // encryption, both under the key "", so the form reads no name and asks for one, and no password
        wifi.adapter.items.add(WifiScanReport.ApInfo(0, "SITE-AP", "-50", "00:11:22:33:44:55"))
        row(wifi.binding.recyclerView, 0, long = false).performClick()
        val form = started(wifi, CollectionWifiSetActivity::class.java)
        idleUntil { form.collectorService != null }
        val fields = form.binding
        assertEquals(View.VISIBLE, fields.passwordLayout.visibility)
        assertEquals(View.GONE, fields.accountLayout.visibility)
        fields.submitButton.performClick()
        assertEquals(form.getString(R.string.wifi_hint_3), fields.passwordLayout.error.toString())
        // a fixed address shows its fields, and each must be given
        fields.passwordInput.setText("SITE-AP")
        fields.optionRadio2.isChecked = true
        assertEquals(View.VISIBLE, fields.rootLayout.visibility)
        assertEquals(form.getString(R.string.placeholder_ip), fields.fieldInput2.hint.toString())
        fields.submitButton.performClick()
        assertEquals(form.getString(R.string.wifi_hint_6), fields.fieldInput2.error.toString())
        fields.fieldInput2.setText("192.168.1.20")
        fields.fieldInput3.setText("192.168.1.1")
        fields.submitButton.performClick()
        assertEquals(form.getString(R.string.wifi_hint_5), fields.fieldInput1.error.toString())
    }

    @Test
    fun w8_anEmptyMeterFieldIsRefused() {
        val list = openList()
        giveLoggerState(list)
        // a device whose protocol matches the meter protocol (a hidden string) offers the meter entry
        list.deviceList[0].devInfo.protocolIdentifier = ""
        val meter = fromMenu(list, R.string.add_meter, AddMeterActivity::class.java)
        idleUntil { meter.collectorService != null }
        assertEquals(service, meter.collectorService)
        meter.binding.titleText.performClick()
        assertEquals(meter.getString(0x7F1100D6), meter.binding.footerText.error.toString())
        // the address-kind list is built from a fixed pair of names, and opens
        meter.binding.codeLayout.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is IndexedListDialog)
        // an answer to the meter's write that holds no result says the meter did not answer
        runBlocking { AddMeterCompletionCoroutine(0, TcpParamRequest(null, "", ByteArray(0), 0, 0).apply { response = ByteArray(2) }, meter, 0).invoke() }
        idleUntil { meter.activityHelper.isShowing }
        assertEquals(meter.getString(R.string.meter_communication_error), meter.activityHelper.msgView.text.toString())
    }

    @Test
    fun w10_theReplacementListsTheLoggersDevicesAndRefusesNone() {
        val list = openList()
        giveLoggerState(list)
        val replace = fromMenu(list, R.string.inverter_replace, ChooseReplaceDevActivity::class.java)
        idleUntil { replace.collectorService != null }
        val rows = replace.binding.emptyRecyclerView!!
        assertEquals(2, rows.adapter!!.itemCount)
        row(rows, 1, long = false).performClick()
        assertEquals("SN-2", replace.selectedSn)
        // closed, it lets the service go
        val bound = shadowOf(ctx).boundServiceConnections.size
        lastOpened!!.destroy()
        assertEquals(bound - 1, shadowOf(ctx).boundServiceConnections.size)
        // opened with no devices: refused
        val empty = Robolectric.buildActivity(ChooseReplaceDevActivity::class.java,
            Intent(ctx, ChooseReplaceDevActivity::class.java).putExtra("", ArrayList<DeviceInformation>())).setup().get()
        idleUntil { empty.activityHelper.isShowing }
        assertEquals(empty.getString(R.string.tips_no_device_found), empty.activityHelper.msgView.text.toString())
    }

    @Test
    fun w11_theBackupStartsOnBind() {
        val list = openList()
        giveLoggerState(list)
        val backup = fromMenu(list, R.string.sau_backup, CollectionBackupActivity::class.java)
        idleUntil { backup.collectorService != null }
        assertEquals(1, backup.binding.mCount)
        assertEquals(backup.getString(R.string.getting_parameters), backup.binding.subtitleText.text.toString())
        assertTrue(logger.settings.isEmpty())
        // the backup file's name is hidden, so its path is its folder, which can't be opened for writing
        runBlocking { WriteInFileCoroutine(backup).writeInFile(backup.lifecycleScope) }
        ShadowLooper.idleMainLooper()
        assertEquals(backup.getString(R.string.failed_save_logs), backup.activityHelper.msgView.text.toString())
    }

    @Test
    fun w12_theRestoreRefusesToStartWithoutAFileAndStartsWithOne() {
        val list = openList()
        giveLoggerState(list)
        val restore = fromMenu(list, R.string.sau_recover, WelreLorActivity::class.java)
        idleUntil { restore.collectorService != null }
        restore.binding.confirmButton.performClick()
        idleUntil { restore.activityHelper.isShowing }
        assertEquals(restore.getString(2131821643), restore.activityHelper.msgView.text.toString())
        restore.activityHelper.dismiss()
        // the file picker hands back a file
        restore.binding.titleText.performClick()
        val picker = shadowOf(restore).nextStartedActivityForResult
        val file = java.io.File(ctx.cacheDir, "SN-SAU.bin").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        shadowOf(restore).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("", file.path))
        assertEquals(300, restore.fileSize)
        restore.binding.confirmButton.performClick()
        assertEquals(1, restore.sendState.value)
    }

    @Test
    fun w13_theUpdateListHoldsTheLoggerAndItsDevices() {
        val list = openList()
        giveLoggerState(list)
        val choose = fromMenu(list, R.string.check_for_updates, com.zenlelia.powerinsight.ui.collection.update.ChooseUpdateDevActivity::class.java)
        assertEquals(listOf("SN-SAU", "SN-1", "SN-2"), choose.devList!!.map { it.devInfo.sn })
    }

    @Test
    fun w17_theAntiBackflowControlIsOfferedBelowLevelTwoAndAsksBeforeSending() {
        // the logger's parameter table (its asset name is hidden) as loaded
        MapCache.firstMap[""] = "[{\"name\":\"\",\"startaddr\":10001,\"addrlen\":1,\"type\":\"\"}]"
        val list = openList(level = 1)
        giveLoggerState(list)
        val control = fromMenu(list, R.string.Anti_backflow_control_status, SAUAntiReverseActivity::class.java)
        idleUntil { control.collectorService != null }
        assertEquals(service, control.collectorService)
        control.binding.countText.performClick()
        idleUntil { control.activityHelper.isShowing }
        assertEquals(control.getString(R.string.question_re_send), control.activityHelper.msgView.text.toString())
    }
}
