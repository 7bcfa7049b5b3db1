/*
 * Lists DeviceInformation entries for the online update screen. Each entry is bound to a
 * device_info_2 row through setDeviceInfo, and row taps go to ItemClickListener with the adapter
 * and the row's position. Both the list and the context may be null when the adapter is built.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceInfoBinding3
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.DeviceInformation
import java.util.ArrayList

/**
 * 在线升级界面
 */
class DeviceUpdateAdapter constructor(list: ArrayList<DeviceInformation>?, val context: Context?): ItemAdapter<DeviceInformation>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<DeviceInfoBinding3>(LayoutInflater.from(context), R.layout.device_info_2, parent,false)
        return DeviceUpdateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceUpdateViewHolder

        (holder.binding as DeviceInfoBinding3).apply {
            this.setDeviceInfo(items[position])
        }
        // The listener is replaced on every bind, so a reused row reports its current position.
        holder.binding.root.setOnClickListener(ItemClickListener(this,position))
    }

    inner class DeviceUpdateViewHolder(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)

}
