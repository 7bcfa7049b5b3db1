package app.ui

import androidx.test.core.app.ApplicationProvider
import app.cache.MapCache
import app.modbus.ParamReadRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The logger screens poll a parameter table in read segments that the device accepts. */
@RunWith(RobolectricTestRunner::class)
class ParamSegmentsTest {
    @After
    fun tearDown() {
        MapCache.firstMap.remove("logger-table")
    }

    @Test
    fun aTableIsReadInSegmentsOfAtMost91RegistersAndOnlyTheLastEndsTheRound() {
        // the table as the app keeps it once read from its asset: registers 8100 to 8299
        MapCache.firstMap["logger-table"] =
            """[{"name":"a","startaddr":8100,"addrlen":2},{"name":"b","startaddr":8290,"addrlen":10}]"""
        val segments = ParamDataLoader.buildSegments("logger-table", ApplicationProvider.getApplicationContext())!!
        assertEquals(listOf(8100, 8191, 8282), segments.map { it.startAddress })
        assertEquals(listOf(91, 91, 18), segments.map { it.quantity })
        assertEquals(listOf(1, 1, 0), segments.map { (it as ParamReadRequest).all })
    }
}
