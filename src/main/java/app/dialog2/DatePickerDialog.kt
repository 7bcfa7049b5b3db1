/*
 * Bottom-anchored, full-width dialog for picking a month and a day in the current year. show2
 * turns the caller's 1-based month into the Calendar's 0-based one and seeds the picker from it.
 * It hides one built-in part of the picker and wires the buttons to listeners that receive this
 * dialog. The chosen values land in the month and day fields and go back through the onConfirm
 * callback.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.DatePickerBinding
import app.dialog.ActionClickListener
import app.listener.ClickDispatcher
import strings.StringDecoder
import java.util.Calendar

/**
 * @description 日期选择器对话框
 */
class DatePickerDialog(context: Context) : Dialog(context, R.style.DialogStyleNoTitle) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * After show2 runs, month holds the 0-based Calendar month (0 is January), not the 1-based
     * value passed in; the initial 1 lasts only until then.
     */
    var month = 1
    var day = 1

    lateinit var binding: DatePickerBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflate = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflate,R.layout.date_picker,null,false)
        // 设置内容页面的布局文件
        setContentView(binding.root)
        // 设置宽度。
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        // 根据需要进行高度的设置或使用预设的方式进行高度的设置
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes?.gravity = Gravity.BOTTOM
    }

    fun show2(title:String,month:Int,day:Int,onConfirm:(Boolean,Int, Int)->Unit){
        // The Calendar starts at the current date, so the year always comes from today. The
        // lenient Calendar rolls over out-of-range days: month 2, day 30 in a non-leap year reads
        // back as MONTH 2 (March) and day 2.
        val c = Calendar.getInstance()
        try {
            c.set(Calendar.MONTH,month - 1)
            c.set(Calendar.DAY_OF_MONTH, day)
        } catch (ignored : Exception){}
        this.month = c.get(Calendar.MONTH)
        this.day = c.get(Calendar.DAY_OF_MONTH)
        val datePicker = binding.datePicker
        // 隐藏日期选择器内部的系统控件
        val systemGroup = datePicker.findViewById<ViewGroup>(
            Resources.getSystem().getIdentifier(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        systemGroup.visibility = View.GONE
        
        // Blocks focus for the picker's child views, so its inner fields cannot take focus.
        datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
        @Suppress("DEPRECATION")
        datePicker.init(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        ) { _, _, monthOfYear, dayOfMonth ->
            this.month = monthOfYear
            this.day = dayOfMonth
        }

        // 内容可自由填充
        binding.titleText.setText(title)

        // Cancelling, by back press or an outside touch, reports false with zero month and day.
        setOnCancelListener { onConfirm(false, 0, 0) }

        binding.startText.setOnClickListener(ClickDispatcher(this))

        // The end button gets both this dialog and onConfirm.
        binding.endText.setOnClickListener(ActionClickListener(this,onConfirm))
        try {
            show() // 显示弹窗
        } catch (ignored: Exception) {

        }
    }
}
