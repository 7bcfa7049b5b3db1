package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WifiApItemBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.WifiScanReport
import java.util.ArrayList

/**
 * WiFi 扫描结果列表
 *
 */
class WifiScanAdapter constructor(list: ArrayList<WifiScanReport.ApInfo>, val context: Context): ItemAdapter<WifiScanReport.ApInfo>(list) {

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val binding = DataBindingUtil.inflate<WifiApItemBinding>(LayoutInflater.from(context), R.layout.wifi_ap_item, parent,false)
      return WifiScanViewHolder(binding)
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // The cast relies on onCreateViewHolder creating only WifiScanViewHolder.
      holder as WifiScanViewHolder

      (holder.binding as WifiApItemBinding).apply {
         this.setApInfo(items[position])
         // this@WifiScanAdapter is needed because, inside apply, this is the binding and not the
         // adapter.
         rootLayout.setOnClickListener(ItemClickListener(this@WifiScanAdapter,position))
      }
   }

   inner class WifiScanViewHolder(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)

}
