/*
 * Checks that the alarm list fragment shows the alarm registers that read 1, using a shared
 * ConfigModel in a Robolectric activity. openTab attaches the fragment first. It then sets the
 * configuration, the alarm view model and one or more load results on the activity-scoped
 * ConfigModel. Each test then feeds raw words into the group and idles the main looper so that
 * posted updates run before it asserts. openTab and both tests use the same group field, so the
 * words a test reads in reach the group the view model holds.
 */
package com.zenlelia.powerinsight.detail

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import alarminfo.AlarmInfoFragment3
import app.beans.Catalog
import app.beans.ConfigParser
import app.model.AlarmViewModel
import app.model.GroupItem
import app.model.LongItem
import app.model.PlainItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.ConfigModel

@RunWith(RobolectricTestRunner::class)
class AlarmListFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with a fresh group and a
     * fragment that has not been attached.
     */
    private val group = GroupItem("alarms", 100, "alarms", 4, "")
    private val fragment = AlarmInfoFragment3()

    /** The alarm tab, with the configuration and the register map loaded, and [loads] load results of 1. */
    private fun openTab(loads: Int = 1): ConfigModel {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val alarms = AlarmViewModel().apply {
            registers["alarms"] = group
            registers["overVoltage"] = LongItem("overVoltage", 100, "over voltage", "")
            registers["overHeat"] = LongItem("overHeat", 102, "over heat", "")
            // This named item lists the two alarm tags, in this order, that the list is built
            // from.
            namedItems["alarmList"] = PlainItem("alarmList", "alarms").apply { tags.addAll(listOf("overVoltage", "overHeat")) }
        }
        val config = ConfigParser().apply { groups.add(Catalog("alarms", "", "alarms", ArrayList(), "alarmList")) }

        // commitNow attaches the fragment at once, so it is in place before any ConfigModel value
        // below is set.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return ViewModelProvider(activity).get(ConfigModel::class.java).apply {
            configData.value = config
            alarmConfig.value = alarms
            // Each assignment is a separate load result, and loads = 2 is how the second test
            // sends the same result twice.
            repeat(loads) { loadResult.value = 1 }
        }
    }

    /** The alarm tab lists the group's alarm registers that read 1 once the device's values come in. */
    @Test
    fun alarmTabListsTheActiveAlarmsOfItsGroup() {
        openTab()
        // Only the second word is set, and the assert expects one listed alarm. The second read
        // below also sets the fourth word, which gives two. The two alarms sit at 100 and 102, two
        // words apart, which matches these word pairs.
        group.readFrom(shortArrayOf(0, 1, 0, 0), 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, fragment.binding.recyclerView.adapter?.itemCount)
        group.readFrom(shortArrayOf(0, 1, 0, 1), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fragment.binding.recyclerView.adapter?.itemCount)
    }

    /** A load result that comes in again leaves one list callback: a new alarm is inserted into the list once. */
    @Test
    fun aRepeatedLoadResultTellsTheListOfANewAlarmOnce() {
        openTab(loads = 2)
        var inserts = 0
        // The observer is registered after openTab, so it counts only the inserts caused by the
        // read below.
        fragment.binding.recyclerView.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserts++ }
        })
        group.readFrom(shortArrayOf(0, 1, 0, 0), 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The load result was sent twice, yet exactly one insert is required.
        assertEquals(1, inserts)
    }
}
