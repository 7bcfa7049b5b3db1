/*
 * Turns text typed into an ItemTcpRodParamBinding field into the pending write value of one
 * ParamAdapter item. Blank input clears newValue. Other input is converted by the parameter's
 * getWriteData, and the newvalue_error message is shown when that returns null.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import app.databinding.ItemTcpRodParamBinding
import java.util.Objects
import com.zenlelia.powerinsight.R

class ValueTextWatcher2(
    val binding: ViewDataBinding,
    private val host: ParamAdapter,
    private val position: Int
) :
    TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        (binding as ItemTcpRodParamBinding).inputText.error = null
        Objects.toString(s)
        // Trimmed first, so input of only spaces counts as blank.
        val newStr = s.toString().trim()
        if (newStr.isEmpty()) {
            if (host.items[position].newValue != null) {
                host.items[position].newValue = null
            }
        } else {
            val b = host.items[position].param.getWriteData(newStr)
            if (b == null) {
                binding.inputText.error = host.context.getString(R.string.newvalue_error)
            } else if (!b.contentEquals(host.items[position].newValue)) {
                host.items[position].newValue = b
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
