/*
 * Binds each DevInfo into an item_welmero_dev row, sets the third label to a display text for the
 * device type, and passes row taps to ItemClickListener with the row position.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import app.ui.StringResolver
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.DevInfo
import app.databinding.DevInfoBinding as ItemWelmeroDevBinding

/**
 * @Description 功能简介：采集棒设备列表
 */
class WelmeRoAdapter(items: ArrayList<DevInfo>, private val context: Context) : ItemAdapter<DevInfo>(items) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder =
            WelmeRoHolder(BindingInflater.inflate<ItemWelmeroDevBinding>(context, R.layout.item_welmero_dev, p0, false))

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val binding = (p0 as WelmeRoHolder).binding as ItemWelmeroDevBinding
        binding.setDevInfo(items[p1])
        val textView = binding.thirdLabel
        // A null or empty devType clears the label, so a recycled row never keeps the previous
        // device's text.
        if (items[p1].devType.isNullOrEmpty()) {
            textView.text = ""
        } else {
            // The type string is used as a lookup key for StringResolver; if the lookup throws,
            // the raw devType is shown instead.
            try {
                textView.text=StringResolver.getResourceString(textView.context,items[p1].devType!!)
            } catch (e: Exception) {
                textView.text = items[p1].devType
            }
        }
        binding.root.setOnClickListener(ItemClickListener(this, p1))
    }

    inner class WelmeRoHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
