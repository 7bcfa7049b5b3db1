/*
 * Keeps the pending newValue of one TcpRodParamAdapter item in step with a text field. Each edit
 * first clears the error. Blank text then clears newValue, text that getWriteData can't encode
 * sets an error and leaves newValue as it was, and any other text stores its bytes.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.ItemTcpRodParamBinding

/**
 * 值输入变化
 */
class ValueTextWatcher(
    private val binding: ViewDataBinding,
    private val adapter: TcpRodParamAdapter,
    private val position: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        (binding as ItemTcpRodParamBinding).inputText.error = null
        val text = s.toString().trim()
        if (text.isEmpty()) {
            if (adapter.items[position].newValue != null) {
                adapter.items[position].newValue = null
            }
        } else {
            val byteArray: ByteArray? = adapter.items[position].param.getWriteData(text)
            if (byteArray == null) {
                binding.inputText.error = adapter.context.getString(R.string.activity_tcp_slave_para_error)
            } else {
                // contentEquals compares byte contents and treats a null newValue as unequal to
                // non-null bytes, so only bytes that differ are reassigned.
                if (!adapter.items[position].newValue.contentEquals(byteArray)) {
                    adapter.items[position].newValue = byteArray
                }
            }
        }
    }
}
