/*
 * Lists RegisterItem entries, each row inflated from device_name through BindingInflater, cast to
 * ItemBinding2 and given its item through setItem. Row spacing depends on position: the first
 * row's container gets hideRadiusSide 1 and no top margin, and every later row gets hideRadiusSide
 * 0 and an 8 dp top margin converted to pixels by AutoSizeUtils.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding2
import app.filelist.listeners.ItemAdapter
import app.model.RegisterItem
import me.jessyan.autosize.utils.AutoSizeUtils

class BatteryAlarmAdapter(list: ArrayList<RegisterItem>,private val context: Context?)
    :ItemAdapter<RegisterItem>(list) {

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val b = BindingInflater.inflate(
            context,
            R.layout.device_name,
            p0,
            false,
            "inflate(LayoutInflater.f…m_battery_alarm,p0,false)"
        ) as ItemBinding2
        return BindingHolder(b)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val b = (p0 as BindingHolder).binding as ItemBinding2
        val item = items[p1]
        b.setItem(item)
        val container = b.container
        if (p1 == 0) {
            // hide the top corner radius on the first item
            container.hideRadiusSide = 1
            val params = container.layoutParams as RecyclerView.LayoutParams
            params.topMargin = 0
        } else {
            // Both branches set hideRadiusSide and topMargin because these holders are recycled,
            // and a view that last showed row 0 may be bound to a later row.
            container.hideRadiusSide = 0
            val params = container.layoutParams as RecyclerView.LayoutParams
            params.topMargin = AutoSizeUtils.dp2px(context, 8f)
        }
    }

    inner class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
