/*
 * Reuses the input form layout for two prompts: a numeric one capped at six characters and a plain
 * text one. Both show methods reset the hint, label and field, wire the same cancel and confirm
 * handling, and show the dialog. An empty entry keeps the dialog open and shows the label as an
 * error. Both methods write to the same views, so the settings and handlers of the last call
 * apply.
 */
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
import app.databinding.InputFormBinding
import com.zenlelia.baselibrary.utils.LogUtils

class NumberInputDialog(context: Context) : Dialog(context, R.style.PaoPaoDialog) {

    companion object {
        const val UNSET = 0
    }

    private lateinit var binding: InputFormBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.input_form_2, null, false)

        setContentView(binding.root)
    }

    fun showNumberInput(listener: ((Boolean, String) -> Unit)?) {

        binding.inputLayout.hint = context.getString(R.string.qq_number_2)
        // The label joins two resource strings with a comma and is also reused as the error text.
        binding.label.text = context.getString(R.string.require_qq_number) + "," + context.getString(R.string.alphabet)
        binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER
        // LengthFilter(6) stops input at six characters, so a seventh keypress is ignored.
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(6))
        binding.inputEdit.setText("")

        setOnCancelListener { listener?.invoke(false, "") }

        binding.clearButton.setOnClickListener {
            dismiss()
            listener?.invoke(false, "")
        }

        binding.deleteButton.setOnClickListener {
            if (binding.inputEdit.text.toString().isEmpty()) {
                binding.inputLayout.error = binding.label.text.toString()
            } else {
                binding.inputLayout.error = null
                dismiss()
                listener?.invoke(true, binding.inputEdit.text.toString())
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
        binding.label.text = context.getString(R.string.need_check_login_password)
        // Filters are not reset here, so if showNumberInput has already run on this instance, the
        // six-character limit still applies.
        binding.inputEdit.inputType = InputType.TYPE_CLASS_TEXT
        binding.inputEdit.setText("")

        setOnCancelListener { listener?.invoke(false, "") }

        binding.clearButton.setOnClickListener {
            dismiss()
            listener?.invoke(false, "")
        }

        binding.deleteButton.setOnClickListener {
            // Only zero-length text is rejected; the dialog stays open until the field has content
            // or the dialog is cancelled.
            if (binding.inputEdit.text.toString().isEmpty()) {
                binding.inputLayout.error = binding.label.text.toString()
            } else {
                binding.inputLayout.error = null
                dismiss()
                listener?.invoke(true, binding.inputEdit.text.toString())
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
