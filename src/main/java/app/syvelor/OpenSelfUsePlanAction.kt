/*
 * Starts SelfUsePlansSetActivity for the tapped plan. It passes the plan's chargeType and
 * planIndex as two extras and uses request code 250, so the result returns to the fragment under
 * that code.
 */
package app.syvelor

import android.content.Intent
import com.zenlelia.powerinsight.bean.ElroBexBean
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity
import strings.StringDecoder

/**
 * 打开所点击充电计划对应的自用计划设置页。
 */
class OpenSelfUsePlanAction(
    private val owner: ElroBexFragment
) : (ElroBexBean) -> Unit {
    override fun invoke(p1: ElroBexBean) {
        val item = p1
        val bean = item as ElroBexBean
        val safeItem = bean

        val safeOwner = owner
        val intent = Intent(
            safeOwner.requireContext(),
            SelfUsePlansSetActivity::class.java
        )
        // Both extra keys are decoded at runtime; the opened screen must read them under the same
        // keys.
        intent.putExtra(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            safeItem.chargeType
        )
        intent.putExtra(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            safeItem.planIndex
        )
        // Request code 250 tells this result apart from the fragment's other requests.
        safeOwner.startActivityForResult(intent, 250)
    }
}
