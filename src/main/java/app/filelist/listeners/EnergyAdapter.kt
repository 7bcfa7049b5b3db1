package app.filelist.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ValueTextBinding
import i3.EnergyData

class EnergyAdapter(
        private val context: Context,
        list: ArrayList<EnergyData>,
        private var displayMode: Int
) : ItemAdapter<EnergyData>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val db: ViewDataBinding? = (holder as BindingViewHolder).binding
        if (db != null && db is ValueTextBinding) {
            if (displayMode == 0) {
                db.title =
                        context.getString(R.string.list_entry, items[position].count.toInt())
                db.value = context.getString(R.string.common_kwh, items[position].value)
            } else {
                db.title = context.getString(R.string.summary_total, items[position].count.toInt())
                db.value = context.getString(R.string.common_kwh, items[position].value)
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(context),
                        R.layout.layout_generic_value_text_view,
                        group,
                        false
                ) as ValueTextBinding
        )
    }

    inner class BindingViewHolder(
            val binding: ViewDataBinding?
    ) : RecyclerView.ViewHolder(binding?.root!!)
}
