/*
 * Checks each edit of a row's input field and keeps the item's newValue in step with it. Empty
 * text clears newValue. Otherwise the param converts the text to bytes. A null result shows the
 * rule-error message on the field, and a byte array that differs from the stored one replaces
 * newValue.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import com.zenlelia.powerinsight.R
import app.databinding.TcpRodParamItemBinding

class ValueTextWatcherThree(
    private val binding: TcpRodParamItemBinding,
    private val adapter: ValueEditorHostTwo, private val position: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The error is cleared first so that a valid or emptied entry does not keep the previous
        // message.
        binding.inputEdit.error = null
        val text = s.toString().trim()
        if (text.isEmpty()) {
            val oldValue = adapter.items[position].newValue
            if (oldValue != null) {
                //字符被清空，清除新值
                adapter.items[position].newValue = null
            }
            return
        }
        val bytes = adapter.items[position].param.getWriteData(text)
        if (bytes == null) {
            //验证错误则提示错误
            binding.inputEdit.error = adapter.context.getString(R.string.setting_parameter_ruleerror)
            return
        }
        // contentEquals compares the bytes rather than the array references, so retyping the same
        // value leaves the existing array in place.
        if (!bytes.contentEquals(adapter.items[position].newValue)) {
            //数值字节与旧数据不相同
            adapter.items[position].newValue = bytes
        }
    }

}
