/*
 * Fills a caller-supplied list of ElroBexBean charge plans from register values held in the shared
 * MyApp.config. The method clears the list and looks up a named group whose tags name registers.
 * It resolves each tag against the config's register map and then reads fixed offsets from the
 * resolved list. When position is 0 the list is read in blocks of 17 and up to two plans are
 * built; for any other position it is read in blocks of 11 and up to six are built. The config
 * must already hold the group and its registers, and any exception stops filling and is swallowed,
 * so the caller sees whatever plans were added before the failure.
 */
package app.ui

import android.content.Context
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.ElroBexBean
import util.ByteUtils
import strings.StringDecoder
import app.model.AlarmViewModel
import app.model.NamedItem
import app.model.RegisterItem
import app.model.TextListVariant

/**
 * Stateless holder, so the only state involved is the caller's list and the shared config the
 * method reads.
 */
object ElroBexLoader {
    /**
     * Rebuilds chargePlans in place rather than returning a new list, so the caller's adapter or
     * view keeps its reference; c is used only to format the time strings in the position 0
     * layout.
     */
    @JvmStatic
    fun loadChargePlans(chargePlans: ArrayList<ElroBexBean>, position: Int, c: Context) {
        try {
            // Clearing happens inside the try before any lookup, so a failed lookup or cast leaves
            // the list empty rather than holding stale plans.
            chargePlans.clear()
            // Only the exact value 0 selects the 17-register layout; every other position,
            // negative ones included, takes the 11-register layout below.
            if (position == 0) {
                val alarmViewModel: AlarmViewModel? =
                    MyApp.config
                // The group key comes from StringDecoder, and a null config or map makes namedItem
                // null through the safe calls.
                val namedItem: NamedItem? =
                    alarmViewModel?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // A hard cast: a null namedItem or one of another type throws here, the catch
                // swallows it, and the list stays empty.
                val group: TextListVariant = namedItem as TextListVariant
                // Holds only registers that resolved, so the offsets below assume every tag was
                // found; one missing register shifts all later indices down by one.
                val items: MutableList<RegisterItem?> = ArrayList()

                // A null tag list yields no items, so no size check below passes and no plan is
                // added.
                for (name in group.tags ?: emptyList()) {
                    val item: RegisterItem? =
                        MyApp.config?.registers?.get(name)
                    if (item != null) {
                        items.add(item)
                    }
                }
                // Plan one is read from offsets 0 to 9 of the first 17-register block, and the
                // check requires the whole block to be present. Plan two starts at offset 17.
                if (items.size >= 17) {//第一个
                    val charge1startDate: String = items[1]!!.valueText
                    val charge1endDate: String = items[2]!!.valueText
                    val chargeTimesValue: String = items[3]!!.valueText
                    val soc1: String = items[4]!!.valueText
                    // The register's raw short data is converted to bytes and passed to
                    // ByteUtils.formatValue with the fixed argument 2, rather than read from
                    // valueText like the fields above.
                    val chargeSoc1: String = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            items[9]!!.getData()
                        ), 2)
                    // Enabled only when the numeric value is exactly 1.0; 0.0, 2.0 or any
                    // fractional reading gives false.
                    val chargeEnable1 = items[0]!!.getNumericValue() == 1.0
                    //充电
                    val chargeTime_1 = c.getString(R.string.chargeTime_1,
                        items[5]!!.getNumericValue().toInt(),
                        items[6]!!.getNumericValue().toInt())
                    //放电
                    val dischargeTime_1 = c.getString(R.string.chargeTime_1,
                        items[7]!!.getNumericValue().toInt(),
                        items[8]!!.getNumericValue().toInt())

                    // Each time string passes two register values truncated by toInt into the same
                    // chargeTime_1 format resource, so 7.9 becomes 7. The charge and discharge
                    // strings differ only in which registers feed them (5 and 6, then 7 and 8).
                    chargePlans.add(
                        ElroBexBean(0,1,
                            charge1startDate,
                            charge1endDate,
                            chargeTimesValue,
                            soc1,
                            chargeSoc1,
                            chargeEnable1,
                            chargeTime_1,
                            dischargeTime_1
                        ))
                }
                // Plan two repeats plan one's layout shifted by 17: enable at 17, dates at 18 and
                // 19, SOC raw data at 26, times from 22 to 25. A list of 34 or more registers is
                // needed.
                if (items.size >= 34) {//第二个
                    val charge1startDate: String = items[18]!!.valueText
                    val charge1endDate: String = items[19]!!.valueText
                    val chargeTimesValue: String = items[20]!!.valueText
                    val soc1: String = items[21]!!.valueText
                    val chargeSoc1: String = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            items[26]!!.getData()
                        ), 2)
                    val chargeEnable1 = items[17]!!.getNumericValue() == 1.0
                    //充电
                    val chargeTime_1 = c.getString(R.string.chargeTime_1,
                        items[22]!!.getNumericValue().toInt(),
                        items[23]!!.getNumericValue().toInt())
                    //放电
                    val dischargeTime_1 = c.getString(R.string.chargeTime_1,
                        items[24]!!.getNumericValue().toInt(),
                        items[25]!!.getNumericValue().toInt())

