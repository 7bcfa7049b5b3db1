package app.tipdialog

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A list of options shown as a dialog (the screens' overflow and choice menus). Tapping an option hands the dialog,
 * the view, the option's position and its tag to the [ItemClickListener]; the listener dismisses the dialog.
 */
class ExtraDialog(context: Context, val items: List<DialogItem>, val listener: ItemClickListener?) : Dialog(context) {

    fun interface ItemClickListener {
        fun onOptionSelected(dialog: ExtraDialog, view: View, position: Int, tag: String)
    }

    class Builder(val context: Context) {
        var isCancelable = true
        var title: CharSequence? = null
        var listener: ItemClickListener? = null
        val items = ArrayList<DialogItem>()

        fun addItem(title: String, tag: String = title): Builder {
            items.add(DialogItem(title, tag))
            return this
        }

        fun build(): ExtraDialog {
            val dialog = ExtraDialog(context, ArrayList(items), listener)
            dialog.setCancelable(isCancelable)
            if (title != null) dialog.setTitle(title)
            return dialog
        }
    }

    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        items.forEachIndexed { position, item ->
            list.addView(TextView(context).apply {
                text = item.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(pad, pad, pad, pad)
                setOnClickListener { listener?.onOptionSelected(this@ExtraDialog, it, position, item.tag) }
            })
        }
        setContentView(ScrollView(context).apply { addView(list) })
    }
}
