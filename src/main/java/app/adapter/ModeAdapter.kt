/*
 * Renders Catalog entries as clickable text labels inflated from text_label. Each label's text is
 * the entry's name resolved through StringResolver. Entries whose category is "alarm" also get a
 * count suffix in brackets taken from alarmCount. Every row's container gets a click listener
 * built from this adapter and the row position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.beans.Catalog
import app.filelist.listeners.ItemAdapter
import app.ui.StringResolver
import com.zenlelia.powerinsight.R
import app.databinding.TextValueBinding as ItemHomePageLabelBinding
import java.util.ArrayList

class ModeAdapter(list: ArrayList<Catalog>, private val context: Context) :
    ItemAdapter<Catalog>(list) {
    /**
     * Null means no count is known, and the alarm label then shows "(--)". This is a plain
     * property, so setting it does not rebind rows by itself.
     */
    var alarmCount: Int? = null
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemHomePageLabelBinding>(
            LayoutInflater.from(context),
            R.layout.text_label,
            p0, false
        )
        return HomePageLabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as HomePageLabelViewHolder).binding as ItemHomePageLabelBinding
        binding.container.setOnClickListener(ItemClickListener(this, position))
        when (items[position].category) {
            "alarm" -> {
                // With alarmCount = 3 and a name that resolves to Alarm, the label reads Alarm(3).
                // With null it reads Alarm(--).
                if (alarmCount != null) {
                    binding.setText(
                        StringResolver.getResourceString(context, items[position].name) + "(" + alarmCount + ")"
                    )
                }else {
                    binding.setText(
                        StringResolver.getResourceString(context, items[position].name) + "(--)"
                    )
                }
            }
            else -> {
                binding.setText(StringResolver.getResourceString(context, items[position].name))
            }
        }
    }

    inner class HomePageLabelViewHolder(val binding: ViewDataBinding) : ViewHolder(binding.root)
}
