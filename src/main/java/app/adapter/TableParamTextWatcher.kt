/*
 * Checks text typed into a table parameter field and stores the encoded bytes in
 * adapter.items[position].newValue. Each edit clears the error and logs the raw text. Empty input
 * then clears newValue, and other input is encoded through param.getWriteData. A null result sets
 * a bare invalid-format error, without the parameter description, and keeps the old value.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.RodParamBinding
import com.zenlelia.baselibrary.utils.LogW
import java.util.Arrays

class TableParamTextWatcher(
    private val binding: ViewDataBinding,
    private val adapter: RodParamAdapter,
    private val position: Int
): TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        (binding as RodParamBinding).inputField.error = null
        editable.toString().LogW()
        val s = "$editable".trim()
        if (s == null || s.length == 0) {
            if (adapter.items[position].newValue == null)
                return
            adapter.items[position].newValue = null
        } else {
            val data = adapter.items[position].param.getWriteData(s)
            if (data == null) {
                binding.inputField.error = adapter.context.getString(R.string.invalid_format)
                return
            }
            // The comparison is by contents, so an equal encoding leaves the stored array as it
            // is.
            if (Arrays.equals(adapter.items[position].newValue, data))
                return
            adapter.items[position].newValue = data
        }
    }

}
