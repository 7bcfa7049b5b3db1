package com.zenlelia.powerinsight.login

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.files.tap
import com.zenlelia.powerinsight.service.BluetoothScanServiceK
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.BackendServer

/** The jobs the scan screen runs at its start: the app/data update check and the upload of pending log files. */
@RunWith(RobolectricTestRunner::class)
class ScanStartJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        freshServer()
        // the scan service can't be built (its model record's name is a hidden string): it never binds
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BluetoothScanServiceK::class.java))
    }

    // the scan screen for a tourist (level 2: no account check); the role's extra key is hidden, so it is ""
    private fun scanScreen(): ScanDeviceActivity =
        Robolectric.buildActivity(ScanDeviceActivity::class.java, Intent(app, ScanDeviceActivity::class.java).putExtra("", 2))
            .setup().get().also { ShadowLooper.idleMainLooper() }

    // E17: on a validated network the update check offers a newer app, unpacks the data zip and downloads the app
    @Test
    fun updateCheckOffersTheNewerAppAndUnpacksTheDataZip() {
        val apk = ByteArray(50_000) { it.toByte() }
        BackendServer.publish("app.apk", 999, "fixes", apk)
        BackendServer.publish("data.zip", 1, null, ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("devices.xml")); it.write("<devices/>".toByteArray()) }
        }.toByteArray())
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val scan = scanScreen()
        // the user takes the app update as soon as it is offered
        val offers = ArrayList<String>()
        var progressShown = false
        scan.loggerCompareViewModel.downloadError.observeForever {
            if (it.code == 2) scan.activityHelper.apply { offers.add(msgView.text.toString()); okView.performClick() }
            if (it.code == 1) progressShown = scan.getDownloadApkDialog().isShowing
        }
        scan.tap(R.string.label_update_install_version)
        // the paid-update notice first; going on runs the check
        scan.serviceHelperLazy.value.positiveButton.performClick()
        scan.loggerCompareViewModel.downloadResult.await { it.code == 0 }
        assertEquals(listOf("fixes"), offers)
        assertEquals("<devices/>", File(app.externalCacheDir, "devices.xml").readText())
        // the unpacked data's device map is then read under a hidden file name: the screen says it can't load it
        ShadowLooper.idleMainLooper()
        assertEquals(scan.getString(R.string.prompt_load_img_config), scan.activityHelper.msgView.text.toString())

        // the app is downloaded into the data folder with a progress dialog, then handed to the installer
        val apkDone = scan.loggerCompareViewModel.downloadError
        val done = apkDone.value!!.takeIf { it.code == 0 } ?: apkDone.await { it.code == 0 }
        assertArrayEquals(apk, (done.data as File).readBytes())
        assertEquals(app.externalCacheDir, (done.data as File).parentFile)
        ShadowLooper.idleMainLooper()
        assertTrue(progressShown)
        assertFalse(scan.getDownloadApkDialog().isShowing)
        assertEquals("content", shadowOf(scan).nextStartedActivity.data!!.scheme)
    }

    // Without a validated network the screen says so and asks the server nothing
    @Test
    fun updateCheckWithoutAValidatedNetworkIsRefused() {
        BackendServer.publish("app.apk", 999, "fixes", byteArrayOf(1))
        val scan = scanScreen()
        scan.tap(R.string.label_update_install_version)
        scan.serviceHelperLazy.value.positiveButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(scan.getString(R.string.msg_dm_check), scan.activityHelper.msgView.text.toString())
        assertEquals(null, scan.loggerCompareViewModel.downloadError.value)
    }

    // E18: files in the log folder are offered for upload at start; confirmed, they go to the server and are deleted
    @Test
    fun pendingLogFilesAreUploadedThenDeleted() {
        // the log folder's three segments are hidden strings, so it is the external cache folder itself
        val logs = listOf(File(app.externalCacheDir, "a.log").apply { writeText("trace a") },
            File(app.externalCacheDir, "b.log").apply { writeText("trace b") })
        val scan = scanScreen()
        val ask = scan.activityHelper
        assertEquals(scan.getString(R.string.btnTitleUplineLogInfo), ask.msgView.text.toString())
        ask.okView.performClick()
        assertEquals(BackendServer.OK, scan.uploadViewModel.uploadResult.await().code)
        assertEquals("trace a", String(BackendServer.uploads.getValue("a.log")))
        assertEquals("trace b", String(BackendServer.uploads.getValue("b.log")))
        assertFalse(logs.any { it.exists() })
        assertFalse(scan.presenter.isShowing)
    }
}
