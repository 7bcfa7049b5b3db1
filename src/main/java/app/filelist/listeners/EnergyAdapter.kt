/*
 * Shows chart bar entries as key/value rows, turning each entry's x into a day or month label and
 * its y into a formatted value. Rows are inflated from item_key_value through data binding, kept
 * in BindingViewHolder and filled in onBindViewHolder. The list, item count and list-change
 * methods come from ItemAdapter.
 */
package app.filelist.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.KeyValueItemBinding
import com.github.mikephil.charting.data.BarEntry
import com.zenlelia.powerinsight.bean.KeyValueBean

/**
 * show picks the label format: 0 formats x as a day and any other value as a month; it is only
 * read while binding, so changing it affects rows bound afterwards.
 */
class EnergyAdapter(
        private val context: Context,
        list: ArrayList<BarEntry>,
        @JvmField var show: Int
) : ItemAdapter<BarEntry>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val db: ViewDataBinding? = (holder as BindingViewHolder).binding
        // Only a KeyValueItemBinding is filled; any other binding leaves the row as it was.
        if (db != null && db is KeyValueItemBinding) {
            if (show == 0) {
                // x is truncated to Int before formatting, so x = 3.7f gives the label for 3,
                // while y goes to the value string as it is.
                db.setItem(KeyValueBean(context.getString(R.string.day_formatstr, items[position].x.toInt()),
                        context.getString(R.string.enery_grid_value, items[position].y)))
            } else {
                db.setItem(KeyValueBean(context.getString(R.string.month_formatstr, items[position].x.toInt()),
                        context.getString(R.string.enery_grid_value, items[position].y)))
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(context),
                        R.layout.item_key_value,
                        group,
                        false
                ) as KeyValueItemBinding
        )
    }

    inner class BindingViewHolder(
            val binding: ViewDataBinding?
    ) : RecyclerView.ViewHolder(binding?.root!!)
}
