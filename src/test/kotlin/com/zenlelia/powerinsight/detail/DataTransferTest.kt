package com.zenlelia.powerinsight.detail

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dialog.CancelOkDialog
import app.model.AlarmViewModel
import app.model.TextField
import app.model.TextListVariant
import app.modbus.WriteRegistersRequest
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.service.bluetoothServiceForScreens
import com.zenlelia.powerinsight.ui.detail.transfer.DataTransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DataTransferTest {

    /** The transfer screen as the group menu opens it, on a group of two registers, bound to the device's service. */
    private fun openTransfer(): DataTransferActivity {
        MyApp.config = AlarmViewModel().apply {
            registers["head"] = TextField("head", 100, "", 2, "")
            registers["value"] = TextField("value", 102, "", 2, "")
        }
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        bluetoothServiceForScreens()
        val group = TextListVariant("transfer", "").apply { addTag("head"); addTag("value") }
        val intent = Intent(app, DataTransferActivity::class.java).putExtra("", group)
        return Robolectric.buildActivity(DataTransferActivity::class.java, intent).setup().get()
    }

    @Test
    fun exportStopsAtTheRefusedLicenceKey() {
        val activity = openTransfer()
        assertEquals(listOf("value"), activity.selectedItems.map { it.name })

        // the export file is encrypted with the licence key, which the MyKey stand-in refuses
        activity.binding.firstLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as CancelOkDialog
        assertEquals(activity.getString(R.string.encryption_failed), dialog.msgView.text.toString())
    }

    @Test
    fun aFailedLastWriteIsNamedInTheTransferMessage() {
        val activity = openTransfer()
        shadowOf(Looper.getMainLooper()).idle()

        // the service reports the last write as failed; its name holds no addresses that the group knows
        activity.boundService!!.callback!!(WriteRegistersRequest(102, shortArrayOf(1, 2), null, "102103"), 1, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.activityHelper.msgView.text.startsWith(activity.getString(R.string.transfer_success_msg, "102103", "")))
    }
}
