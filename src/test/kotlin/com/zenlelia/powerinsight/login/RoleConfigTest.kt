/*
 * With no readable role map, processUserRoleMapConfig must post -1 as the role id and leave the
 * role map empty. Idling the main looper once lets the posted values land before they are read.
 */
package com.zenlelia.powerinsight.login

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.application.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.RoleConfigModel

@RunWith(RobolectricTestRunner::class)
class RoleConfigTest {
    @Test
    fun missingRoleMapReportsLoadFailure() {
        val model = RoleConfigModel(ApplicationProvider.getApplicationContext<MyApp>())
        model.processUserRoleMapConfig()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, model.roleIdLiveData.value)
        assertNull(model.roleMapLiveData.value)
    }
}
