package com.zenlelia.powerinsight.service

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Hands [service] to the screens that bind its class. */
fun <T : Service> offerToScreens(service: T): T {
    val app = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service.javaClass), service.onBind(Intent()))
    return service
}

/** A created Bluetooth service (no device linked), handed to the screens that bind it. */
fun bluetoothServiceForScreens(): BluetoothServiceK =
    offerToScreens(Robolectric.buildService(BluetoothServiceK::class.java, Intent()).create().get())
