/*
 * Shows a list of PeriodEntry rows, each inflated from one item layout and bound to the entry plus
 * the ItemInfo found in labels under the entry's value. Only the first row looks different: its
 * container gets side 1 passed to setHideRadiusSide and no top margin, while every later row gets
 * 0 and an 8dp gap above it.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPairBinding
import app.model.ItemInfo
import app.model.PeriodEntry
import me.jessyan.autosize.utils.AutoSizeUtils

class AlarmAdapter(
    var items: List<PeriodEntry>,
    var labels: SparseArray<ItemInfo>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPairBinding>(LayoutInflater.from(context), R.layout.image_text, p0, false)
        return AlarmViewHolder(binding)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val binding = (p0 as AlarmViewHolder).binding as ItemPairBinding
        // labels is keyed by items[p1].value, and a key missing from the SparseArray yields null,
        // which is passed to the binding as it is.
        binding.setSecondItem(labels[items[p1].value])
        binding.setFirstItem(items[p1])
        binding.container.also {
            if (p1 == 0) {
                // first item: top corners are not rounded
                it.setHideRadiusSide(1);
                (it.layoutParams as RecyclerView.LayoutParams).topMargin = 0;
            } else {
                // This branch resets both settings because a recycled view may have been bound as
                // the first row before.
                it.setHideRadiusSide(0);
                (it.layoutParams as RecyclerView.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 8f);
            }
        }
    }

    inner class AlarmViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }
}
