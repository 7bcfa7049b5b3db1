/*
 * Turns a selected Credential into a navigation action on the inverter function fragment it wraps.
 * The credential's token picks one branch. Each branch either builds an Intent for a detail screen
 * and passes it to the fragment, or resolves the credential's display name and asks the fragment
 * to open a function by a numeric code. All data comes from the host's deviceData, sessionState
 * and item fields, so these must be ready before the callback runs. Screens started for a result
 * deliver it back to the fragment under the host's request codes.
 */
package app.inverter

import strings.StringDecoder

import android.content.Intent
import app.beans.Credential
import app.ui.ExportUtils
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.ui.detail.drycontact.DryContactActivity
import com.zenlelia.powerinsight.ui.detail.energy.EneryActivity
import com.zenlelia.powerinsight.ui.detail.ips.ItalyIpsCheckActivity
import com.zenlelia.powerinsight.ui.detail.set.BasisSetActivity
import com.zenlelia.powerinsight.ui.detail.transfer.DataTransferActivity
import com.zenlelia.powerinsight.ui.detail.update.InverterUpdateActivityNew
import com.zenlelia.powerinsight.ui.detail.workmode.ChooseWorkModeActivity

/**
 * As a (Credential) -> Unit, an instance can be passed directly wherever a credential callback is
 * expected, and it keeps no state besides host.
 */
class ActionDispatcher(val host: InverterFunctionFragment) : (Credential) -> Unit {
    /**
     * 作用内容：按配置项的业务键跳转对应功能页面或打开功能设置。 行为边界：未匹配的业务键不做任何处理。 特殊情况：deviceData 或 sessionState 未初始化时抛出异常。
     */
    override fun invoke(p1: Credential) {
        // Keys are compared with equals from top to bottom, so if two keys decode to the same
        // text, only the earlier branch ever runs.
        when (p1.token) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val item =
                    host.deviceData.namedItems.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The basic settings screen opens only through handleResultItem, and only when the
                // named item exists; if the item is missing, the tap has no effect.
                if (item != null) {
                    host.handleResultItem(
                        item, Intent(
                            host.requireContext(), BasisSetActivity::class.java
                        ), null
                    )
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val intent = Intent(
                    host.requireContext(), ItalyIpsCheckActivity::class.java
                )
                // The elvis fallback puts an empty string instead of null when secondaryItem or
                // its text is absent.
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    host.secondaryItem?.valueText ?: ""
                )
                host.startActivityForResult(intent, host.requestCodeChoose)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val intent = Intent(
                    host.requireContext(), EneryActivity::class.java
                )
                // This item is looked up first but used last: all the extras are still built when
                // it is null, yet nothing is launched.
                val item =
                    host.deviceData.namedItems.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    host.deviceData.registerBlock?.count
                )
                // An extra put after this call replaces any state extra with the same key.
                host.putStateExtras(intent)
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    host.deviceData.namedItems.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                // If sessionState or its extras are null, or no entry matches, this yields null
                // and the optional register extra is skipped.
                val named = host.sessionState?.extras?.firstOrNull {
                    it.token == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                if (named != null) {
                    // The entry's secret indexes deviceData.registers, and the extra is added only
                    // when that register has text that differs from the excluded decoded value.
                    val type = host.deviceData.registers[named.secret]?.valueText
                    if (type != null && type != StringDecoder.decode(
                            byteArrayOf(), byteArrayOf()
                        )
                    ) intent.putExtra(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        host.deviceData.registers[named.secret]?.valueText
                    )
                }
                if (item != null) {
                    host.handleResultItem(item, intent, null)
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val name = p1.resolveName(host.requireContext())
                // The name comes from resolveName with the fragment's context; 3 is one of the
                // four codes, 0 to 3, that this class passes to launchChooseFunction.
                host.launchChooseFunction(name, 3)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> host.startActivityForResult(
                Intent(
                    host.requireContext(), ChooseWorkModeActivity::class.java
                ), host.requestCodeChoose
            )

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val intent = Intent(
                    host.requireContext(), InverterUpdateActivityNew::class.java
                )
                // There is no fallback here, so a missing primaryItem or secondaryItem results in
                // a null extra.
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    host.primaryItem?.valueText
                )
                intent.putExtra(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    host.secondaryItem?.valueText
                )
                // Only this branch uses requestCodeDetail, so the update screen's result comes
                // back under a different code from the other screens'.
                host.startActivityForResult(intent, host.requestCodeDetail)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val resultCode: Int? = host.detailViewModel?.resultCode?.value
                val logLevel = LogUtils.level
                val name: String = if (host.currentIndex == 41) {
                    p1.resolveName(host.requireContext())
                } else {
                    p1.resolveName(host.requireContext())
                }
                // 索引为 41 时改用带校验的打开方式
                if (host.currentIndex == 41) {
                    host.openFunctionWithCheck(name, 2)
                } else {
                    // Every other index opens the function directly, with the same code 2 as the
                    // checked path.
                    host.launchChooseFunction(name, 2)
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val name: String = p1.resolveName(host.requireContext())
                host.launchChooseFunction(name, 1)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                // The report combines deviceData, the three item texts and host resources; each
                // text is empty when its item or text is missing.
                val reportText: String = ExportUtils.buildReportText(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    host.deviceData,
                    host.primaryItem?.valueText ?: "",
                    host.secondaryItem?.valueText ?: "",
                    host.tertiaryItem?.valueText ?: "",
                    host.resources
                )
                // This intent is built from an action string rather than a target class, so the
                // system picks the receiving app from the action and the MIME type set next; if no
                // app matches, Android throws ActivityNotFoundException.
                val intent = Intent(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                intent.setType(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), reportText)
                host.startActivityForResult(intent, host.requestCodeChoose)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val name = p1.resolveName(host.requireContext())
                host.launchChooseFunction(name, 0)
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                val intent = Intent(
                    host.requireContext(), DataTransferActivity::class.java
                )
                // State extras are added before the item lookup, and as in the energy branch,
                // nothing launches when the item is missing.
                host.putStateExtras(intent)
                val item =
                    host.deviceData.namedItems.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (item != null) {
                    host.handleResultItem(item, intent, null)
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> host.startActivityForResult(
                Intent(
                    host.requireContext(), DryContactActivity::class.java
                ), host.requestCodeChoose
            )

            else -> {}
        }
    }


}
