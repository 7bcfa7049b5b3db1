/*
 * Shows NFCInvRSTBean results in rows bound through NfcInvResultBinding, with row backgrounds
 * alternating by position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NfcInvResultBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.NFCInvRSTBean

class NfcInverterAdapter(list:ArrayList<NFCInvRSTBean>,val context:Context):ItemAdapter<NFCInvRSTBean>(list) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding
        (binding as NfcInvResultBinding).nfcInvResult=items!![position]
        // Even positions use one background color and odd positions use material_grey_600. Both
        // branches set a color, so a reused holder never keeps the stripe of its previous
        // position.
        if (position%2==0){
            binding.rootLayout.setBackgroundColor(context.getColor(2131099969))
        }else{
            binding.rootLayout.setBackgroundColor(context.getColor(R.color.material_grey_600))
        }
    }

    /**
     * Holders stay recyclable here and are rebound on reuse, which the two-branch striping above
     * supports.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding: NfcInvResultBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.nfc_result, p0, false)
        return BindingViewHolder(binding)
    }
    inner class BindingViewHolder(val binding:ViewDataBinding):RecyclerView.ViewHolder(binding.root)
}
