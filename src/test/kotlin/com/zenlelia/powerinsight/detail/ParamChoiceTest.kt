/*
 * Checks, without Robolectric, that NewValueSetter for a ChoiceValue and ParamWriteAltLambda for a
 * BitFieldItem store the picked option's value in the row's newValue, and reset it to null when
 * that option matches the register data.
 */
package com.zenlelia.powerinsight.detail

import app.model.BitFieldItem
import app.model.ChoiceValue
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.ui.detail.set.NewValueSetter
import com.zenlelia.powerinsight.ui.detail.set.ParamWriteAltLambda
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The parameter screen's list pickers: a picked value is kept to write, unless the device already holds it. */
class ParamChoiceTest {

    @Test
    fun pickingTheValueTheDeviceHoldsLeavesNothingToWrite() {
        val mode = ChoiceValue("mode", 300, "mode", "").apply { addChoice(0, "off"); addChoice(1, "on"); data = shortArrayOf(1) }
        val modeRow = DeviceParamListItem(mode)
        // The label is matched to its choice, so "off" stores 0 while data still holds 1.
        NewValueSetter(mode, modeRow)(true, "off")
        assertArrayEquals(shortArrayOf(0), modeRow.newValue)
        NewValueSetter(mode, modeRow)(true, "on")
        assertNull(modeRow.newValue)

        // With data 0x10, picking "on" gives null, so "on" is the held option; "off" stores the
        // option value 0.
        val flag = BitFieldItem("flag", 301, "flag", 4, 1, "").apply { options[0] = "off"; options[1] = "on"; data = shortArrayOf(0x10) }
        val flagRow = DeviceParamListItem(flag)
        ParamWriteAltLambda(flag, flagRow)(true, "off")
        assertArrayEquals(shortArrayOf(0), flagRow.newValue)
        ParamWriteAltLambda(flag, flagRow)(true, "on")
        assertNull(flagRow.newValue)
    }
}
