package com.zenlelia.powerinsight.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.model.AlarmViewModel
import app.model.FixedStringRecord
import app.model.OptionList
import app.model.ScaledNumberValue
import app.model.SimpleRegisterGroup
import app.model.StringListAlt
import app.model.TextListVariant
import blemanager.BleConnection
import blemanager.ConnectionManager
import com.zenlelia.powerinsight.application.MyApp
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.device.ModbusDevice

/**
 * The register map that a decrypted configuration gives (no configuration loads here: the files are encrypted with
 * the refused licence key and the parser's tag names are hidden), built as AlarmViewModel.fromStream builds it:
 * registers by name with their addresses, the named groups and lists, the register ranges read together.
 */
fun inverterConfig(): AlarmViewModel = AlarmViewModel().apply {
    fun number(name: String, address: Int, scale: Double = 1.0, precision: Int = 0, unit: String = "") {
        registers[name] = ScaledNumberValue(name, address, name, true, "", scale, precision, name).apply { setUnit(unit) }
    }
    registers["model"] = FixedStringRecord("model", 65000, "model", 20, "")
    number("gridVoltage", 100, 0.1, 1, "V")
    number("gridFrequency", 101, 0.01, 2, "Hz")
    number("activePower", 102, 1.0, 0, "W")
    number("powerLimit", 200, 1.0, 0, "%")
    number("reactiveMode", 201)
    number("startDelay", 202, 1.0, 0, "s")
    number("resetCommand", 300)
    namedItems["settings"] = SimpleRegisterGroup("settings", "settings").apply {
        listOf("powerLimit", "reactiveMode", "startDelay").forEach { addTag(it) }
    }
    namedItems["status"] = StringListAlt("status", "status").apply { addItem("statusRange"); addTag("statusRange") }
    namedItems["reset"] = SimpleRegisterGroup("reset", "reset").apply { addTag("resetCommand") }
    namedItems["records"] = TextListVariant("records", "records").apply { addItem("statusRange"); addTag("statusRange") }
    // 200 registers: read in chunks of at most 96
    optionLists.add(OptionList("statusRange", 100, 299, 0))
}

/** The device stand-in holding a value for each register of [config]: registers 100..299 and the model string. */
fun seedInverter(device: ModbusDevice) {
    device.seedString(65000, 20, "INV-MODEL")
    device.seed(100, ShortArray(200))
    device.seed(100, shortArrayOf(2301, 5000, 1500))
    device.seed(200, shortArrayOf(100, 0, 60))
}

/**
 * Gives MyApp.config the register map and links [device] over BLE to a started BluetoothServiceK, as the service's
 * own connect would (GATT discovery looks the device's services up by hidden UUIDs, so the link is taken from
 * there); the service answers the screens that bind it.
 */
fun linkInverter(device: ModbusDevice, config: AlarmViewModel = inverterConfig()): BluetoothServiceK {
    MyApp.config = config
    val app = ApplicationProvider.getApplicationContext<Application>()
    val ble = ConnectionManager.Holder.instance.scanResults.firstOrNull { it.name == "INV-1" }
        ?: BleConnection("INV-1", "AA:BB:CC:DD:EE:01", null, -40, BleConnection.advertisement("INV-1"))
            .also { ConnectionManager.Holder.instance.addPeripheral(it) { frame -> device.answerRtu(frame) } }
    // the device is started by its name (the extra's key is a hidden string)
    val service = Robolectric.buildService(BluetoothServiceK::class.java, Intent().putExtra("", "INV-1"))
        .create().startCommand(0, 1).get()
    service.device = ble
    service.state = 1
    runBlocking { service.reconnect() }
    val component = ComponentName(app, BluetoothServiceK::class.java)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(component), component, service.onBind(Intent()))
    return offerToScreens(service)
}

/** Undoes [linkInverter]: the service stops, the device leaves BLE reach, MyApp.config is left empty. */
fun unlinkInverter(service: BluetoothServiceK) {
    service.onDestroy()
    ConnectionManager.Holder.instance.scanResults.filter { it.name == "INV-1" }.forEach { ConnectionManager.Holder.instance.removePeripheral(it) }
    ConnectionManager.Holder.instance.context = null
    MyApp.config = null
}
