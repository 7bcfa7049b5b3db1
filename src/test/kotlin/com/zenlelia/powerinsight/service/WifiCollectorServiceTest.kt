/*
 * Runs WifiCollectorServiceK, built by startCollectorService, against a ModbusDevice listening on
 * TCP port 7078, and checks a read, an error reply and a write. Results reach the test through the
 * service callback as (status, code) lists in a blocking queue, each awaited for up to 5 s.
 * tearDown closes the device and clears ConnectionManager's context, so the next test starts
 * without either.
 */
package com.zenlelia.powerinsight.service

import app.modbus.ModbusRequest
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import blemanager.ConnectionManager
import com.zenlelia.powerinsight.collection.startCollectorService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import stub.device.ModbusDevice
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WifiCollectorServiceTest {
    private val device = ModbusDevice().apply {
        seedString(65000, 20, "MODEL-X")
        seed(8100, shortArrayOf(0, 0))
        listenTcp(7078)
    }
    private val results = LinkedBlockingQueue<List<Int>>()

    private fun start(): WifiCollectorServiceK {
        val service = startCollectorService(device)
        service.callback = { _, status, code -> results.add(listOf(status, code)) }
        Thread.sleep(500) // the connect handler queues the logger's log-in frame
        return service
    }

    @After
    fun tearDown() {
        device.close()
        ConnectionManager.Holder.instance.context = null
    }

    @Test
    fun readReturnsTheSeededRegistersAndWriteChangesThem() {
        val service = start()
        val read = ReadRegistersRequest(65000, 20, null, "model", 2000, 3000)
        // the second reads a register the device doesn't hold
        service.setRequests(arrayListOf(read, ReadRegistersRequest(30000, 1, null, "absent", 2000, 3000)))
        // a new polling round waits 17 s after the last one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20))
        // Results come back in request order: first the model read with status 0, then the absent
        // register.
        assertEquals(0, results.poll(5, TimeUnit.SECONDS)!![0])
        assertEquals("MODEL-X", String(util.ByteUtils.shortsToBytes(read.values)).trimEnd('\u0000'))
        // The expected code 2 matches Modbus exception 02, illegal data address, for register
        // 30000, which the device was never seeded with.
        assertEquals(listOf(ModbusRequest.STATUS_ERROR, 2), results.poll(5, TimeUnit.SECONDS))

        // No clock advance follows, so the test expects the appended write to be sent without
        // waiting 17 s for the next polling round.
        service.appendRequests(arrayListOf(WriteRegistersRequest(8100, shortArrayOf(12, 34), null, "set", 2000, 3000)))
        assertEquals(0, results.poll(5, TimeUnit.SECONDS)!![0])
        // Reading the device directly confirms that the write changed both registers, not only
        // that a status of 0 was reported.
        assertArrayEquals(shortArrayOf(12, 34), device.read(8100, 2))
        service.onDestroy()
    }
}
