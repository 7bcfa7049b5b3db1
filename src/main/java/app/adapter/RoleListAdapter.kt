/*
 * Lists UserRoleBean entries as item_usermanage_role rows through the ItemAdapter base. Each bind
 * sets the role on the binding, loads the role's icon resource into imageView and attaches an
 * ItemClickListener for that position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.UserRoleBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.UserRoleBean
import java.util.ArrayList

class RoleListAdapter(
    list:ArrayList<UserRoleBean>,
    private val context: Context
):ItemAdapter<UserRoleBean>(list) {
    inner class RoleViewHolder(val binding:ViewDataBinding):
        RecyclerView.ViewHolder(binding.root)

    /**
     * p1 is the view type, which is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<UserRoleBinding>(
            LayoutInflater.from(context),
            R.layout.item_usermanage_role,
            p0,
            false
        )
        return RoleViewHolder(binding)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val holder = p0 as RoleViewHolder
        val binding = holder.binding as UserRoleBinding
        binding.setUserRole(items[p1])
        binding.imageView.setImageResource(items[p1].icon)
        // A new listener is set on each bind, so a recycled holder reports the position it shows
        // now.
        binding.rootLayout.setOnClickListener(ItemClickListener(this,p1))
    }
}
