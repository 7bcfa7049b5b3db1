/*
 * Asks for a required name in a text field and returns it through a callback. showInput resets the
 * hint, label and text on every call, then wires the cancel and confirm handlers and shows the
 * dialog. An empty entry keeps the dialog open with an error.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.R
import strings.StringDecoder
import app.databinding.InputFormBinding
import com.zenlelia.baselibrary.utils.LogUtils

class InputDialog(context: Context) : Dialog(context, R.style.PaoPaoDialog) {

    private lateinit var binding: InputFormBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.input_form_2, null, false)

        setContentView(binding.root)
    }

    fun showInput(listener: ((Boolean, String) -> Unit)?) {

        binding.inputLayout.hint = context.getString(R.string.name)
        binding.label.text = context.getText(R.string.require_name)
        binding.inputEdit.setText("")

        setOnCancelListener { listener?.invoke(false, "") }

        // The clear button cancels: it closes the dialog and reports false with an empty string.
        binding.clearButton.setOnClickListener {
            dismiss()
            listener?.invoke(false, "")
        }
        binding.deleteButton.setOnClickListener {
            // Only a zero-length entry is rejected, so text made only of spaces passes. The label
            // text doubles as the error message.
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
