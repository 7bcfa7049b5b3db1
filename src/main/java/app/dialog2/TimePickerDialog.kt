/*
 * Lets the user pick an hour and minute in a 24-hour picker docked at the bottom of the screen and
 * returns them through a callback. showTime seeds the picker from the current time or from an
 * optional default. It keeps the public hour and minute fields in step with the picker and reads
 * them when the confirm text is tapped.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.R
import strings.StringDecoder
import app.databinding.TimePickerDialogBinding
import java.util.Calendar

class TimePickerDialog(context: Context) : Dialog(context, R.style.PaoPaoDialog) {

    companion object {
        const val UNSET = 0
    }

    private lateinit var binding: TimePickerDialogBinding
    var hour = 0
    var minute = 0

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.time_picker_dialog, null, false)

        setContentView(binding.root)

        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes?.gravity = Gravity.BOTTOM
    }

    fun showTime(title: String, defaultTime: String?, listener: ((Boolean, Int, Int) -> Unit)?) {
        Calendar.getInstance().apply {
            // If parsing fails partway, the values already set stay: a bad minute part leaves the
            // parsed hour with the current minute.
            if (defaultTime != null) {
                try {
                    set(Calendar.HOUR_OF_DAY, defaultTime.split(StringDecoder.decode(byteArrayOf(),byteArrayOf()))[0].toInt())
                    set(Calendar.MINUTE, defaultTime.split(StringDecoder.decode(byteArrayOf(),byteArrayOf()))[1].toInt())
                } catch (e: Exception) {
                }
            }
            // Inside the Calendar scope these names resolve to the dialog's fields. Inside the
            // picker scope below, the same names set the picker's own hour and minute.
            hour = get(Calendar.HOUR_OF_DAY)
            minute = get(Calendar.MINUTE)
            binding.timePicker.apply {
                // Blocking descendant focus keeps the picker's inner number fields from taking
                // focus, so values cannot be typed in.
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                setIs24HourView(true)
                hour = get(Calendar.HOUR_OF_DAY)
                minute = get(Calendar.MINUTE)
                setOnTimeChangedListener { _, hourOfDay, minuteOfHour ->
                    this@TimePickerDialog.hour = hourOfDay
                    this@TimePickerDialog.minute = minuteOfHour
                }
            }
        }

        binding.titleView.text = title

        setOnCancelListener { listener?.invoke(false, 0, 0) }

        binding.secondText.setOnClickListener {
            dismiss()
            listener?.invoke(true, hour, minute)
        }

        binding.firstText.setOnClickListener {
            // cancel(), unlike dismiss(), fires the cancel listener, so this path reports false,
            // 0, 0.
            cancel()
        }

        try {
            show()
        } catch (e: Exception) {
        }
    }

}
