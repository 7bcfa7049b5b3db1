/*
 * Turns text typed into a parameter's edit field into write data and stores it on the bound
 * DeviceParamListItem as newValue. Empty text clears newValue. Text that param.getWriteData
 * rejects shows an error naming the parameter. Accepted text replaces newValue only when its
 * contents differ.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import app.databinding.ItemDeviceParamEditBinding
import com.zenlelia.powerinsight.R

/**
 *  参数编辑框的监听
 */
class DeviceParamTextWatcher2(val binding: ViewDataBinding, val item: DeviceParamListItem, val adapter: DryContactParamAdapter):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {

        (binding as ItemDeviceParamEditBinding).editText.error = null
        val res = editable.toString().trim()
        if (res.isEmpty()) {
            if (item.newValue != null) {
                item.newValue = null
            }
        } else {
            val res2 = item.param.getWriteData(res)
            if (res2 == null) {
                binding.editText.error = adapter.context.getString(R.string.invalid_input) + "(" + item.param.description + ")"
            } else {
                if (!res2.contentEquals(item.newValue)) {
                    item.newValue = res2
                }
            }
        }

    }
}
