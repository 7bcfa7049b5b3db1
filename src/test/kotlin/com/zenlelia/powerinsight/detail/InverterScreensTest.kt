package com.zenlelia.powerinsight.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.IpsStepSetAdapter
import app.databinding.StepSetBinding
import app.model.RecordListValue
import app.monitoring.MonitoringFragment
import com.zenlelia.powerinsight.collection.idleUntil
import com.zenlelia.powerinsight.ui.detail.alarminfo.AlarmActivity
import androidx.test.core.app.ApplicationProvider
import app.cache.CrcTables
import app.dialog.CancelOkDialog
import app.network.EventMsg
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.service.linkInverter
import com.zenlelia.powerinsight.service.seedInverter
import com.zenlelia.powerinsight.service.unlinkInverter
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivity
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivityNew
import com.zenlelia.powerinsight.ui.detail.data.ChargingpilesDataActivity
import com.zenlelia.powerinsight.ui.detail.function.ChooseFunNoModuleActivity
import com.zenlelia.powerinsight.ui.detail.fungroup.ChooseFunActivity
import com.zenlelia.powerinsight.ui.detail.ips.ItalyIpsCheckActivity
import com.zenlelia.powerinsight.ui.detail.ips.ItalyIpsSetValueActivity
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansSetActivity
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.device.ModbusDevice

@RunWith(RobolectricTestRunner::class)
class InverterScreensTest {
    private val app = ApplicationProvider.getApplicationContext<MyApp>()
    private val device = ModbusDevice().also { seedInverter(it) }
    private val service = linkInverter(device)

