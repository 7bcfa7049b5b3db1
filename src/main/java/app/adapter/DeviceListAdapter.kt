package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemListBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.DeviceBean
import java.util.ArrayList

class DeviceListAdapter(list: ArrayList<DeviceBean>, val context: Context) :
    ItemAdapter<DeviceBean>(list) {

    /**
     * Every row uses the same item_list layout, so one constant view type is returned.
     */
    override fun getItemViewType(position: Int): Int {

        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = BindingInflater.inflate(
            context,
            R.layout.item_list, parent, false
        ) as ItemListBinding


        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as DeviceViewHolder).binding as ItemListBinding).let {
            it.setDevice(items[position])
            // The click listener keeps the position from bind time, so rows after a removal must
            // be rebound to keep it current.
            it.rootLayout.setOnClickListener(ItemClickListener(this, position))
        }
    }


    inner class DeviceViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)


}
