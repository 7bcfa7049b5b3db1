/*
 * Lays out child diagnosis entries two per row in network_diagnosis_item_2 layouts. Row n binds
 * entry 2n to the primary slot and entry 2n+1 to the secondary slot.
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
import app.databinding.NetworkDiagnosisBinding2
import java.util.ArrayList

class NetworkDiagnosisChildAdapter(list: ArrayList<NetworkDiagnosisBean.ChildDiagnosis>,
                                   private val context: Context) :
    ItemAdapter<NetworkDiagnosisBean.ChildDiagnosis>(list) {
     // each row shows two entries
     override fun getItemCount(): Int = items.size / 2
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
         val binding = DataBindingUtil.inflate<NetworkDiagnosisBinding2>(
            LayoutInflater.from(context),
            R.layout.network_diagnosis_item_2,
            parent, false
        )
        return NetworkDiagnosisChildViewHolder(binding)
    }

    /**
     * The count is size / 2 using integer division, so the highest position is size/2 - 1 and
     * 2*position+1 stays in range. With five entries there are two rows covering entries 0 to 3,
     * and entry 4 is not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as NetworkDiagnosisChildViewHolder).binding as NetworkDiagnosisBinding2).let {
            it.setPrimaryDiagnosis(items[2*position])
            it.setSecondaryDiagnosis(items[2*position+1])
        }
    }

    inner class NetworkDiagnosisChildViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
