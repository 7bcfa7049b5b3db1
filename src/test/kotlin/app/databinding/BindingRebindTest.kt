/*
 * Checks with Robolectric that an item_service_addr binding follows a change in its
 * ServiceAddrBean. The bean is bound and the main looper idled so the first binding runs and fills
 * the description text. Setting isSelector afterwards must leave the binding pending until the
 * looper is idled again, after which the check button shows the new state.
 */
package app.databinding

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingRebindTest {

    @Test
    fun changingAnObservableVariableRebindsItsViews() {
        // Wrapping the application context in AppTheme gives the inflated views a theme to resolve
        // their attributes against.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<ItemServiceAddrBinding>(
            LayoutInflater.from(context), R.layout.item_service_addr, null, false
        )!!
        val address = ServiceAddrBean("127.0.0.1", "local")
        binding.setServiceAddr(address)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("local", binding.mDescText.text.toString())
        assertFalse(binding.addButton.isChecked)

        // The change only schedules a rebind, and the views keep their old state until the main
        // looper runs it.
        address.isSelector = true
        assertTrue(binding.hasPendingBindings())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.hasPendingBindings())
        assertTrue(binding.addButton.isChecked)
    }
}
