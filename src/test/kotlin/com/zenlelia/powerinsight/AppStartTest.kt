/*
 * Checks, under Robolectric, what starting the application sets up: the app instance, the crash
 * handler as default uncaught-exception handler, light night mode, the stored language and the
 * shared Bluetooth connection manager.
 */
package com.zenlelia.powerinsight

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import blemanager.ConnectionManager
import com.tencent.mmkv.MMKV
import com.zenlelia.baselibrary.utils.CrashHandler
import com.zenlelia.powerinsight.application.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartSetsUpLoggingStorageAndBluetooth() {
        // The cast only succeeds if the manifest's application class is MyApp, and Robolectric has
        // already run its start by now.
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        assertSame(app, MyApp.instance)
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // the language is stored at start (its key is a hidden string, so "")
        assertEquals(app.resources.configuration.locale.language, MMKV.defaultMMKV().decodeString(""))
        val ble = ConnectionManager.Holder.instance
        assertSame(app, ble.context)
        // Connecting and the manager's config keep separate timeouts, 15000 ms and 6000 ms.
        assertEquals(15000L, ble.connectTimeout)
        assertEquals(6000L, ble.config.timeoutMs)
    }
}
