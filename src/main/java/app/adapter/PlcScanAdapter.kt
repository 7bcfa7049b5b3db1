package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.PlcScanItemBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.PlcScanBean
import java.util.ArrayList

class PlcScanAdapter( list: ArrayList<PlcScanBean>,val context: Context): ItemAdapter<PlcScanBean>(list) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    val binding = (holder as PlcScanViewHolder).binding as PlcScanItemBinding
    binding.setPlc(items[position])
    binding.deleteButton.setOnClickListener(ItemClickListener(this,position))
  }


  override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

    val binding = DataBindingUtil.inflate<PlcScanItemBinding>(LayoutInflater.from(context),R.layout.plc_scan_item, p0,false)
    return PlcScanViewHolder(binding)
  }

  inner class PlcScanViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
