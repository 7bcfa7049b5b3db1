/*
 * Drives BluetoothServiceK against a ModbusDevice reached through a BLE peripheral registered with
 * ConnectionManager, checking that queued reads and writes reach the device. start() adds the
 * peripheral, starts the service by intent, sets its device and state by hand, reconnects, and
 * then installs a callback that queues each (status, code) pair. The tests take results from that
 * queue with a 5 s timeout, so a result the service reports later is still awaited. tearDown
 * removes the peripheral and clears the shared manager's context.
 */
package com.zenlelia.powerinsight.service

import android.content.Intent
import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import blemanager.BleConnection
import blemanager.ConnectionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stub.device.ModbusDevice
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BluetoothServiceTest {
    private val device = ModbusDevice().apply {
        // Registers 65000..65019 hold the model text the read expects. 8100 and 8101 start at
        // zero, so a write to them shows in device.read.
        seedString(65000, 20, "MODEL-B")
        seed(8100, shortArrayOf(0, 0))
    }
    private val ble = BleConnection("INV-1", "AA:BB:CC:DD:EE:01", null)
    /**
     * writes counts every frame the peripheral is handed, answered or not. With answering false
     * the lambda gives null, so each frame goes unanswered.
     */
    private var answering = true
    private var writes = 0
    private val results = LinkedBlockingQueue<IntArray>()

    private fun start(): BluetoothServiceK {
        ConnectionManager.Holder.instance.addPeripheral(ble) { writes++; if (answering) device.answerRtu(it) else null }
        // the device is started by its name (the extra's key is a hidden string)
        val service = Robolectric.buildService(BluetoothServiceK::class.java, Intent().putExtra("", "INV-1"))
            .create().startCommand(0, 1).get()
        // GATT discovery looks the device's service up by hidden UUIDs, so the test takes the link from there
        service.device = ble
        service.state = 1
        runBlocking { service.reconnect() }
        service.callback = { _, status, code -> results.add(intArrayOf(status, code)) }
        return service
    }

    @After
    fun tearDown() {
        ConnectionManager.Holder.instance.removePeripheral(ble)
        ConnectionManager.Holder.instance.context = null
    }

    @Test
    fun readReturnsTheSeededRegistersAndWriteChangesThem() {
        val service = start()
        val read = ReadRegistersRequest(65000, 20, null, "model", 2000, 3000)
        service.setRequests(arrayListOf(read))
        // Moves the shadowed system clock 25 s forward without real waiting, so a delay the
        // service measures on that clock is seen as passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(25))
        assertEquals(0, results.poll(5, TimeUnit.SECONDS)!![0])
        // The 20 registers come back as 40 bytes. The text fills only the first 7, so trailing
        // zero bytes are trimmed before comparing.
        assertEquals("MODEL-B", String(util.ByteUtils.shortsToBytes(read.values)).trimEnd('\u0000'))

        // The clock is not moved again here, so the test expects the appended write to go out
        // without waiting for a polling round.
        service.appendRequests(arrayListOf(WriteRegistersRequest(8100, shortArrayOf(5, 6), null, "set", 2000, 3000)))
        assertEquals(0, results.poll(5, TimeUnit.SECONDS)!![0])
        assertArrayEquals(shortArrayOf(5, 6), device.read(8100, 2))
        service.onDestroy()
    }

    @Test
    fun unansweredRequestFailsWithTimeoutAfterItsRetries() {
        answering = false
        val service = start()
        service.appendRequests(arrayListOf(WriteRegistersRequest(8100, shortArrayOf(1), null, "set", 2000, 3000).apply { retries = 1 }))
        var ticks = 0
        // Each pass sleeps 300 ms of real time for the service to act, then moves the clock 2100
        // ms, just past the request's 2000 ms, so the current try can expire. There are at most 10
        // passes, about 3 s of real time and 21 s of clock.
        while (results.isEmpty() && ticks++ < 10) {
            Thread.sleep(300)
            ShadowSystemClock.advanceBy(Duration.ofMillis(2100))
        }
        // A last real sleep lets anything the final tick set off arrive, so single() fails if a
        // second result was queued.
        Thread.sleep(300)
        // one try and one retry, each left unanswered past the request's 2000 ms
        assertEquals(listOf(ModbusRequest.STATUS_ERROR, ModbusRequest.ERROR_TIMEOUT), results.single().toList())
        assertEquals(2, writes)
        service.onDestroy()
    }
}
