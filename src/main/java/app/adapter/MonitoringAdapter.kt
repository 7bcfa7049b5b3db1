/*
 * Renders each Section as a rounded panel whose entries fill a nested grid through
 * InfoListAdapter, which shares titleMap. A panel with a title shows it as a header resolved
 * through StringResolver. When consecutive panels carry the same non-empty title, they are drawn
 * as one block: the later panel hides its header and its top corner radius and drops its top
 * margin.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.beans.Section
import app.model.RegisterItem
import app.ui.StringResolver
import me.jessyan.autosize.utils.AutoSizeUtils
import com.qmuiteam.qmui.layout.IQMUILayout.HIDE_RADIUS_SIDE_NONE
import com.qmuiteam.qmui.layout.IQMUILayout.HIDE_RADIUS_SIDE_TOP
import app.R
import app.databinding.RecyclerPanelBinding4

/**
 * @Description 功能简介：实时监控列表
 */
class MonitoringAdapter(
        var items: List<Section>,
        var titleMap: Map<String, RegisterItem>,
        private val context: Context
) : RecyclerView.Adapter<MonitoringAdapter.MonitoringHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): MonitoringHolder = MonitoringHolder(
            BindingInflater.inflate<RecyclerPanelBinding4>(context, R.layout.recycler_panel, p0, false))

    override fun onBindViewHolder(p0: MonitoringHolder, p1: Int) {
        val binding = p0.binding as RecyclerPanelBinding4
        if (items[p1].title.isNullOrEmpty()) {
            binding.emptyText.visibility = View.GONE
        } else {
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyText.text=StringResolver.getResourceString(context,items[p1].title!!)
        }
        //子布局
        binding.itemList.layoutManager = GridLayoutManager(context, items[p1].order)
        binding.itemList.adapter = InfoListAdapter(items[p1].entries, titleMap,context)

        //设置背景和边距
        if (p1 == 0) {
            // The first panel hides its top corner radius and sits flush at the top, keeping
            // whatever header visibility was set above.
            binding.contentLayout.setHideRadiusSide(HIDE_RADIUS_SIDE_TOP)
            (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin = 0
        } else {
            // Titles [A, A, B] make position 1 merge into position 0 without a header, while B
            // starts a fresh panel 8dp lower. Two untitled sections in a row never merge, because
            // the check needs a non-empty title.
            if (!items[p1].title.isNullOrEmpty() && items[p1].title == items[p1 - 1].title) {
                binding.emptyText.visibility = View.GONE
                binding.contentLayout.setHideRadiusSide(HIDE_RADIUS_SIDE_TOP)
                (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin = 0
            } else {
                binding.contentLayout.setHideRadiusSide(HIDE_RADIUS_SIDE_NONE)
                (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 8f)
            }

        }
    }

    inner class MonitoringHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
