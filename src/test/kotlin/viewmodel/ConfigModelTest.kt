package viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cache.CrcTables
import com.zenlelia.powerinsight.application.MyApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfigModelTest {
    private val app = ApplicationProvider.getApplicationContext<MyApp>()

    private fun load(name: String): ConfigModel {
        val model = ConfigModel(app)
        model.loadConfig(name, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return model
    }

    @Test
    fun anUnparsedOrMissingConfigurationReportsFailure() {
        File(CrcTables.instance.basePath).mkdirs()
        File(CrcTables.instance.basePath + "/model.xml").writeText("<?xml version=\"1.0\"?><config><item/></config>")
        val model = load("model.xml")
        // no configuration parses here (a plain file's encoding name is a hidden string, and the licence library
        // gives no key for an encrypted one), so the device home gets the failure result
        assertNull(model.config.value)
        assertNull(model.alarmConfig.value)
        assertEquals(-1, model.loadingResult.value)

        assertEquals(-1, load("missing.xml").loadingResult.value)
    }
}
