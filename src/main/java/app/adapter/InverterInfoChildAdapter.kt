/*
 * Renders the rows of one section, each bound to a RegisterItem found in paramMap by a key taken
 * from the row's bean.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.beans.BeanGroup
import app.beans.ObservableBean
import app.beans.Placeholder
import app.databinding.SimpleItemBinding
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
      is SimpleItemBinding ->   {
        // Placeholder rows use their text as the key and BeanGroup.Item rows use their value. A
        // key missing from paramMap binds null item data. Any other bean type skips setItemData.
        when( items[position]) {
          is Placeholder -> binding.setItemData(paramMap[(items[position] as Placeholder).text])
          is BeanGroup.Item -> binding.setItemData(paramMap[(items[position] as BeanGroup.Item).value])
        }
      }
    }
    // Applies the binding now rather than on the next frame, so the row is measured with its new
    // data.
    binding.executePendingBindings()
  }

  override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

    // Every row uses item_monitoring cast to SimpleItemBinding, so the SimpleItemBinding branch in
    // onBindViewHolder always matches.
    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
      R.layout.item_monitoring, p0,false) as SimpleItemBinding

    return ChildViewHolder(binding)

  }

  inner class ChildViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)


}
