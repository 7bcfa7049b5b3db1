package com.zenlelia.powerinsight.files

import app.viewmodel.UploadLogViewModel
import com.zenlelia.powerinsight.login.await
import com.zenlelia.powerinsight.login.freshServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

@RunWith(RobolectricTestRunner::class)
class LogUploadTest {

    // E27: the scan screen sends the queued operation log rows in batches (saveBatch). The log database's name and
    // its SQL are hidden strings (MyApp.database, AppDatabase_Impl, LogUploadDaoImpl), so the rows can't be read:
    // the upload reports a network exception and sends nothing
    @Test
    fun logUploadThatCannotReadItsRowsReportsFailureAndSendsNothing() {
        freshServer()
        val model = UploadLogViewModel()
        model.uploadLog()
        assertEquals("network_exception", model.operationResult.await().msg)
        assertTrue(BackendServer.logs.isEmpty())
    }
}
