package com.zenlelia.powerinsight.login

import androidx.lifecycle.viewModelScope
import app.cache.CrcTables
import app.net.request.GetRequest
import app.net.request.RequestCall
import app.viewmodel.ApkDownloadListener
import app.viewmodel.DownloadZipViewModel
import app.viewmodel.FileUploadCallback
import app.viewmodel.FileUploadViewModel
import app.form.FormFile
import app.net.request.MultipartRequest
import com.zenlelia.powerinsight.bean.ZipVersionBean
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    private fun zipOf(name: String, text: String): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry(name)); it.write(text.toByteArray()) }
    }.toByteArray()

    @Test
    fun updateCheckOffersANewerAppAndUnpacksTheDataZip() {
        BackendServer.publish("app.apk", 999, "fixes", byteArrayOf(1))
        BackendServer.publish("data.zip", 1, null, zipOf("devices.xml", "<devices/>"))
        viewModel.viewModelScope.launch(block = LoggerCompareDownload(viewModel, null))
        assertEquals(0, viewModel.downloadResult.await { it.code != 1 }.code)
        assertEquals("fixes", (viewModel.downloadError.value!!.data as ZipVersionBean).description)
        assertEquals("<devices/>", File(CrcTables.instance.basePath, "devices.xml").readText())
    }

    @Test
    fun missingOrBrokenZipIsADownloadFailure() {
        BackendServer.publish("data.zip", 1, null, "not a zip".toByteArray())
        viewModel.viewModelScope.launch(block = LoggerCompareDownload(viewModel, null))
        assertEquals("download_failed", viewModel.downloadResult.await { it.code != 1 }.desc)
    }

    @Test
    fun appUpdateIsSavedToTheTargetFolder() {
        val apk = ByteArray(100_000) { it.toByte() }
        BackendServer.publish("app.apk", 2, null, apk)
        val dir = File(CrcTables.instance.basePath, "apk").path
        RequestCall(GetRequest(System.getProperty("powerinsight.server") + "files/app.apk", null, null, null, 1))
            .execute(ApkDownloadListener(viewModel, "app.apk", dir))
        val done = viewModel.downloadError.await { it.code == 0 || it.code < 0 }
        assertArrayEquals(apk, (done.data as File).readBytes())
    }

    @Test
    fun pendingLogFilesAreUploadedThenDeleted() {
        // as the scan screen sends the crash and log files it finds at start
        val uploads = FileUploadViewModel()
        val dir = File(CrcTables.instance.basePath, "log").apply { mkdirs() }
        val files = listOf(File(dir, "a.log").apply { writeText("trace a") }, File(dir, "b.log").apply { writeText("trace b") })
        val url = System.getProperty("powerinsight.server") + "file/fileManager/gzFileUpload"
        val parts = ArrayList(files.map { FormFile("files", it.name, it) })
        RequestCall(MultipartRequest(url, null, null, linkedMapOf("Cookie" to ""), parts, 0)).execute(FileUploadCallback(uploads, files))
        assertEquals(20000, uploads.uploadResult.await().code)
        assertEquals("trace b", String(BackendServer.uploads.getValue("b.log")))
        assertFalse(files.any { it.exists() })
    }
}
