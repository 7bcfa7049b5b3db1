/*
 * Shows a vertical list of sections, each drawn as a recycler_panel holding an optional title and
 * a nested list of that section's entries. At bind time each section's entries go to a new
 * InverterInfoChildAdapter together with the same paramMap, so every nested row looks up its
 * register value in one shared map.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.beans.Section
import app.databinding.RecyclerPanelBinding4
import app.model.RegisterItem
import app.ui.StringResolver

class InverterDeviceInfoAdapter( var items: List<Section>,
                                 var paramMap: Map<String, RegisterItem>,
                                 val context: Context):

RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return items.count()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever builds InverterDeviceInfoViewHolder
    // around a RecyclerPanelBinding4.
    val binding = (holder as InverterDeviceInfoViewHolder).binding

    val binding2 = binding as RecyclerPanelBinding4
    val header = items[position].title

    // A null or empty title hides the header with GONE so it takes no space; otherwise the title
    // is a key that StringResolver turns into display text.
    if(header != null && !header.isEmpty()){
      binding2.emptyText.visibility = View.VISIBLE
      binding2.emptyText.text = StringResolver.getResourceString(context, header)
    } else{
      binding2.emptyText.visibility = View.GONE
    }


    val list = binding2.itemList

    // A new layout manager and child adapter are made on every bind, so a reused panel never shows
    // the rows of the section it held before.
    list.layoutManager = LinearLayoutManager(context)
    list.adapter = InverterInfoChildAdapter(items[position].entries,paramMap,context)

  }

  override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

    val binding = DataBindingUtil.inflate<RecyclerPanelBinding4>(LayoutInflater.from(context),R.layout.recycler_panel, p0,false)

    return InverterDeviceInfoViewHolder(binding)
  }


  inner class InverterDeviceInfoViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
