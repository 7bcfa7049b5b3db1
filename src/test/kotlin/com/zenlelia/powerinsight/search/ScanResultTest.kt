/*
 * Checks that a BLE scan run through ConnectionManager's shared instance leaves
 * ScanResultViewModel.scanResults with only named peripherals, strongest signal first. Three
 * peripherals, all answered by one ModbusDevice, are added before the scan and removed in
 * tearDown, because the shared instance outlives each test.
 */
package com.zenlelia.powerinsight.search

import blemanager.BleConnection
import blemanager.ConnectionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stub.device.ModbusDevice
import viewmodel.ScanResultHandler
import viewmodel.ScanResultViewModel

@RunWith(RobolectricTestRunner::class)
class ScanResultTest {
    private val device = ModbusDevice()
    private val near = BleConnection("INV-NEAR", "AA:BB:CC:DD:EE:01", null, -40, BleConnection.advertisement("INV-NEAR"))
    private val far = BleConnection("INV-FAR", "AA:BB:CC:DD:EE:02", null, -90, BleConnection.advertisement("INV-FAR"))
    private val nameless = BleConnection("", "AA:BB:CC:DD:EE:03", null, -20, BleConnection.advertisement(""))
    /**
     * Listed far first, with the nameless one in the middle. At -20 the nameless one has the
     * strongest signal, so it would head the list if unnamed devices were kept.
     */
    private val inReach = listOf(far, nameless, near)

    @After
    fun tearDown() {
        inReach.forEach { ConnectionManager.Holder.instance.removePeripheral(it) }
    }

    // J9: the BLE scan hands its devices to the scan screen's view model, named ones only, nearest first
    @Test
    fun scanPostsNamedDevicesNearestFirst() {
        inReach.forEach { ConnectionManager.Holder.instance.addPeripheral(it) { frame -> device.answerRtu(frame) } }
        ConnectionManager.Holder.instance.scanTimeout = 5000
        val viewModel = ScanResultViewModel()

        ConnectionManager.Holder.instance.scan(ScanResultHandler(viewModel))
        // Moves the main looper through the 5000 ms scan timeout set above, running each task due
        // in that span. The plain idle after it then runs whatever those tasks posted.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper()

        // -40 is stronger than -90, so INV-NEAR comes before INV-FAR.
        assertEquals(listOf("INV-NEAR", "INV-FAR"), viewModel.scanResults.value!!.map { it!!.name })
    }
}
