package com.zenlelia.powerinsight.plcscan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import app.adapter.PlcScanAdapter
import app.databinding.PlcScanItemBinding
import app.dialog.CancelOkDialog
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.PlcScanBean
import com.zenlelia.powerinsight.ui.plcscan.PlcDevicesActivity
import com.zenlelia.powerinsight.ui.plcscan.PlcInputSnActivity
import com.zenlelia.powerinsight.ui.plcscan.PlcScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlcScanTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as CancelOkDialog

    // E29: the scan tap opens the camera screen for request 250 with the list and then the spinner's choice put under
    // the one (hidden) extras key (the camera screen then reads the choice as the list: PlcScanActivity.onCreate).
    // An edited result, relayed as the camera screen relays it, is listed (the same SN replaces its row), a row's
    // delete asks first, and the export, confirmed, stops at the storage-state check against a hidden name (PlcDevicesActivity.onPermissionsDenied).
    @Test
    fun scanOpensTheCameraScreenReturnedDevicesAreListedAndExportStopsAtTheStorageCheck() {
        val activity = Robolectric.buildActivity(PlcDevicesActivity::class.java).setup().get()
        activity.binding.titleText.performClick()
        val scanner = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PlcScanActivity::class.java.name, scanner.intent.component!!.className)
        assertEquals(250, scanner.requestCode)
        assertEquals(activity.binding.spinner.selectedItem, scanner.intent.getStringExtra(""))

        for (bean in listOf(PlcScanBean("SN0001", "1", "5"), PlcScanBean("SN0002", "2", "6"), PlcScanBean("SN0001", "1", "7"))) {
            shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("", bean))
        }
        assertEquals(listOf("SN0002" to "6", "SN0001" to "7"), activity.getScanBeans().map { it.sn to it.commAddr })
        val list = activity.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        idle()
        val row = (list.findViewHolderForAdapterPosition(0) as PlcScanAdapter.PlcScanViewHolder).binding as PlcScanItemBinding
        assertTrue(row.snText.text.endsWith("SN0002"))
        row.deleteButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.ensure_del), latestDialog().msgView.text.toString())
        latestDialog().okView.performClick()
        idle()
        assertEquals(listOf("SN0001"), activity.getScanBeans().map { it.sn })

        activity.binding.inputEdit.setText("site1")
        activity.binding.titleHintText.performClick()
        idle()
        latestDialog().okView.performClick()
        idle()
        assertEquals(activity.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast())
    }

    // The export is refused without a name, and with an empty list it only tells so
    @Test
    fun exportIsRefusedWithoutANameOrWithAnEmptyList() {
        val activity = Robolectric.buildActivity(PlcDevicesActivity::class.java).setup().get()
        activity.binding.titleHintText.performClick()
        idle()
        assertEquals(activity.getString(R.string.tip_data_is_empty), activity.binding.inputEdit.error.toString())
        assertFalse(activity.activityHelper.isShowing)

        activity.binding.inputEdit.setText("site1")
        activity.binding.titleHintText.performClick()
        idle()
        assertEquals(activity.getString(R.string.clear_scan_result_tip), latestDialog().msgView.text.toString())
        assertEquals(View.GONE, latestDialog().cancelView.visibility)
    }

    // A typed SN already listed is returned only after the person confirms; a new one is returned at once
    @Test
    fun aTypedSnAlreadyListedIsConfirmedBeforeItIsReturned() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // the camera screen hands its list to the SN screen under the (hidden) extras key
        val intent = Intent(app, PlcInputSnActivity::class.java).putExtra("", arrayListOf(PlcScanBean("SN0001", "1")))
        val listed = Robolectric.buildActivity(PlcInputSnActivity::class.java, intent).setup().get()
        listed.binding.inputEdit.setText(" SN0001 ")
        listed.binding.deleteButton.performClick()
        idle()
        assertEquals(listed.getString(R.string.confirm_save), latestDialog().msgView.text.toString())
        assertFalse(listed.isFinishing)
        latestDialog().okView.performClick()
        idle()
        assertTrue(listed.isFinishing)
        assertEquals("SN0001", shadowOf(listed).resultIntent.getStringExtra(""))

        val fresh = Robolectric.buildActivity(PlcInputSnActivity::class.java, intent).setup().get()
        fresh.binding.inputEdit.setText("SN0002")
        fresh.binding.inputEdit.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals(Activity.RESULT_OK, shadowOf(fresh).resultCode)
        assertEquals("SN0002", shadowOf(fresh).resultIntent.getStringExtra(""))
    }
}
