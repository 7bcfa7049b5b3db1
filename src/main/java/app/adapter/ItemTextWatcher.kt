/*
 * Checks text typed into a DeviceParamAdapter3 row and stores the encoded result as newValue on
 * the item at position. Blank text clears newValue. Text rejected by param.getWriteData shows an
 * error that includes the parameter's description. An accepted value is stored only when its
 * contents differ from the current newValue.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import app.databinding.DeviceParamItemBinding
import com.zenlelia.powerinsight.R

/**
 * 编辑框的监听事件处理类
 */
class ItemTextWatcher(val binding: ViewDataBinding, val adapter: DeviceParamAdapter3, val position: Int):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        (binding as DeviceParamItemBinding).valueInput.error = null

        val res = editable.toString().trim()
        //根据输入的内容判断是否确实需要更新
        if(res.isEmpty()){
            // 输入空字符串时
            if (adapter.items[position].newValue != null) {
                adapter.items[position].newValue = null
            }
        }else{
            val res2 = adapter.items[position].param.getWriteData(res)
            if(res2 == null){
                binding.valueInput.error = adapter.context.getString(R.string.invalid_input) + "("+adapter.items[position].param.description+")"
            }else{
                // contentEquals compares array contents, so the same bytes produced by retyping
                // leave the stored value untouched.
                if(!res2.contentEquals(adapter.items[position].newValue)){
                    adapter.items[position].newValue = res2
                }
            }
        }
    }
}
