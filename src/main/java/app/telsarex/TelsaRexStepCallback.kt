/*
 * Applies a step picked from a list to a parameter field. The zero-based index becomes a one-based
 * number, which is written into the EditText and, if getWriteData accepts it, into item.newValue.
 */
package app.telsarex

import android.widget.EditText
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity
import com.zenlelia.powerinsight.R

class TelsaRexStepCallback(
    private val v: EditText,
    private val item: DeviceParamListItem,
    private val activity: TelsaRexActivity
) : (Boolean, String, Int) -> Unit {

    override fun invoke(booleanValue: Boolean, str: String, index: Int) {
        if (booleanValue) {
            // For example, index 0 gives the text 1.
            val stepIndex = index + 1
            v.setText("${stepIndex}")
            val re = item.param.getWriteData("${stepIndex}")
            if (re == null) {
                v.error = "${
                    activity.getString(R.string.newvalue_error)
                }(${item.param.description})"
            } else {
                item.newValue = re
            }
        }
    }

}
