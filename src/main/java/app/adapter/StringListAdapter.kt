/*
 * Shows Category descriptions as item_string_new rows through the ItemAdapter base. A click on any
 * row goes to an ItemClickListener for that position. Each bind also sets the row's top margin and
 * white background and hides the title view.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.TextItemBinding
import app.filelist.listeners.ItemAdapter
import app.model.Category
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.ArrayList

class StringListAdapter(
    list: ArrayList<Category>,
    private val context: Context
) : ItemAdapter<Category>(list) {

    inner class StringViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<TextItemBinding>(
            LayoutInflater.from(context),
            R.layout.item_string_new,
            p0,
            false
        )
        return StringViewHolder(binding)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val holder = p0 as StringViewHolder
        val binding = holder.binding as TextItemBinding
        binding.setText(items[p1].description)
        binding.root.setOnClickListener(ItemClickListener(this, p1))
        // The first row gets an extra 8dp top margin, converted to px.
        if (p1 == 0) {
            // The margin is written on both branches. Without that, a recycled holder that once
            // showed row 0 would keep its 8dp margin at another position.
            val layout = binding.parent.layoutParams
            (layout as RecyclerView.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 8f)
        } else {
            (binding.parent.layoutParams as RecyclerView.LayoutParams).topMargin = 0
        }
        // The background and title visibility are set on each bind, so the title stays hidden on
        // every row whatever the layout declares.
        binding.parent.setBackgroundColor(context.getColor(R.color.white))
        binding.title.visibility = View.GONE
    }

}
