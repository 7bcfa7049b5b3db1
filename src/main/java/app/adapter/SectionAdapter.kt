/*
 * Turns each RegisterItem in items into a vertical cell built in code, with no layout file: a
 * value line over a label line. onCreateViewHolder makes an empty cell for each new holder and
 * onBindViewHolder fills it from the item at that position. items is a public var, so a caller
 * that swaps or edits it must notify the adapter itself.
 */
package app.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.RegisterItem

/** The device home's summary row: one cell per configured register, its value over its label. */
class SectionAdapter(var items: ArrayList<RegisterItem>, private val context: Context) :
    RecyclerView.Adapter<SectionAdapter.SectionHolder>() {

    class SectionHolder(view: LinearLayout, val valueText: TextView, val labelText: TextView) :
        RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val cell = LinearLayout(context)
        cell.orientation = LinearLayout.VERTICAL
        cell.gravity = Gravity.CENTER
        cell.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val valueText = TextView(context)
        val labelText = TextView(context)
        cell.addView(valueText)
        cell.addView(labelText)
        return SectionHolder(cell, valueText, labelText)
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val item = items[position]
        // A null unit adds nothing, so a value "12.5" with unit "kW" shows "12.5kW", and with no
        // unit just "12.5".
        holder.valueText.text = item.valueText + (item.unit ?: "")
        holder.labelText.text = item.getLabel()
    }

    override fun getItemCount(): Int = items.size
}
