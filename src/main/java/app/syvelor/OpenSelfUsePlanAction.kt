package app.syvelor

import android.content.Intent
import com.zenlelia.powerinsight.bean.ElroBexBean
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity
import app.functional2.Function1
import app.functional.LambdaBase
import strings.StringDecoder

/**
 * 打开所点击充电计划对应的自用计划设置页。
 */
class OpenSelfUsePlanAction(
    private val owner: ElroBexFragment
) : LambdaBase(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val item = p1
        val bean = item as ElroBexBean
        val safeItem = bean

        val safeOwner = owner
        val intent = Intent(
            safeOwner.ʻʿ(),
            SelfUsePlansSetActivity::class.java
        )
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
        safeOwner.startActivityForResult(intent, 250)
    }
}
