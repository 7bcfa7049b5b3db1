package com.zenlelia.powerinsight.harness

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * The host's check, as a phone makes it: an activity that the manifest doesn't declare fails to start
 * (ActivityNotFoundException). Robolectric doesn't check by default; robolectric.properties sets this shadow for
 * every test and the start harness, and it turns the check on when the app's Application starts.
 * A phone's own apps (share sheet, package installer, system settings) take the system actions that the app sends;
 * those action names are hidden strings, so one system activity takes the action "" (and the chooser).
 */
@Implements(Application::class)
class PhoneHost : ShadowApplication() {
    @RealObject
    private lateinit var app: Application

    @Implementation
    protected fun onCreate() {
        checkActivities(true)
        val system = ComponentName("android", "SystemApps")
        val packages = shadowOf(app.packageManager)
        packages.addActivityIfNotPresent(system)
        packages.addIntentFilterForActivity(system, IntentFilter("").apply { addAction(Intent.ACTION_CHOOSER); addCategory(Intent.CATEGORY_DEFAULT) })
        packages.addIntentFilterForActivity(system, IntentFilter("", "*/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }
}
