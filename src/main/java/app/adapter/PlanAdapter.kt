/*
 * Shows one card per AllPlanListBean. Each card has a footer built from dayoFWeek plus a string
 * resource, and an action label shown only when workMode is nonzero. Below that it shows either a
 * lone title, when the bean has neither plans nor planListsViews, or a group holding the plan
 * layout and a nested three-column grid. ElroBexAdapter drives the nested grid over
 * planListsViews.
 */
package app.adapter

import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.SelfUsePlanBinding2
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.AllPlanListBean
import java.util.ArrayList

class PlanAdapter(list: ArrayList<AllPlanListBean>, private val context: Context) :
    ItemAdapter<AllPlanListBean>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): PlanAdapter.PlanViewHolder {
        val binding = DataBindingUtil.inflate<SelfUsePlanBinding2>(LayoutInflater.from(context), R.layout.self_use_plan_2, p0, false)
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val binding = (p0 as PlanViewHolder).binding as SelfUsePlanBinding2
        binding.footerText.text = items[p1].dayoFWeek.plus(context.getString(R.string.about))
        // workMode 0 hides actionText; any other value, such as 1 or -1, shows it.
        if (items[p1].workMode == 0) {
            binding.actionText.visibility = View.GONE
        } else {
            binding.actionText.visibility = View.VISIBLE
        }
        // The title shows only when both lists are empty. If just one has entries, the group shows
        // and the other list is passed on empty.
        if (items[p1].plans.isEmpty() && items[p1].planListsViews.isEmpty()) {
            binding.group.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.group.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.planLayout.mPlanLists = items[p1].plans
            binding.list.also {
                // Every bind creates a new 3-column grid and a new ElroBexAdapter, replacing
                // whatever the nested list had before.
                it.layoutManager = GridLayoutManager(it.context, 3)
                it.adapter = ElroBexAdapter(items[p1].planListsViews, it.context)
            }
        }
    }
    inner class PlanViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewDataBinding = binding
    }

}