    @After
    fun tearDown() {
        unlinkInverter(service)
        CrcTables.instance.newModelList.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dialog() = ShadowDialog.getLatestDialog() as CancelOkDialog

    /** The screen shows [message] in its dialog, and OK closes it. */
    private fun refusesAndCloses(screen: Activity, message: Int) {
        assertEquals(screen.getString(message), dialog().msgView.text.toString())
        dialog().okView.performClick()
        assertTrue(screen.isFinishing)
    }

    /** The device home the scan screen opens for the model it read (the event's key is a hidden string). */
    private fun homeFromScan(): Intent {
        val scan = Robolectric.buildActivity(ScanDeviceActivity::class.java).setup().get()
        EventBus.getDefault().post(EventMsg("", "INV-MODEL"))
        idle()
        return shadowOf(scan).nextStartedActivity
    }

    // D1: the model's prefix is one of the newer models: the tabbed device home opens with its three tabs; its
    // serial is read under the extras key "" that last holds the tab number, so no configuration name is found
    @Test
    fun d1DeviceHomeOpensWithItsTabsAndStopsAtTheConfigurationLookup() {
        CrcTables.instance.newModelList.add("INV")
        val intent = homeFromScan()
        assertEquals(InverterDetailActivityNew::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(InverterDetailActivityNew::class.java, intent).setup().get()
        idle()
        assertEquals(listOf("InverterFunctionFragment", "DeviceMessageFragment", "ElroBexFragment"), home.fragments.map { it.javaClass.simpleName })
        assertEquals(3, home.binding.bottomNavigation.menu.size())
        assertEquals("null", home.serialNumber)
        refusesAndCloses(home, R.string.configuration_file_parsing_failed)
    }

    // D1's group pick (the group's type and name are hidden strings, and the register map is given as
    // InverterDetailObserver gives it): each 96-register chunk of the group's block is queued for reading
    @Test
    fun d1PickedGroupQueuesEveryChunkOfItsRegisterBlock() {
        CrcTables.instance.newModelList.add("INV")
        val home = Robolectric.buildActivity(InverterDetailActivityNew::class.java, homeFromScan()).setup().get()
        idle()
        home.deviceDataStore = MyApp.config!!
        MyApp.config!!.namedItems[""] = MyApp.config!!.namedItems["status"]!!
        home.selectInverterGroup("")
        assertEquals(listOf(100, 196, 292), home.pendingRequests.filter { it.name == "statusRange" }.map { it.startAddress })
    }

    // D1b: any other model opens the older device home, which stops at the same lookup
    @Test
    fun d1bOlderDeviceHomeStopsAtTheConfigurationLookup() {
        val intent = homeFromScan()
        assertEquals(InverterDetailActivity::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(InverterDetailActivity::class.java, intent).setup().get()
        idle()
        refusesAndCloses(home, R.string.drp_mode_tip)
    }

    // D1b's monitoring tab: the older home picks each tab's kind by a hidden tag (every tab takes the first kind), so
    // the tab is hosted here as the home's pager hosts it; it shows its list
    @Test
    fun d1bMonitoringTabShowsItsList() {
        val home = Robolectric.buildActivity(InverterDetailActivity::class.java).setup()
        val tab = MonitoringFragment().apply { arguments = Bundle().apply { putInt("", 2); putBoolean("", true) } }
        home.get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        assertTrue(tab.requireView().findViewById<View>(R.id.itemList) is RecyclerView)
        home.pause()
    }

    // D10c: a status row's alarm entry opens the alarm screen, which reads the alarm records (their register is
    // looked up by a hidden name: given here as the configuration would hold it) and lists them in its first tab
    @Test
    fun d10cAlarmScreenReadsTheAlarmRecordsIntoItsFirstTab() {
        val records = RecordListValue("alarmRecords", 400, "alarmRecords", 8, "", true)
        MyApp.config!!.registers[""] = records
        // one record, code 12 on 2026-03-05 at 10:20:30, then an empty one
        device.seed(400, shortArrayOf(12, (3 shl 8 or 26).toShort(), (5 or (10 shl 5) or (20 shl 10)).toShort(), 30, 0, 0, 0, 0))
        MyApp.currentToken = null
        val screen = Robolectric.buildActivity(AlarmActivity::class.java, Intent(app, AlarmActivity::class.java)).setup().get()
        idleUntil { records.records.isNotEmpty() }
        assertEquals(listOf(12 to 2026), records.records.map { it.value to it.year })
        assertEquals(listOf("AlarmInfoFragment2", "BatteryAlarmFragment"), screen.supportFragmentManager.fragments.map { it.javaClass.simpleName })
        val site = screen.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, site.adapter!!.itemCount)
        assertTrue(screen.supportFragmentManager.fragments[1].view != null)
        assertEquals(screen.getString(R.string.label_battery), screen.binding.tabLayout.getTabAt(1)!!.text)
    }

    // D3: the function menu puts the group's name, position and the device's texts, the last (the home's serial,
    // "" here) under the one key "", so the group screen finds no module name and refuses
    @Test
    fun d3FunctionGroupScreenRefusesExtrasWithoutAModuleName() {
        val intent = Intent(app, ChooseFunNoModuleActivity::class.java)
            .putExtra("", "settings").putExtra("", 1).putExtra("", "").putExtra("", "").putExtra("", "").putExtra("", "")
        val screen = Robolectric.buildActivity(ChooseFunNoModuleActivity::class.java, intent).setup().get()
        idle()
        refusesAndCloses(screen, R.string.data_init_fail)
    }

    // D4: the older menu puts the item's name, the kind of list (an int) and the device's texts, the last (its module
    // id) under the one key "", so the group picker reads no kind of list and refuses
    @Test
    fun d4GroupPickerRefusesExtrasWithoutAListKind() {
        val intent = Intent(app, ChooseFunActivity::class.java)
            .putExtra("", "settings").putExtra("", 1).putExtra("", "SN-1").putExtra("", "MODEL").putExtra("", "").putExtra("", "M1")
        val screen = Robolectric.buildActivity(ChooseFunActivity::class.java, intent).setup().get()
        idle()
        refusesAndCloses(screen, R.string.data_init_fail)
    }

    // the plan list puts the plan's kind and index under the one key ""; opened before a device configuration is
    // loaded (the app's process came back on this screen), the screen says so and closes
    @Test
    fun forceTimePlanScreenWithoutAConfigurationSaysTheDataIsNotLoaded() {
        MyApp.config = null
        val intent = Intent(app, ForceTimePlansSetActivity::class.java).putExtra("", 0).putExtra("", 1)
        val screen = Robolectric.buildActivity(ForceTimePlansSetActivity::class.java, intent).setup().get()
        idle()
        refusesAndCloses(screen, R.string.msg_data_not_loaded)
    }

    // D21: the charging-pile data screen binds the device's service and asks for its data; the register ranges are
    // named by a hidden group name, so nothing is read and "querying" stays until back
    @Test
    fun d21ChargingPileDataBindsTheServiceAndFindsNoRangesToRead() {
        val screen = Robolectric.buildActivity(ChargingpilesDataActivity::class.java).setup().get()
        idle()
        assertTrue(service.callback != null)
        assertTrue(service.activeList.isEmpty())
        assertTrue(screen.presenter.isShowing)
        screen.onBackPressed()
        idle()
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertTrue(service.callback == null)
    }

    // D15/D16: the IPS self-test lists its steps; start turns the button into cancel, but the test command's
    // registers are named by a hidden group name, so nothing is written; its limit settings open from it
    @Test
    fun d15IpsSelfTestListsItsStepsAndOpensItsLimitSettings() {
        val intent = Intent(app, ItalyIpsCheckActivity::class.java).putExtra("", "SN-1")
        val screen = Robolectric.buildActivity(ItalyIpsCheckActivity::class.java, intent).setup().get()
        idle()
        assertEquals("SN-1", screen.binding.firstValue.text.toString())
        assertEquals(screen.resources.getStringArray(R.array.items_ips_step).size, screen.binding.emptyList.adapter!!.itemCount)
        screen.binding.secondValue.performClick()
        idle()
        assertEquals(screen.getString(R.string.ay_ips_check_cancel), screen.binding.secondValue.text.toString())
        assertEquals(0, service.size)

        screen.binding.firstTitle.performClick()
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ItalyIpsSetValueActivity::class.java.name, settings.intent.component!!.className)
        assertEquals(250, settings.requestCode)
        val set = Robolectric.buildActivity(ItalyIpsSetValueActivity::class.java, settings.intent).setup().get()
        idle()
        assertEquals(set.resources.getStringArray(R.array.ips_set_steps).size, set.binding.listView.adapter!!.itemCount)
        // a step with no register of its own shows no description, not the text "null"
        val row = set.binding.listView.findViewHolderForAdapterPosition(0) as IpsStepSetAdapter.IpsStepSetViewHolder
        assertEquals("", (row.binding as StepSetBinding).descriptionView.text.toString())
        assertTrue(service.activeList.isEmpty() && service.size == 0)
    }
}
