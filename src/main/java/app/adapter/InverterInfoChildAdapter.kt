package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.beans.InfoViewParam
import app.beans.ObservableBean
import app.beans.TableViewParam
import app.databinding.ItemInverterDeviceInfoChildBinding
import app.model.RegisterItem

class InverterInfoChildAdapter(var items: List<ObservableBean>,
                               var paramMap: Map<String, RegisterItem>,
                               val context: Context) :

  RecyclerView.Adapter<RecyclerView.ViewHolder>() {


  override fun getItemCount(): Int {
    return items.count()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val binding = (holder as ChildViewHolder).binding
    when (binding) {
      is ItemInverterDeviceInfoChildBinding ->   {
        when( items[position]) {
          is InfoViewParam -> binding.setItem(paramMap[(items[position] as InfoViewParam).text])
          is TableViewParam.TableRowParam -> binding.setItem(paramMap[(items[position] as TableViewParam.TableRowParam).value])
        }
      }
    }
    binding.executePendingBindings()
  }

  override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
      R.layout.item_inverter_device_info_child, p0,false) as ItemInverterDeviceInfoChildBinding

    return ChildViewHolder(binding)

  }

  inner class ChildViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)


}
