/*
 * Shows Wi-Fi configuration entries, one WifiInfoConfig per wifi_config row, by assigning each
 * entry to the binding's wifiInfo variable. These rows have no click handling, and the list may be
 * null when the adapter is created.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WifiInfoBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.WifiInfoConfig
import java.util.ArrayList

class WifiInfoAdapter constructor(list: ArrayList<WifiInfoConfig>?, val context: Context): ItemAdapter<WifiInfoConfig>(list){

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // Inflated without attaching to the parent; the RecyclerView adds the row when it lays it
      // out.
      val binding = DataBindingUtil.inflate<WifiInfoBinding>(LayoutInflater.from(context), R.layout.wifi_config, parent,false)
      return WifiInfoViewHolder(binding)
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      holder as WifiInfoViewHolder

      (holder.binding as WifiInfoBinding).apply {
         this.wifiInfo = items[position]
      }
   }

   inner class WifiInfoViewHolder(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)
}
