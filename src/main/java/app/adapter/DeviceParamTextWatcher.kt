/*
 * Checks text typed into a device parameter edit field and stores the encoded bytes on the bound
 * list item. After each edit it clears the field error and trims the text. Empty text clears
 * newValue. Other text is encoded with the item's param.getWriteData, and a null result shows an
 * invalid-format error naming the parameter while keeping the previous newValue.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.ItemDeviceParamEditBinding
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import java.util.Arrays

class DeviceParamTextWatcher(
    private val binding: ViewDataBinding,
    private val item: DeviceParamListItem,
    private val owner: DeviceParamAdapter
): TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        (binding as ItemDeviceParamEditBinding).editText.error = null
        val s = "$editable".trim()
        if (s == null || s.length == 0) {
            if (item.newValue == null)
                return
            item.newValue = null
        } else {
            val data = item.param.getWriteData(s)
            if (data == null) {
                binding.editText.error = "${owner.context.getString(R.string.invalid_format)}(${item.param.description})"
                return
            }
            // Arrays.equals compares byte contents, so an edit that encodes to the same bytes
            // leaves the stored array untouched.
            if (Arrays.equals(item.newValue, data))
                return
            item.newValue = data
        }
    }

}
