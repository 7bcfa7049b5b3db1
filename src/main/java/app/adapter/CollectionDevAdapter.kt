/*
 * Shows a list of DeviceInformation records as data-bound rows inflated from device_info. Each
 * bind sets the record on the binding and fills the model label. It also shows or hides the status
 * and time views depending on whether MyApp.currentToken equals one fixed string. Finally it
 * attaches long-click and click listeners built from this adapter and the row position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.filelist.listeners.ItemAdapter
import app.ui.StringResolver
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.DeviceInformation
import app.databinding.DeviceInfoBinding as ItemCollectionDevBinding
import java.util.ArrayList

/**
 * Rows come from ItemAdapter's items list. The context is used both to inflate rows and to resolve
 * the device type string.
 */
class CollectionDevAdapter(list: ArrayList<DeviceInformation>, private val context: Context) :
    ItemAdapter<DeviceInformation>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemCollectionDevBinding>(
            LayoutInflater.from(context),
            R.layout.device_info,
            p0, false
        )
        return CollectionDevViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CollectionDevViewHolder).binding as ItemCollectionDevBinding
        binding.setDeviceInfo(items[position])
        // This is checked on every bind, not once, so rows bound after the token changes pick up
        // the new visibility.
        if (MyApp.currentToken == "caijiqi") {
            binding.statusView.visibility = View.VISIBLE
            binding.timeView.visibility = View.VISIBLE
        } else {
            binding.statusView.visibility = View.GONE
            binding.timeView.visibility = View.GONE
        }
        with(binding.modelView){
            // A null or empty devType shows the device_none string. Otherwise the type goes to
            // StringResolver, and if that throws, the raw devType text is shown, so an unknown
            // type key appears as written.
            if(items[position].devInfo.devType == null || items[position].devInfo.devType.isEmpty()){
                setText(R.string.device_none)
            }else {
                text = try {
                    StringResolver.getResourceString(context, items[position].devInfo.devType)
                } catch (e: Exception) {
                    items[position].devInfo.devType
                }
            }
        }
        // Both listeners are replaced on each bind, so a reused holder reports its current
        // position rather than an earlier one.
        binding.rootLayout.setOnLongClickListener(ItemLongClickListener(this, position))
        binding.rootLayout.setOnClickListener(ItemClickListener(this, position))
    }

    inner class CollectionDevViewHolder(val binding: ViewDataBinding) : ViewHolder(binding.root)

}
