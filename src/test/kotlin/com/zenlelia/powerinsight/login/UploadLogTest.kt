package com.zenlelia.powerinsight.login

import app.viewmodel.UploadLogViewModel
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.BackendServer

@RunWith(RobolectricTestRunner::class)
class UploadLogTest {
    private val viewModel = UploadLogViewModel()

    @Before
    fun setUp() {
        freshServer()
        for (i in 1..25) BackendServer.logs.add(JsonObject().apply { addProperty("functionId", "f$i"); addProperty("result", 1) })
    }

    @Test
    fun logListPagesTwentyAtATime() {
        viewModel.queryLog(1)
        val first = viewModel.logListResult.await().data!!
        assertEquals(25, first.total)
        assertEquals(20, first.records.size)
        viewModel.queryLog(2)
        assertEquals(listOf("f5", "f4", "f3", "f2", "f1"), viewModel.logListResult.await().data!!.records.map { it.functionId })
    }
}
