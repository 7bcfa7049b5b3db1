/*
 * Shows ParamBean entries in param_item_2 rows. Creation inflates the binding without attaching it
 * to the parent. Each bind just sets the bean at that position as the binding's param, so the
 * layout decides what is displayed.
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
import com.zenlelia.powerinsight.bean.ParamBean
import app.databinding.ParamItemBinding3
import java.util.ArrayList

class RodAdapter(list: ArrayList<ParamBean>, private val context: Context) :
    ItemAdapter<ParamBean>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ParamItemBinding3>(
            LayoutInflater.from(context),
            R.layout.param_item_2,
            p0, false
        )
        return WelmeRoInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder wraps the binding it was inflated with, so casting back to ParamItemBinding3
        // matches.
        val binding = (holder as WelmeRoInfoViewHolder).binding as ParamItemBinding3
        binding.setParam(items[position])
    }

    inner class WelmeRoInfoViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

}
