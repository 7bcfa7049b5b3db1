/*
 * Lists NamedItem entries as item_choose_function rows through the ItemAdapter base. Each bind
 * sets the row's item, decides whether imageView is visible, and attaches an ItemClickListener
 * carrying that row's position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemDeviceInfoBinding
import app.filelist.listeners.ItemAdapter
import app.model.DateTimeValue
import app.model.NamedItem
import app.model.ShortItem
import app.model.SimpleRegisterGroup
import com.zenlelia.powerinsight.application.MyApp
import java.util.ArrayList

class FunctionListAdapter(
    list: ArrayList<NamedItem>,
    private val context: Context
) : ItemAdapter<NamedItem>(list) {

    inner class FunctionViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * p0 is the parent RecyclerView, and p1 is the view type. Inflating with attach set to false
     * leaves adding the row view to RecyclerView itself.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemDeviceInfoBinding>(
            LayoutInflater.from(context),
            R.layout.item_choose_function,
            p0,
            false
        )
        return FunctionViewHolder(binding)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val holder = p0 as FunctionViewHolder
        val binding = holder.binding as ItemDeviceInfoBinding
        binding.setItem(items[p1])
        val item = items[p1]
        // A SimpleRegisterGroup shows imageView only if some refParamList key maps to a register
        // that is neither ShortItem nor DateTimeValue. Keys missing from registers, or a null
        // config, count as shown.
        if (item is SimpleRegisterGroup) {
            // Example: tags [a, b], where a maps to a ShortItem and b to a DateTimeValue, leave
            // toShowList empty, so imageView is hidden. Adding a third tag that maps to any other
            // register class would show it.
            val fullList = item.tags
            val toShowList = ArrayList<String>()
            for (i in fullList) {
                if (!(((MyApp.config?.registers?.get(i) is ShortItem)) || (MyApp.config?.registers?.get(
                        i
                    ) is DateTimeValue))
                ) {
                    toShowList.add(i)
                }
            }
            if (toShowList.isEmpty()) {
                binding.imageView.visibility = View.GONE
            } else {
                binding.imageView.visibility = View.VISIBLE
            }
        } else {
            // Visibility is set on both paths, so a recycled holder that last showed a hidden icon
            // gets it back for non-group items.
            binding.imageView.visibility = View.VISIBLE
        }
        binding.rootLayout.setOnClickListener(ItemClickListener(this, p1))
    }
}
