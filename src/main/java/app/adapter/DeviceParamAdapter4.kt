/*
 * Renders editable device parameters as rows and decides, for each item, whether its value is
 * typed in or picked from a list. Items whose param is a BitFieldItem, ChoiceValue or
 * ShortPairRegister get a non-focusable field, and clicks on it go to ListItemCallbackListener.
 * Every other item gets a keyboard-driven field whose input type follows fieldWidth and whose
 * focus changes go to ValueFocusChangeListener. The description text is updated by a
 * DescriptionUpdater posted to the view. onItemClick3 holds the caller's callback and is set
 * through setOnItemClick.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceParamItemBinding4
import app.filelist.listeners.ItemAdapter
import app.model.BitFieldItem
import app.model.ChoiceValue
import app.model.ShortPairRegister
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import java.util.ArrayList

/**
 * 参数设置适配器
 */
class DeviceParamAdapter4(list: ArrayList<DeviceParamListItem>, @JvmField val context: Context): ItemAdapter<DeviceParamListItem>(list) {

    /**
     * Callback for a tapped item; null means no handler is registered.
     */
    @JvmField var onItemClick3: ((DeviceParamListItem) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate  = DataBindingUtil.inflate<DeviceParamItemBinding4>(LayoutInflater.from(context), R.layout.device_param_item_2, parent,false)
        return DeviceParamViewHolder(inflate).apply {
            // Marked non-recyclable, so a holder's views are not handed to another position and
            // the listeners bound for a position stay with it.
            setIsRecyclable(false)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceParamViewHolder
        (holder.binding as DeviceParamItemBinding4).let {
            it.setDeviceParam(items[position])
            // Posted to the view's message queue, so the update runs after this bind has finished
            // rather than inside it.
            it.expandableText.post(DescriptionUpdater(it,this,position))
            if(items[position].param is BitFieldItem || items[position].param is ChoiceValue || items[position].param is ShortPairRegister){
                it.inputEdit.isFocusable = false
                it.inputEdit.error = null
                it.inputEdit.setOnClickListener(ListItemCallbackListener(this,position))
                //增加整行点击事件
                it.container.setOnClickListener(ListItemCallbackListener(this,position, 1))
                it.imageView.visibility = View.VISIBLE

                it.inputEdit.addTextChangedListener(EmptyTextWatcher())
            }else{
                it.imageView.visibility = View.INVISIBLE

                //设置输入类型
                when(items[position].param.fieldWidth){
                    // fieldWidth 1 allows signed decimal numbers and 5 allows unsigned whole
                    // numbers; any other width falls back to free text.
                    1 -> {
                        it.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                    5 -> {
                        it.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                    else -> {
                        it.inputEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                }
                it.inputEdit.isFocusable = true
                it.container.setOnClickListener(ShowKeyboardOnClickListener2(this, it, 0))
                it.inputEdit.setOnClickListener(ShowKeyboardOnClickListener2(this, it, 1))
                //编辑框的焦点变化处理
                it.inputEdit.onFocusChangeListener = ValueFocusChangeListener(it,this,position)
                // Applies the item binding now rather than waiting for the next frame.
                it.executePendingBindings()
            }
        }
    }

    fun setOnItemClick(listener: ((DeviceParamListItem) -> Unit)?) {
        onItemClick3 = listener
    }


    inner class DeviceParamViewHolder(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)

}