                    // Marked with the pair 0 and 2, against 0 and 1 for the first plan, so the two
                    // plans differ by the second constructor argument.
                    chargePlans.add(
                        ElroBexBean(0,2,
                            charge1startDate,
                            charge1endDate,
                            chargeTimesValue,
                            soc1,
                            chargeSoc1,
                            chargeEnable1,
                            chargeTime_1,
                            dischargeTime_1
                        ))
                }
            } else {
                // This branch repeats the same group lookup, cast and resolution as the position 0
                // branch, so the same failure rules apply.
                val alarmViewModel: AlarmViewModel? =
                    MyApp.config
                val namedItem: NamedItem? =
                    alarmViewModel?.namedItems?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val group: TextListVariant = namedItem as TextListVariant
                val items: MutableList<RegisterItem?> = java.util.ArrayList()

                for (name in group.tags ?: emptyList()) {
                    val item: RegisterItem? =
                        MyApp.config?.registers?.get(name)
                    if (item != null) {
                        items.add(item)
                    }
                }
                // In this layout each block of 11 uses offsets +0 and +1 for the dates, +2 for
                // soc1, +3 for the raw SOC data and +10 for the enable flag. For example, the
                // third block has its base at 22, reads its enable flag at 32 and needs at least
                // 33 items.
                if (items.size >= 11) {//第一个
                    val charge1startDate: String = items[0]!!.valueText
                    val charge1endDate: String = items[1]!!.valueText
                    // The times field here is a fixed decoded value, not a register, so this
                    // layout has no register for it.
                    val chargeTimesValue: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val soc1: String = items[2]!!.valueText
                    val chargeSoc1: String = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            items[3]!!.getData()
                        ), 2)
                    val chargeEnable1 = items[10]!!.getNumericValue() == 1.0
                    // Called with eight arguments, leaving out the two time strings the position 0
                    // layout supplies.
                    chargePlans.add(
                        ElroBexBean(0,1,
                            charge1startDate,
                            charge1endDate,
                            chargeTimesValue,
                            soc1,
                            chargeSoc1,
                            chargeEnable1,
                        ))
                }
                // The second block starts at 11. Its first constructor argument is 1 where the
                // first block's is 0, while its second argument stays 1.
                if (items.size >= 22) {//第二个
                    val charge1startDate: String = items[11]!!.valueText
                    val charge1endDate: String = items[12]!!.valueText
                    val chargeTimesValue: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val soc1: String = items[13]!!.valueText
                    val chargeSoc1: String = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            items[14]!!.getData()
                        ), 2)
                    val chargeEnable1 = items[21]!!.getNumericValue() == 1.0
                    // From here on the first two arguments alternate in the order (1,1), (0,2),
                    // (1,2), (0,3), (1,3), so consecutive blocks pair up under the same second
                    // value.
                    chargePlans.add(
                        ElroBexBean(1,1,
                            charge1startDate,
                            charge1endDate,
                            chargeTimesValue,
                            soc1,
                            chargeSoc1,
                            chargeEnable1,
                        ))
                }
                // Third block at base 22; the required size grows by 11 for each block: 11, 22,
                // 33, 44, 55 and 66.
                if (items.size >= 33) {//第三个
                    val charge1startDate: String = items[22]!!.valueText
                    val charge1endDate: String = items[23]!!.valueText
                    val chargeTimesValue: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val soc1: String = items[24]!!.valueText
                    val chargeSoc1: String = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            items[25]!!.getData()
                        ), 2)
                    val chargeEnable1 = items[32]!!.getNumericValue() == 1.0
                    chargePlans.add(
                        ElroBexBean(0,2,
                            charge1startDate,
                            charge1endDate,
                            chargeTimesValue,
                            soc1,
                            chargeSoc1,
                            chargeEnable1,
                        ))
                }
                // Fourth block at base 33, with its enable flag at 43.
                if (items.size >= 44) {//第四个
                    val charge1startDate: String = items[33]!!.valueText
                    val charge1endDate: String = items[34]!!.valueText
                    val chargeTimesValue: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val soc1: String = items[35]!!.valueText
                    val chargeSoc1: String = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            items[36]!!.getData()
                        ), 2)
                    val chargeEnable1 = items[43]!!.getNumericValue() == 1.0
                    chargePlans.add(
                        ElroBexBean(1,2,
                            charge1startDate,
                            charge1endDate,
                            chargeTimesValue,
                            soc1,
                            chargeSoc1,
                            chargeEnable1,
                        ))
                }
                // Fifth block at base 44, with its enable flag at 54.
                if (items.size >= 55) {//第五个
                    val charge1startDate: String = items[44]!!.valueText
                    val charge1endDate: String = items[45]!!.valueText
                    val chargeTimesValue: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val soc1: String = items[46]!!.valueText
                    val chargeSoc1: String = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            items[47]!!.getData()
                        ), 2)
                    val chargeEnable1 = items[54]!!.getNumericValue() == 1.0
                    chargePlans.add(
                        ElroBexBean(0,3,
                            charge1startDate,
                            charge1endDate,
                            chargeTimesValue,
                            soc1,
                            chargeSoc1,
                            chargeEnable1,
                        ))
                }
                // Sixth and last block at base 55, with its enable flag at 65. Registers past
                // offset 65 are never read, so a longer list still yields at most six plans.
                if (items.size >= 66) {//第六个
                    val charge1startDate: String = items[55]!!.valueText
                    val charge1endDate: String = items[56]!!.valueText
                    val chargeTimesValue: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val soc1: String = items[57]!!.valueText
                    val chargeSoc1: String = ByteUtils.formatValue(
                        ByteUtils.shortsToBytes(
                            items[58]!!.getData()
                        ), 2)
                    val chargeEnable1 = items[65]!!.getNumericValue() == 1.0
                    chargePlans.add(
                        ElroBexBean(1,3,
                            charge1startDate,
                            charge1endDate,
                            chargeTimesValue,
                            soc1,
                            chargeSoc1,
                            chargeEnable1,
                        ))
                }
            }
        } catch (e: java.lang.Exception) {
            // Missing or malformed register data leaves the list as filled so far
        }
    }
}
