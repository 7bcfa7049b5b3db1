/*
 * Converts text typed into a parameter row into write data for newValue on the DeviceParamAdapter4
 * item at position. For a TextItem, the entry is read as a number and scaled using the item's
 * numeric value and the numeric value of the register that MyApp.config.registers maps from the
 * item's text; the result is then formatted. Any other param passes the raw text to getWriteData.
 * Blank text clears newValue, and failures show an error on inputEdit.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import app.databinding.DeviceParamItemBinding4
import app.model.TextItem
import com.zenlelia.powerinsight.R

/**
 * 描述：文本编辑监听，关联寄存器的参数按其数值换算后写入
 */
class DeviceParamValueWatcher2(val binding: DeviceParamItemBinding4,val adapter: DeviceParamAdapter4, val position: Int):TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        binding.inputEdit.error = null

        LogUtils.w(editable)
        var res = editable.toString().trim()
        //根据输入的内容判断是否确实需要更新
        if(res.isEmpty()){
            // 输入空字符串时
            if (adapter.items[position].newValue != null) {
                adapter.items[position].newValue = null
            }
        }else {
            val item = adapter.items[position].param
            if(item is TextItem){
                //查找关联的寄存器
                val config = MyApp.config
                val registers = config?.registers
                // With no config or no register map, maxItem stays null and the conversion below
                // fails.
                val maxItem = if(config != null && registers != null){
                    registers[item.text]
                }else{
                    null
                }
                // Non-numeric input becomes null, so the conversion fails and an error is shown.
                val cur : Double? = try {
                    res.toDouble()
                }catch (e : Exception){
                    null
                }
                val max = adapter.items[position].param.numericValue
                val rate = maxItem?.numericValue
                //按关联寄存器的数值换算输入
                val res3 = if( max != null && rate != null && cur != null && rate != 0.0){
                    cur / rate * max
                }else{
                    null
                }
                if(res3 == null){
                    // Unparseable text and a number that could not be converted get different
                    // messages, and newValue is cleared in both cases.
                    binding.inputEdit.error = adapter.context.getString(if (cur == null) R.string.invalid_input else R.string.the_current_value_is_empty)
                    adapter.items[position].newValue = null
                }else{
                    //根据当前寄存器格式化
                    val res2= item.getWriteData(res3.toString())
                    if(res2 == null){
                        binding.inputEdit.error = adapter.context.getString(R.string.invalid_input)
                        adapter.items[position].newValue = null
                    }else{
                        if(!res2.contentEquals(adapter.items[position].newValue)){
                            adapter.items[position].newValue = res2
                        }
                    }
                    res = res3.toString()
                }
            }else{
                val res2 = adapter.items[position].param.getWriteData(res)
                // Unlike the TextItem branch, a rejected entry here keeps the previous newValue.
                if(res2 == null){
                    binding.inputEdit.error = adapter.context.getString(R.string.invalid_input)
                }else{
                    if(!res2.contentEquals(adapter.items[position].newValue)){
                        adapter.items[position].newValue = res2
                    }
                }
            }
        }

    }
}
