package com.zenlelia.powerinsight.detail

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dialog.CancelOkDialog
import app.model.AlarmViewModel
import app.model.TextField
import app.model.TextListVariant
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.service.bluetoothServiceForScreens
import com.zenlelia.powerinsight.ui.detail.transfer.DataTransferActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DataTransferTest {

    @Test
    fun exportStopsAtTheRefusedLicenceKey() {
        MyApp.config = AlarmViewModel().apply {
            registers["head"] = TextField("head", 100, "", 2, "")
            registers["value"] = TextField("value", 102, "", 2, "")
        }
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val service = bluetoothServiceForScreens()
        val group = TextListVariant("transfer", "").apply { addTag("head"); addTag("value") }
        val intent = Intent(app, DataTransferActivity::class.java).putExtra("", group)
        val activity = Robolectric.buildActivity(DataTransferActivity::class.java, intent).setup().get()
        assertEquals(listOf("value"), activity.selectedItems.map { it.name })

        // the export file is encrypted with the licence key, which the MyKey stand-in refuses
        activity.binding.firstLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as CancelOkDialog
        assertEquals(activity.getString(R.string.encryption_failed), dialog.msgView.text.toString())
    }
}
