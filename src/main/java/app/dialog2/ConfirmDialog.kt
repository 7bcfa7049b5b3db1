/*
 * Shows a two-choice confirmation dialog and reports the choice through one callback. The
 * constructor inflates the layout and sizes the window once. showConfirm then wires the handlers,
 * replacing any from earlier calls, and shows the dialog.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.R
import strings.StringDecoder
import app.databinding.SeparatedInputBinding
import app.display.DensityUtils
import com.zenlelia.baselibrary.utils.LogUtils

class ConfirmDialog(context: Context) : Dialog(context, R.style.PaoPaoDialog) {

    companion object {
        const val UNSET = 0
    }

    private lateinit var binding: SeparatedInputBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.separated_input, null, false)

        setContentView(binding.root)

        // The width is 90% of the screen width in pixels, truncated: a 1080 px wide screen gives
        // 972.
        window?.attributes?.width = DensityUtils.density.let {
            (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        }
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun showConfirm(listener: ((Boolean, String) -> Unit)?) {

        // Back or outside taps report false. The click handlers use dismiss(), which does not fire
        // this listener, so each way of closing reports only once.
        setOnCancelListener { listener?.invoke(false, "") }

        binding.title.setOnClickListener {
            dismiss()
            listener?.invoke(false, "")
        }

        binding.subtitle.setOnClickListener {
            dismiss()
            listener?.invoke(true, "")
        }

        try {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            LogUtils.level
            show()
        } catch (e: Exception) {
        }

    }

}
