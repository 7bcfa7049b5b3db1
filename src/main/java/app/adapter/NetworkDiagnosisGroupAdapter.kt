/*
 * Shows NetworkDiagnosisBean groups, each row holding a nested RecyclerView of that group's
 * childs. Group 4 uses the two-per-row NetworkDiagnosisChildAdapter, and all other groups use
 * NetworkDiagnosisAdapter. Only group 2 makes its title tappable to fire onRefresh. Each row also
 * gets ExpandClickListener on its layout and its third icon, told apart by a last argument of 0 or
 * 1.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean
import app.databinding.NetworkDiagnosisBinding

class NetworkDiagnosisGroupAdapter(
    @JvmField var items: List<NetworkDiagnosisBean>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Invoked when a group-2 title is tapped. While it is null those taps do nothing.
     */
    var onRefresh: (() -> Unit)? =null
    @JvmField var onItemClick: ((item: NetworkDiagnosisBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<NetworkDiagnosisBinding>(
            LayoutInflater.from(context),
            R.layout.network_diagnosis_item,
            parent, false
        )
        return NetworkDiagnosisViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as NetworkDiagnosisViewHolder).binding as NetworkDiagnosisBinding).let {
            it.setDiagnosis(items[position])
            // A new layout manager and nested adapter are set on every bind, so the inner list
            // always matches the current item's childs.
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            // The title listener is cleared first because holders are reused. Without this, a row
            // that once showed group 2 would keep firing onRefresh after being rebound to another
            // group.
            it.titleText.setOnClickListener(null)
            when(items[position].group){
                4 -> {
                    it.recyclerView.adapter = NetworkDiagnosisChildAdapter(items[position].childs, context)
                }
                2 -> {
                    it.recyclerView.adapter = NetworkDiagnosisAdapter(items[position].childs, context)
                    it.titleText.setOnClickListener{
                        onRefresh?.invoke()
                    }
                }
                else -> {
                    it.recyclerView.adapter = NetworkDiagnosisAdapter(items[position].childs, context)
                }
            }
            it.layout.setOnClickListener(ExpandClickListener(this, position,0))
            it.iconThird.setOnClickListener(ExpandClickListener(this, position,1))
            // Applies the pending bindings now rather than on the next frame, so the row is laid
            // out with its new data.
            it.executePendingBindings()
        }
    }

    override fun getItemCount() = items.size
    inner class NetworkDiagnosisViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
