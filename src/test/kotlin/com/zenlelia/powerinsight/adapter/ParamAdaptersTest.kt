/*
 * Checks two parameter adapters and one write callback by creating and binding view holders
 * directly, without laying out a list. The settings menu chooses a layout for each row through
 * getItemViewType and reports taps in the order they happen. The parameter adapter makes a
 * list-picked value's field unfocusable and reports a click as item, position and mode. The
 * bit-field callback sets newValue only when the picked option stands for a value other than the
 * one held.
 */
package com.zenlelia.powerinsight.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.adapter.DeviceParamAdapter
import app.adapter.SettingsMenuAdapter
import app.beans.Credential
import app.databinding.ImageTextItemBinding
import app.databinding.ItemDeviceParamEditBinding
import app.databinding.SimpleTextBinding
import app.device.ValueWriteCallback
import app.model.BitFieldItem
import app.model.ChoiceValue
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParamAdaptersTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Each call builds a new RecyclerView with a layout manager, so holders in different tests
     * share no parent.
     */
    private fun list() = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    // The settings menu: a function row gets the icon layout, the password row the text layout; a tap reports the row
    @Test
    fun settingsMenuRowsPickTheirLayoutAndReportTheTap() {
        val set = Credential("set_title", "set", "", "")
        val reset = Credential("reset_title", "reset_pwd", "", "")
        val adapter = SettingsMenuAdapter(arrayListOf(set, reset), context)
        val tapped = ArrayList<Credential>()
        adapter.onItemClick = { tapped.add(it) }

        val parent = list()
        // Each holder is created with the view type for its position, so the two rows can inflate
        // different bindings.
        val holders = (0..1).map { pos ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(pos)).also { adapter.onBindViewHolder(it, pos) }
        }
        val first = (holders[0] as SettingsMenuAdapter.SettingsMenuViewHolder).binding
        val second = (holders[1] as SettingsMenuAdapter.SettingsMenuViewHolder).binding
        assertTrue(first is ImageTextItemBinding)
        assertTrue(second is SimpleTextBinding)
        // INVISIBLE, not GONE: the title is hidden but still takes its space.
        assertEquals(View.INVISIBLE, (second as SimpleTextBinding).title.visibility)
        // The second row is tapped first, so the expected order shows that the callback follows
        // the taps, not the list order.
        holders[1].itemView.performClick()
        holders[0].itemView.performClick()

        assertEquals(listOf(reset, set), tapped)
    }

    // A parameter picked from a list: its field takes no typing and a tap hands the item, row and mode to the owner
    @Test
    fun pickedParamRowIsNotTypedAndReportsTheTap() {
        val param = ChoiceValue("mode", 100, "", "")
        val item = DeviceParamListItem(param, "Mode")
        // The third argument, 0, is the mode that the click later reports as the triple's third
        // value.
        val adapter = DeviceParamAdapter(arrayListOf(item), 0, context)
        var reported: Triple<DeviceParamListItem, Int, Int>? = null
        adapter.onItemChanged = { i, pos, mode -> reported = Triple(i, pos, mode) }

        val holder = adapter.onCreateViewHolder(list(), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val binding = (holder as DeviceParamAdapter.ParamViewHolder).binding as ItemDeviceParamEditBinding
        assertFalse(binding.editText.isFocusable)
        assertEquals(View.VISIBLE, binding.iconView.visibility)
        assertEquals("Mode", binding.nameText.text.toString())
        // The click goes to the edit field itself, because it takes no focus for typing.
        binding.editText.performClick()

        assertSame(item, reported!!.first)
        assertEquals(0, reported!!.second)
        assertEquals(0, reported!!.third)
    }

    // A bit-field option picked from its list: the option it already holds leaves nothing to write, another one does
    @Test
    fun bitFieldPickWritesOnlyAChangedOption() {
        // Option 0 is Off and option 1 is On; the held data is 1, so the current option is On.
        val param = BitFieldItem("relay", 100, "", 0, 1, "").apply { options[0] = "Off"; options[1] = "On"; data = shortArrayOf(1) }
        val item = DeviceParamListItem(param, "Relay")
        // Picking On matches the held 1 and leaves newValue null; picking Off gives the changed
        // value as the array [0].
        ValueWriteCallback(param, item)(true, "On")
        assertNull(item.newValue)
        ValueWriteCallback(param, item)(true, "Off")
        assertArrayEquals(shortArrayOf(0), item.newValue)
    }
}
