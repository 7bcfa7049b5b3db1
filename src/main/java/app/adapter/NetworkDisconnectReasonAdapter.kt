package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import com.zenlelia.powerinsight.databinding.ItemNetworkDisconnectReasonBinding

class NetworkDisconnectReasonAdapter(list: ArrayList<NetworkDiagnosisBean.ChildDiagnosis>, val context: Context) :
    ItemAdapter<NetworkDiagnosisBean.ChildDiagnosis>(list) {
    inner class DisconnectReasonViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding: ItemNetworkDisconnectReasonBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_network_disconnect_reason,p0,false)
        return DisconnectReasonViewHolder(binding)
    }

    // Each row shows three consecutive entries.
    override fun getItemCount(): Int {
        // Integer division drops a trailing one or two entries. For example, 7 entries give 2
        // rows, and entry 6 never shows.
        return list.size/3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindData = (holder as DisconnectReasonViewHolder).binding as ItemNetworkDisconnectReasonBinding
        bindData.let {

            // Row n reads indices 3n, 3n+1 and 3n+2, so row 1 shows entries 3, 4 and 5. The row
            // count keeps 3n+2 below list.size.
            it.setFirstDiagnosis(list.get(position*3))
            it.setSecondDiagnosis(list.get(3*position+1))
            it.setThirdDiagnosis(list.get(3*position+2))
        }
    }
}
