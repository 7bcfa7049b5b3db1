/*
 * Checks an EditText against a device parameter after every edit. A convertible entry is stored in
 * item.newValue. Otherwise the field shows an error that names the parameter.
 */
package app.telsarex

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity
import com.zenlelia.powerinsight.R

class DeviceParamTextWatcher(
    private val v: EditText,
    private val item: DeviceParamListItem,
    private val activity: TelsaRexActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        v.error = null
        val str = s.toString().trim()
        // Blank input after trimming clears newValue, so no pending value is kept for this
        // parameter.
        if (str.isEmpty()) {
            if (item.newValue != null) {
                item.newValue = null
            }
            return
        }
        val re = item.param.getWriteData(str)
        // On failure newValue keeps whatever it held before.
        if (re == null) {
            v.error = "${
                activity.getString(R.string.newvalue_error)
            }(${item.param.description})"
        } else {
            item.newValue = re
        }
    }

}
