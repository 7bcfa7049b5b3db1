/*
 * Watches the second edit field of a step row and converts its text into newValue2 on the adapter
 * item at position, using param2.getWriteData. Blank text clears newValue2. A null result shows an
 * invalid-input error and leaves the previous newValue2 in place.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import com.zenlelia.baselibrary.utils.LogUtils
import app.databinding.StepSetBinding
import com.zenlelia.powerinsight.R

/**
 *  第二个参数的编辑框监听
 */
class DeviceParamValueWatcher(val binding: StepSetBinding, val adapter: IpsStepSetAdapter, val position: Int):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        binding.secondEditText.error = null
        LogUtils.w(editable)
        val res = editable.toString().trim()
        if (res.isEmpty()) {
            // 输入空字符串时
            if (adapter.items[position].newValue2 != null) {
                adapter.items[position].newValue2 = null
            }
        } else {
            // When param2 is null this also yields null, and it is reported the same way as
            // rejected input.
            val res2 = adapter.items[position].param2?.getWriteData(res)
            if (res2 == null) {
                binding.secondEditText.error = adapter.context.getString(R.string.invalid_input)
            } else {
                // Arrays are compared by content, so retyping the same value keeps the existing
                // array.
                if (!res2.contentEquals(adapter.items[position].newValue2)) {
                    adapter.items[position].newValue2 = res2
                }
            }
        }
    }
}
