package app.adapter

import android.text.Editable
import android.text.TextWatcher
import app.databinding.StepSetBinding
import com.zenlelia.baselibrary.utils.LogUtils

class ValueTextWatcher3(
    private val editText: StepSetBinding,
    private val adapter: IpsStepSetAdapter,
    private val position: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The old error is cleared first, so it never outlives an edit.
        editText.firstEditText.error=null
        if (BuildConfig.DEBUG) App.printD("==afterTextChanged: ${s.toString()},",LogUtils.level )
        val strValue = s.toString().trim()
        // Clearing the field drops the pending write rather than storing an empty value.
        if (strValue.isEmpty()) {
            if (adapter.items[position].newValue1 != null) {
                adapter.items[position].newValue1 = null
            }
        } else {
            val newValue = adapter.items[position].param1?.getWriteData(strValue)
            when {
                // A null result, either rejected text or no param1, shows the error and leaves
                // newValue1 unchanged.
                newValue == null -> {
                    editText.firstEditText.error = adapter.context.getString(R.string.ips_step_negative_value)
                }
                // Arrays are compared by content, so an identical value does not reassign
                // newValue1.
                !newValue.contentEquals(adapter.items[position].newValue1) -> {
                    adapter.items[position].newValue1 = newValue
                }
                else -> {}
            }
        }
    }
}
