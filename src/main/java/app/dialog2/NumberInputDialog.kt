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

        binding.textInputLayout.hint = context.getString(R.string.qq_number_2)
        binding.labelText.text = context.getString(R.string.require_qq_number) + "," + context.getString(R.string.alphabet)
        binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(6))
        binding.inputField.setText("")

        setOnCancelListener { listener?.invoke(false, "") }

        binding.valueText.setOnClickListener {
            dismiss()
            listener?.invoke(false, "")
        }

        binding.hintText.setOnClickListener {
            if (binding.inputField.text.toString().isEmpty()) {
                binding.textInputLayout.error = binding.labelText.text.toString()
            } else {
                binding.textInputLayout.error = null
                dismiss()
                listener?.invoke(true, binding.inputField.text.toString())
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

        binding.textInputLayout.hint = context.getString(R.string.qq_number_2)
        binding.labelText.text = context.getString(2131821140)
        binding.inputField.inputType = InputType.TYPE_CLASS_TEXT
        binding.inputField.setText("")

        setOnCancelListener { listener?.invoke(false, "") }

        binding.valueText.setOnClickListener {
            dismiss()
            listener?.invoke(false, "")
        }

        binding.hintText.setOnClickListener {
            if (binding.inputField.text.toString().isEmpty()) {
                binding.textInputLayout.error = binding.labelText.text.toString()
            } else {
                binding.textInputLayout.error = null
                dismiss()
                listener?.invoke(true, binding.inputField.text.toString())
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
