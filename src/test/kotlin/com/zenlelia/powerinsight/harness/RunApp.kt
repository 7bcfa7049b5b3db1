package com.zenlelia.powerinsight.harness

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import blemanager.BleConnection
import blemanager.ConnectionManager
import com.zenlelia.powerinsight.service.linkInverter
import com.zenlelia.powerinsight.service.seedInverter
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.BackendServer
import app.cache.MapCache
import com.zenlelia.powerinsight.service.BluetoothServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import kotlinx.coroutines.runBlocking
import stub.device.LoggerDevice
import stub.device.ModbusDevice
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * Starts the app for a person under Robolectric (the host's part only): the Application, then the activity named by
 * -Dapp.activity, then the steps of -Dapp.script ("-" reads them from stdin), one per line or separated by ';':
 *   click:ID  type:ID=TEXT  row:ID=N  menu:ID  back  wait:MS  tree  shot:FILE.png
 * IDs are resource names (R.id.*). A step acts on the dialog on top when one shows, else on the newest activity.
 * The hosts' stand-ins run in-process: the back-end server on loopback, and one device (an inverter with its model
 * string at 65000) answering over BLE and, through the emulated Wi-Fi's DHCP server address 127.0.0.1, over TCP.
 */
fun main() {
    val result = JUnitCore.runClasses(AppSession::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppSession {
    private lateinit var activity: Activity

    @Test
    fun run() {
        BackendServer.start()
        val logger = System.getProperty("app.logger").orEmpty()
        val device = ModbusDevice().apply { seedString(65000, 20, "INV-MODEL"); if (logger != "wifi") listenTcp(7078) }
        ConnectionManager.Holder.instance.addPeripheral(BleConnection("INV-1", "AA:BB:CC:DD:EE:01", null, -40, BleConnection.advertisement("INV-1"))) { device.answerRtu(it) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The person has granted the app's permissions (their names are hidden strings) and Bluetooth is on
        shadowOf(app).grantPermissions("")
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager::class.java).adapter).setEnabled(true)
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { serverAddress = 0x0100007F })
        // As the system does, a bound service is created on bind: each declared service that builds serves its binder
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()) {
            runCatching {
                val service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service::class.java)).create().get()
                val component = ComponentName(app, info.name)
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(component), component, service.onBind(Intent()))
            }.onFailure {
                println("service ${info.name} does not start: $it")
                shadowOf(app).declareComponentUnbindable(ComponentName(app, info.name))
            }
        }
        // -Dapp.device=inverter: the register map a decrypted configuration gives, the device linked to the BLE service
        if (System.getProperty("app.device") == "inverter") { seedInverter(device); linkInverter(device) }
        if (logger.isNotEmpty()) startLogger(logger)
        val name = System.getProperty("app.activity") ?: "com.zenlelia.powerinsight.ui.LaunchActivity"
        val clazz = Class.forName(name).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(clazz, Intent(ApplicationProvider.getApplicationContext(), clazz)).setup().get()
        idle()
        val script = System.getProperty("app.script") ?: "tree"
        val steps = if (script == "-") generateSequence(::readLine).toList() else script.split(';', '\n')
        for (raw in steps) {
            val step = raw.trim()
            if (step.isEmpty()) continue
            if (step == "quit") break
            println("> $step")
            run(step)
            idle()
        }
    }

    /**
     * -Dapp.logger=wifi|ble: the logger stand-in (holding its session, model and table registers, an inverter at unit 1)
     * and the service its screens bind, started as the QR or scan screen starts it. Over BLE the GATT UUIDs are
     * hidden, so the link is handed to the service as BluetoothServiceTest does.
     */
    private fun startLogger(kind: String) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val logger = LoggerDevice().apply {
            registers.seed(8100, ShortArray(3)); registers.seedString(65000, 20, "LOGGER-MODEL"); registers.seed(10001, ShortArray(4))
            device(1).seedString(65000, 20, "INV-MODEL")
        }
        // its parameter table (an asset with a hidden name) as loaded: four registers from 10001
        MapCache.firstMap[""] = (0 until 4).joinToString(",", "[", "]") { """{"name":"","startaddr":${10001 + it},"addrlen":1,"type":""}""" }
        val service: Service = if (kind == "wifi") {
            logger.listenTcp(7078)
            Robolectric.buildService(WifiCollectorServiceK::class.java, Intent()).create().startCommand(0, 1).get()
        } else {
            val ble = BleConnection("LOGGER-1", "AA:BB:CC:DD:EE:02", null, -40, BleConnection.advertisement("LOGGER-1"))
            ConnectionManager.Holder.instance.addPeripheral(ble) { logger.answerRtu(it) }
            Robolectric.buildService(BluetoothServiceK::class.java, Intent().putExtra("", "LOGGER-1")).create().startCommand(0, 1).get()
                .apply { device = ble; state = 1; runBlocking { reconnect() } }
        }
        val component = ComponentName(app, service.javaClass)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(component), component, service.onBind(Intent()))
    }

    private fun run(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "click" -> view(arg).performClick()
            "type" -> (view(arg.substringBefore('=')) as TextView).text = arg.substringAfter('=')
            "row" -> {
                val list = view(arg.substringBefore('='))
                val n = arg.substringAfter('=').toInt()
                when (list) {
                    is AdapterView<*> -> list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n))
                    is RecyclerView -> list.findViewHolderForAdapterPosition(n)!!.itemView.performClick()
                    else -> error("$arg is not a list")
                }
            }
            "menu" -> activity.onOptionsItemSelected(RoboMenuItem(id(arg)))
            "back" -> activity.onBackPressed()
            "wait" -> { val end = System.currentTimeMillis() + arg.toLong(); while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) } }
            "tree" -> print(root(), 0)
            "shot" -> shot(arg)
            else -> error("unknown step $step")
        }
    }

    private fun idle() {
        ShadowLooper.idleMainLooper()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        if (next != null) {
            println("started ${next.component?.className}")
            val clazz = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(clazz, next).setup().get()
            ShadowLooper.idleMainLooper()
        }
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun root(): View = dialog()?.window?.decorView ?: activity.window.decorView

    private fun id(name: String): Int {
        val res = activity.resources
        return res.getIdentifier(name, "id", activity.packageName).takeIf { it != 0 }
            ?: res.getIdentifier(name, "id", "android").takeIf { it != 0 } ?: error("no id $name")
    }

    private fun view(name: String): View = root().findViewById(id(name)) ?: activity.findViewById(id(name)) ?: error("no view $name on screen")

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) try { "#" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" } else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    private fun shot(file: String) {
        val activityView = activity.window.decorView
        val bitmap = Bitmap.createBitmap(activityView.width.coerceAtLeast(1), activityView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        activityView.draw(canvas)
        dialog()?.window?.decorView?.let { dialogView ->
            canvas.translate((activityView.width - dialogView.width) / 2f, (activityView.height - dialogView.height) / 2f)
            dialogView.draw(canvas)
        }
        FileOutputStream(File(file)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $file")
    }
}
