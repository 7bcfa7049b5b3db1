/*
 * Checks edits to a parameter input field and keeps the encoded bytes in
 * adapter.items[position].newValue. Empty text clears newValue. Other text goes through
 * param.getWriteData, and a null result logs the parameter description, marks the field with an
 * invalid-format error and keeps the old value. The position is fixed when the watcher is built,
 * so it always addresses that one index.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.DeviceParamItemBinding
import com.zenlelia.baselibrary.utils.LogW
import java.util.Arrays

class ParamInputTextWatcher(
    private val binding: ViewDataBinding,
    private val adapter: DeviceParamAdapter2,
    private val position: Int
): TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        (binding as DeviceParamItemBinding).valueInput.error = null
        val s = "$editable".trim()
        if (s == null || s.length == 0) {
            if (adapter.items[position].newValue == null)
                return
            adapter.items[position].newValue = null
        } else {
            val data = adapter.items[position].param.getWriteData(s)
            if (data == null) {
                adapter.context!!.getString(R.string.invalid_format)
                adapter.items[position].param.description.LogW()
                binding.valueInput.error = adapter.context!!.getString(R.string.invalid_format) + "(${adapter.items[position].param.description})"
                return
            }
            // Arrays.equals compares byte contents, not array references.
            if (Arrays.equals(adapter.items[position].newValue, data))
                return
            adapter.items[position].newValue = data
        }
    }

}
