/*
 * Shows ServiceAddrBean entries: every row but the last uses the item_service_addr layout, and the
 * last uses the service_addr layout with an editable address. onBindViewHolder checks the
 * binding's class to tell which kind of row it has, then binds the bean and attaches listeners
 * that carry the position. Input rows also keep their text watcher in the holder so that a later
 * bind can detach it.
 */
package app.adapter

import android.content.Context
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemServiceAddrBinding
import app.R
import app.databinding.ServiceAddrBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import java.util.ArrayList

class ServiceAddrAdapter(list: ArrayList<ServiceAddrBean>, @JvmField val context: Context) :
    ItemAdapter<ServiceAddrBean>(list) {

    override fun getItemViewType(position: Int): Int {
        // With one item, row 0 is the last row and so uses type 1. An empty list asks for no
        // types.
        if (position  != items.size - 1 ) {
            return 0
        }
        return 1  //最后一行是新增
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = when (viewType) {
            0  -> {
                BindingInflater.inflate<ViewDataBinding>(
                    context,
                    R.layout.item_service_addr,
                    parent,
                    false
                ) as ItemServiceAddrBinding
            }

            1 -> {
                if (BuildConfig.DEBUG) App.printD("==创建新input",LogUtils.level )
                BindingInflater.inflate<ViewDataBinding>(
                    context,
                    R.layout.service_addr,
                    parent,
                    false
                ) as ServiceAddrBinding
            }
            else -> {
                // Any other type leaves binding null, and the holder's !! then throws.
                null
            }
        }
        return ServiceAddrViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ServiceAddrViewHolder
        val binding = viewHolder.binding
        // The input row replaces its text watcher on every bind, so rebinding the same holder keeps
        // one watcher.
        binding?.let {
            // ServiceSelectClickListener gets index 0 for a click on a list row's button and index
            // 1 for a click on the input row's root layout.
            if (binding is ItemServiceAddrBinding){
                if (BuildConfig.DEBUG) App.printD("==binding is ItemServiceAddrBinding ",LogUtils.level )
                binding.setServiceAddr(items[position])
                // 设置新的监听器
                binding.addButton.setOnClickListener(ServiceSelectClickListener(this,position,0))
            } else if (binding is ServiceAddrBinding) {
                binding.setServiceAddr(items[position])
                binding.rootLayout.setOnClickListener(ServiceSelectClickListener(this,position,1))
                binding.addressEdit.setOnTouchListener(ServiceSelectTouchListener(this,position))

                viewHolder.addrWatcher?.let { old -> binding.addressEdit.removeTextChangedListener(old) }
                val watcher = ServiceAddrTextWatcher(this,position)
                binding.addressEdit.addTextChangedListener(watcher)
                viewHolder.addrWatcher = watcher
            }
            it.executePendingBindings()

        }
    }

    inner class ServiceAddrViewHolder(val binding: ViewDataBinding?) :
        RecyclerView.ViewHolder(binding!!.root) {
        /**
         * Holds the watcher attached at the input row's last bind, or null before any bind. It is
         * used only to detach that watcher on the next bind.
         */
        var addrWatcher: TextWatcher? = null
    }


}
