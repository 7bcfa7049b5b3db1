/*
 * Shows each EthConfig from the adapter's items in an eth_config row through data binding, and
 * gives the row's modeGroup a DhcpCheckListener built from this adapter and the row position.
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
import app.databinding.EthConfigBinding

class EthConfigAdapter(list: ArrayList<EthConfig>, val context: Context) :
    ItemAdapter<EthConfig>(list) {
    inner class EthConfigViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The view type p1 is ignored, so every row inflates the same layout, unattached because
     * RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding: EthConfigBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.eth_config,p0,false)
        return EthConfigViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindData = (holder as EthConfigViewHolder).binding as EthConfigBinding
        bindData.let {
            it.setEthConfig(items.get(position))
        }
        // The listener is set again on every bind, so it carries the position this holder was last
        // bound to.
        bindData.modeGroup.setOnCheckedChangeListener(DhcpCheckListener(this,position))
    }
}
