package app.dialog2

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.R
import strings.StringDecoder
import app.databinding.InputFormBinding3
import com.zenlelia.baselibrary.utils.LogUtils

class NumberInputDialog(context: Context) : Dialog(context, R.style.PaoPaoDialog) {

    companion object {
        const val UNSET = 0
    }

    private lateinit var binding: InputFormBinding3

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.input_form_2, null, false)

        setContentView(binding.root)
    }

    fun showNumberInput(listener: ((Boolean, String) -> Unit)?) {

        binding.inputLayout.hint = context.getString(R.string.qq_number_2)
        binding.errorText.text = context.getString(R.string.require_qq_number) + "," + context.getString(R.string.alphabet)
        binding.input.inputType = InputType.TYPE_CLASS_NUMBER
        binding.input.filters = arrayOf(InputFilter.LengthFilter(6))
        binding.input.setText("")

        setOnCancelListener { listener?.invoke(false, "") }

        binding.titleText.setOnClickListener {
            dismiss()
            listener?.invoke(false, "")
        }

        binding.hintText.setOnClickListener {
            if (binding.input.text.toString().isEmpty()) {
                binding.inputLayout.error = binding.errorText.text.toString()
            } else {
                binding.inputLayout.error = null
                dismiss()
                listener?.invoke(true, binding.input.text.toString())
            }
        }

        try {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            LogUtils.level
            show()
        } catch (e: Exception) {
        }
    }

    fun showTextInput(listener: ((Boolean, String) -> Unit)?) {

        binding.inputLayout.hint = context.getString(R.string.qq_number_2)
        binding.errorText.text = context.getString(2131821140)
        binding.input.inputType = InputType.TYPE_CLASS_TEXT
        binding.input.setText("")

        setOnCancelListener { listener?.invoke(false, "") }

        binding.titleText.setOnClickListener {
            dismiss()
            listener?.invoke(false, "")
        }

        binding.hintText.setOnClickListener {
            if (binding.input.text.toString().isEmpty()) {
                binding.inputLayout.error = binding.errorText.text.toString()
            } else {
                binding.inputLayout.error = null
                dismiss()
                listener?.invoke(true, binding.input.text.toString())
            }
        }

        try {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            LogUtils.level
            show()
        } catch (e: Exception) {
        }
    }

}
