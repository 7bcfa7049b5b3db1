package com.zenlelia.powerinsight.login

import androidx.lifecycle.viewModelScope
import app.cache.CrcTables
import app.net.request.GetRequest
import app.net.request.RequestCall
import app.viewmodel.ApkDownloadListener
import app.viewmodel.DownloadZipViewModel
import java.io.File
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer
import viewmodel.LoggerCompareDownload

@RunWith(RobolectricTestRunner::class)
class UpdateDownloadTest {
    private val viewModel = DownloadZipViewModel()

    @Before
    fun setUp() = freshServer()

    @Test
    fun missingOrBrokenZipIsADownloadFailure() {
        BackendServer.publish("data.zip", 1, null, "not a zip".toByteArray())
        viewModel.viewModelScope.launch(block = LoggerCompareDownload(viewModel, null))
        // Values with code 1 are skipped, so the first other value must report download_failed.
        assertEquals("download_failed", viewModel.downloadResult.await { it.code != 1 }.desc)
    }

    @Test
    fun appUpdateIsSavedToTheTargetFolder() {
        val apk = ByteArray(100_000) { it.toByte() }
        BackendServer.publish("app.apk", 2, null, apk)
        val dir = File(CrcTables.instance.basePath, "apk").path
        RequestCall(GetRequest(System.getProperty("powerinsight.server") + "files/app.apk", null, null, null, 1))
            .execute(ApkDownloadListener(viewModel, "app.apk", dir))
        // A negative code also ends the wait, so a failed download reaches the byte check instead
        // of timing out.
        val done = viewModel.downloadError.await { it.code == 0 || it.code < 0 }
        assertArrayEquals(apk, (done.data as File).readBytes())
    }
}
