package com.zenlelia.powerinsight.detail

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.model.ItemGroup
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportTest {

    @Test
    fun theExportScreenStartsAndClosesWhenItsDeviceExtrasAreMissing() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // the detail screen puts the record group last under the shared (hidden, "") extras key, so the
        // device name, key and export type read back empty and the screen closes before any read
        val intent = Intent(app, ExportActivity::class.java).putExtra("", ItemGroup("records", "records", "records"))
        val activity = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
