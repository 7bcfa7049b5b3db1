/*
 * Shows each NetworkDiagnosisBean.ChildDiagnosis from the adapter's items in an
 * item_network_diagnosis row, handing the entry to the layout through data binding and setting
 * nothing else on the row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import app.R
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import app.databinding.ItemNetworkDiagnosisBinding

class NetworkDiagnosisAdapter(list: ArrayList<NetworkDiagnosisBean.ChildDiagnosis>, val context: Context) :
    ItemAdapter<NetworkDiagnosisBean.ChildDiagnosis>(list) {
    inner class DiagnosisViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The view type p1 is ignored, so all rows share one layout; the view is inflated unattached
     * because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding: ItemNetworkDiagnosisBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_network_diagnosis,p0,false)
        return DiagnosisViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindData = (holder as DiagnosisViewHolder).binding as ItemNetworkDiagnosisBinding
        bindData.let {
            // Each bind replaces the bound entry, so a reused holder shows the diagnosis for its
            // new position.
            it.setChildDiagnosis(items.get(position))
        }
    }
}
