package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemUserRoleBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.UserRoleBean
import java.util.ArrayList

class RoleItemAdapter(
    list:ArrayList<UserRoleBean>,
    private val context: Context
):ItemAdapter<UserRoleBean>(list) {

    inner class RoleItemViewHolder(val binding: ViewDataBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemUserRoleBinding>(
            LayoutInflater.from(context),
            R.layout.item_role,
            p0,
            false
        )
        return RoleItemViewHolder(binding)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val holder = p0 as RoleItemViewHolder
        // The cast holds because onCreateViewHolder only inflates ItemUserRoleBinding.
        val binding = holder.binding as ItemUserRoleBinding
        binding.userRole = items[p1]
        // The click captures p1, so a new one is set on every bind to match the row a recycled holder now
        // shows; only the clicked role stays selected.
        binding.rootLayout.setOnClickListener { items.forEachIndexed { i, role -> role.isSelector = i == p1 } }
        // icon is a drawable resource id set directly on leftIcon.
        binding.leftIcon.setImageResource(items[p1].icon)
    }
}
