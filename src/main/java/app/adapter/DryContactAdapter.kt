package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DeviceConfigBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.bean.DryContactConfigBean
import java.util.ArrayList

class DryContactAdapter(
    list: ArrayList<DryContactConfigBean>,
    val context: Context,
    val item: DeviceParamListItem
) :
    ItemAdapter<DryContactConfigBean>(list) {


    /**
     * Set by the owner. It receives a config entry together with the parameter item shared by all
     * rows.
     */
    var itemListener: ((DryContactConfigBean, DeviceParamListItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BindingInflater.inflate(
            context,
            R.layout.dry_contact_item,
            parent, false
        ) as DeviceConfigBinding

        return DryContactViewHolder(binding).also {
            // Holders are kept out of RecyclerView's reuse pool, so a row's view is never handed
            // to another position.
            it.setIsRecyclable(false)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as DryContactViewHolder).binding as DeviceConfigBinding).let {
            // Every row binds the same parameter item; only the dry-contact entry changes with
            // position.
            it.setDeviceParam(item)
            it.setDryContact(items[position])
            it.container.setOnClickListener(ItemClickListener(this, position))
        }
    }


    inner class DryContactViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)


}
