/*
 * Shows each EthConfig from the adapter's items in an eth_config_2 row through data binding;
 * unlike the eth_config list it attaches no listeners, so rows only display the entry.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.EthConfig
import app.databinding.EthConfigBinding2

class EthInfoAdapter(list: ArrayList<EthConfig>, val context: Context) :
    ItemAdapter<EthConfig>(list) {
    inner class EthInfoViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding: EthConfigBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.eth_config_2,p0,false)
        return EthInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume the holder came from this adapter's onCreateViewHolder; any other
        // holder class throws ClassCastException.
        val bindData = (holder as EthInfoViewHolder).binding as EthConfigBinding2
        bindData.let {
            it.setEthConfig(items.get(position))
        }
    }
}
