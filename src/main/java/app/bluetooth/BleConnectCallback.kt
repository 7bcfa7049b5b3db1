/*
 * Handles connection events for one BLE device on behalf of a Bluetooth service, driving the
 * service's numeric state and announcing each change on EventBus. When a link drops, the state
 * becomes -2 and a new attempt is scheduled. A failed attempt is either retried after a delay or
 * ends the flow at state -1. A successful connection selects a GATT UUID set, then either launches
 * service.reconnect directly or starts bonding first. The callbacks share mutable fields with the
 * service (state, retryCount, reconnecting, device and the UUIDs), so the order in which callbacks
 * fire determines which branch each one takes.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.IntentFilter
import app.cache.CrcTables
import strings.StringDecoder
import app.network.EventMsg
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.LoggerCompareBean
import com.zenlelia.powerinsight.service.BluetoothServiceK
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.UUID
import blemanager.BleConnection
import blemanager.BleWriteError
import blemanager.BleWriteErrorDetail
import blemanager.ConnectionListener
import blemanager.ConnectionManager

/**
 * device is the connection that every scheduled retry passes to startConnect, while the connection
 * argument of onConnected is what gets stored on the service.
 */
class BleConnectCallback(val service: BluetoothServiceK, val device: BleConnection) : ConnectionListener {
    @SuppressLint("MissingPermission")
    override fun onConnectFail(connection: BleConnection?, error: BleWriteError?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level

        // State -2 is set by onDisConnected. A failed attempt in that state retries after 2 s
        // while the service runs, with no limit and no retryCount change. Otherwise it returns
        // with state left at -2.
        if (service.state == -2) {
            if (service.running) {
                service.scope.launch {
                    delay(2000)

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    BluetoothServiceK.startConnect(service, device)
                }
            }
            return
        }

        // Only BleWriteErrorDetail errors are retried, and short-circuit evaluation means
        // retryCount is incremented only for them. Example: retryCount 8 becomes 9 and a retry is
        // scheduled; at 9 it becomes 10, the test fails and control falls to the failure path
        // below.
        if (error is BleWriteErrorDetail && ++service.retryCount < 10) {
            // When the service is not running, the attempt still counts and the method returns
            // without marking failure.
            if (service.running) {

                // Tears down the stale connection before retrying by resetting the manager and
                // removing and disconnecting the device's registry entry. Any exception is
                // ignored, so the retry is scheduled regardless.
                try {
                    val holder = ConnectionManager.Holder.instance
                    holder.reset()
                    holder.registry?.remove(device)?.disconnect()
                } catch (e: Exception) {
                }

                service.scope.launch {
                    delay(3000)

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    BluetoothServiceK.startConnect(service, device)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
            }
            return
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Terminal failure: state -1 and an event whose detail text is empty.
        service.state = -1
        EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
    }

    @SuppressLint("MissingPermission")
    override fun onConnected(connection: BleConnection?, gatt: BluetoothGatt?, status: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level

        // Take the UUID set of whichever known service the device offers
        if (gatt?.getService(UUID.fromString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) != null) {
            // The checks run in order, so the first service present wins and the later ones are
            // not consulted.
            service.serviceUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.characteristicUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.descriptorUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (gatt?.getService(UUID.fromString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) != null) {
            service.serviceUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.characteristicUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.descriptorUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (gatt?.getService(UUID.fromString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) != null) {
            service.serviceUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.characteristicUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.descriptorUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // None of the three services was found: the UUID fields are left unchanged and the
            // event carries the service_not_exist text.
            service.state = -1
            EventBus.getDefault().post(
                EventMsg(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    service.getString(R.string.service_not_exist)
                )
            )
            return
        }

        // A connection made in state -2 restores a dropped link. It resets the service, sets state
        // 1, zeroes reconnectCount and skips both storing the device and the pairing checks below.
        if (service.state == -2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null))
            BluetoothServiceK.resetState(service)
            service.state = 1
            service.reconnectCount = 0
            return
        }

        service.state = 1
        EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null))
        // The connection is stored only on this path, and the bonding checks below read its mac
        // and device through service.device.
        service.device = connection
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // connection!! throws if connection is null, before the name matching below.
        connection!!.name
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        service.serviceUuid

        // Holds the first logger entry whose namepref occurs in the device name; when none
        // matches, it stays null.
        var targetLoggerBean: LoggerCompareBean? = null
        run {
            for (s in CrcTables.instance.loggerCompareList) {
                if (connection.name.contains(s.namepref)) {
                    targetLoggerBean = s
                    break
                }
            }
        }

        // Loggers that need no pairing are used right away
        if (targetLoggerBean?.needpair != true && !connection.name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.reconnecting = true
            service.scope.launch {
                service.reconnect()
            }
            return
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val bondedDevices: MutableSet<BluetoothDevice>
        run {
            // Bonded devices come from the system adapter and are matched by MAC address against
            // service.device.
            val manager = service.getSystemService(BluetoothManager::class.java)
            val adapter = manager.adapter
            bondedDevices = adapter.bondedDevices
        }
        var bonded = false
        for (i in bondedDevices) {
            if (i.address == service.device!!.mac) {
                bonded = true
                break
            }
        }

        // An already bonded device continues exactly like one that needs no pairing.
        if (bonded) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            service.reconnecting = true
            service.scope.launch {
                service.reconnect()
            }
            return
        }

        try {
            // service.receiver is registered for three decoded actions at priority 1000 before
            // createBond is called. Any registration exception is ignored and bonding still
            // starts.
            val filter = IntentFilter()
            filter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            filter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            filter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            filter.priority = 1000
            service.registerReceiver(service.receiver, filter)
        } catch (e: Exception) {
        }

        // Unlike the other paths, this one neither sets reconnecting nor launches reconnect.
        service.device!!.device.createBond()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @SuppressLint("MissingPermission")
    override fun onDisConnected(
        connected: Boolean,
        connection: BleConnection?,
        gatt: BluetoothGatt?,
        status: Int,
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        // When connected is false, the state becomes -2, the connection is closed, an event is
        // posted, and startConnect runs after 2 s. The resulting onConnectFail or onConnected then
        // takes its state -2 branch.
        if (!connected) {
            service.state = -2
            service.closeConnection()
            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null))
            service.scope.launch {
                delay(2000)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
                BluetoothServiceK.startConnect(service, device)
            }
        }else{
            // Otherwise the state becomes 0 and no new attempt is scheduled.
            service.state = 0
        }
    }

    override fun onCancelled() {
    }
}
