package app.syvelor

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity
import support.TipDialogs

class PlanParamChangeHandler(
    val activity: SelfUsePlansSetActivity
) : (Boolean, Int, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int, p3: Int) {
        val isUpdate = p1
        val startPoint = p2 + 1
        val endPoint = p3
        if (isUpdate) {
            if (activity.rangeTwoMin >= startPoint
                        && (activity.rangeTwoMin != p2 || activity.rangeTwoMax >= endPoint)
            ) {
                activity.rangeOneMin = startPoint
                activity.rangeOneMax = endPoint
                activity.binding.rangeText.text =
                    activity.getString(R.string.notAllowTip, startPoint, endPoint)
                activity.getParamItems()[5].setNewValue(
                    activity.getParamItems()[5].param.getWriteData(
                        startPoint.toString()
                    )
                )
                activity.getParamItems()[6].setNewValue(
                    activity.getParamItems()[6].param.getWriteData(
                        endPoint.toString()
                    )
                )
            } else {
                val tipDialog = activity.getTipDialog()
                val message = activity.getString(R.string.wrongTime_2)
                TipDialogs.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
            }
        }
    }
}
