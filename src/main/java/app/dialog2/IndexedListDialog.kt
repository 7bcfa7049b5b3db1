/*
 * Shows a titled list of strings docked at the bottom of the screen and reports which entry was
 * picked, together with its position. The constructor inflates the layout and makes the window
 * full width. showIndexedList builds a new adapter on each call, sets the title and callbacks,
 * then shows the dialog.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.adapter.StringNewAdapter
import app.databinding.ListLayoutBinding

class IndexedListDialog(context: Context) : Dialog(context, R.style.PaoPaoDialog) {

    companion object {
        const val UNSET = 0
    }

    private lateinit var binding: ListLayoutBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.list_layout, null, false)

        setContentView(binding.root)

        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes?.gravity = Gravity.BOTTOM
    }

    fun showIndexedList(title: String, data: List<String>, listener: ((Boolean, String, Int) -> Unit)?) {

        // The list is copied into a new ArrayList, so the adapter does not hold the caller's list.
        val adapter = StringNewAdapter(ArrayList(data), context)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@IndexedListDialog.context)
            this.adapter = adapter
        }

        binding.titleText.text = title

        // On cancel the position is UNSET, which equals 0, the same as the first valid position,
        // so callers must check the Boolean first.
        setOnCancelListener { listener?.invoke(false, "", UNSET) }

        adapter.onItemClick4 = { item, pos ->
            dismiss()
            listener?.invoke(true, item, pos)
        }

        try {
            show()
        } catch (e: Exception) {
        }

    }

}
