/*
 * Lays out NetworkDiagnosisBean.ChildDiagnosis entries three to a network_diagnosis row: the row
 * count is the entry count divided by three, and each bind hands one consecutive triple to the
 * layout as its first, second and third diagnosis.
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
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import app.databinding.NetworkDiagnosisItemBinding3

class NetworkDisconnectReasonAdapter(list: ArrayList<NetworkDiagnosisBean.ChildDiagnosis>, val context: Context) :
    ItemAdapter<NetworkDiagnosisBean.ChildDiagnosis>(list) {
    inner class DisconnectReasonViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * p1 is ignored; every row inflates the same layout.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding: NetworkDiagnosisItemBinding3 = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.network_diagnosis,p0,false)
        return DisconnectReasonViewHolder(binding)
    }

    // Each row shows three consecutive entries.
    override fun getItemCount(): Int {
        // Integer division drops any remainder: 7 entries give 2 rows and entry 6 is never shown,
        // and fewer than 3 entries give no rows at all.
        return items.size/3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindData = (holder as DisconnectReasonViewHolder).binding as NetworkDiagnosisItemBinding3
        bindData.let {

            // Row n reads indices 3n, 3n+1 and 3n+2, so row 1 shows entries 3, 4 and 5. The row
            // count keeps 3n+2 below items.size.
            it.setFirstDiagnosis(items.get(position*3))
            it.setSecondDiagnosis(items.get(3*position+1))
            it.setThirdDiagnosis(items.get(3*position+2))
        }
    }
}
