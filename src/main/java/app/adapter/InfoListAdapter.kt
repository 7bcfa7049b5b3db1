/*
 * Shows a mixed list of ObservableBean entries in five row layouts, reading register values from
 * paramMap by key. getItemViewType maps each bean to a type code, onCreateViewHolder inflates the
 * binding for that code, and onBindViewHolder dispatches on the binding's class. All three must
 * agree on the pairing of code, layout and bean.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.beans.BeanGroup
import app.beans.Book
import app.beans.Draft
import app.beans.Memo
import app.beans.ObservableBean
import app.beans.Placeholder
import app.databinding.ChartBinding
import app.databinding.ChartBinding4
import app.databinding.SimpleItemBinding
import app.databinding.SingleValueBinding
import app.databinding.StatusTextBinding
import app.model.RegisterItem
import app.model.TimestampedSeries
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.jvm.internal.Ref

class InfoListAdapter(
    var items:List<ObservableBean>?,
    private var paramMap: Map<String, RegisterItem>,
    @JvmField val context: Context
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The row type codes; the placeholder row uses the literal 0. A new bean kind needs a code, a
     * branch in getItemViewType, a layout in onCreateViewHolder and a binding branch in
     * onBindViewHolder.
     */
    private val TYPE_TABLE_KEY = 1
    private val TYPE_TABLE_VALUE = 2
    private val TYPE_BAR = 3
    private val TYPE_CURVE = 4

    inner class InfoViewHolder(val binding:ViewDataBinding?):RecyclerView.ViewHolder(binding?.root!!)

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items!![position]
        return if (item is Placeholder){
            0
        } else {
            when (item) {
                is BeanGroup.Item -> {
                    // With a null or empty value the item shows only as status text. A non-empty
                    // value is a paramMap key and gets a single-value row.
                    if (item.value.isNullOrEmpty()) {
                        TYPE_TABLE_KEY
                    } else {
                        TYPE_TABLE_VALUE
                    }
                }
                is Book -> {
                    TYPE_BAR
                }
                is Memo, is Draft -> {
                    TYPE_CURVE
                }
                else -> {
                    // Beans of any other class also get type 0, and onBindViewHolder binds them as
                    // a Placeholder.
                    0
                }
            }
        }
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, position: Int) {
        val holder = p0 as InfoViewHolder
        val binding = holder.binding
        if(binding == null){return}
        when (binding) {
            is SimpleItemBinding -> {
                // A text with no entry in paramMap passes null to the binding.
                binding.setItemData(paramMap[(items!![position] as Placeholder).text])
            }
            is StatusTextBinding -> {
                binding.status = (items!![position] as BeanGroup.Item)
            }
            is SingleValueBinding -> {
                binding.paramValue = paramMap[(items!![position] as BeanGroup.Item).value]
            }
            is ChartBinding4 -> {
                val book = (items!![position] as Book)
                binding.chartData = book
                val map1 = mutableMapOf<String, RegisterItem>()
                // Only chapters whose link is found in paramMap go into seriesMap, and a null
                // chapter list gives an empty map. With 3 chapters the chart is (3 + 1) × 30dp =
                // 120dp tall.
                book.chapters?.forEach { chapter ->
                    paramMap[chapter.link]?.let {
                        map1[chapter.link!!] = it
                    }
                }
                binding.seriesMap = map1
                // one 30dp row per bar plus one extra row
                binding.barChart.layoutParams.height =
                    AutoSizeUtils.dp2px(context, 30f) * ((book.chapters?.size ?: 0) + 1)
            }
            is ChartBinding -> {
                val curve = items!![position] as Memo
                // The same ObjectRef goes to CurveViewClickListener, so the listener and this bind
                // share one holder for the Memo.
                val ref = Ref.ObjectRef<Memo>()
                ref.element = curve
                // The Memo's kind picks the register, which is cast to TimestampedSeries. A
                // missing key gives null, and then no chart click listener is set.
                val series: TimestampedSeries? = paramMap[ref.element.kind] as TimestampedSeries?
                binding.setChartData(ref.element)
                binding.setChartModel(series)
                binding.setLoading(false)
                series?.let {
                    binding.chart.setOnClickListener(CurveViewClickListener(this, it, ref))
                }
            }
        }
        // Applies the pending binding values before this method returns instead of on the next
        // frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each code inflates its layout and casts it to the binding class that onBindViewHolder
        // checks for. Any other code yields a null binding.
        val binding = if (viewType == 0) DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.item_monitoring, parent, false
        )as SimpleItemBinding else if (viewType == TYPE_TABLE_KEY) DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.item_barchart, parent, false
        )as StatusTextBinding else if (viewType == TYPE_TABLE_VALUE) DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.item_linechart, parent, false
        ) as SingleValueBinding else if (viewType == TYPE_BAR) DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.bar_chart, parent, false
        ) as ChartBinding4 else if (viewType == TYPE_CURVE) DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.chart, parent, false
        ) as ChartBinding else null
        return InfoViewHolder(binding)
    }


}
