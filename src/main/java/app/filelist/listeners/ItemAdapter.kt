package app.filelist.listeners

import androidx.recyclerview.widget.RecyclerView

abstract class
ItemAdapter<T>(list: ArrayList<T>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((item: T) -> Unit)? = null

    var onItemLongClick: ((item: T) -> Unit)? = null

    var items: ArrayList<T>

    init {
        items = list ?: ArrayList()
    }

    fun replaceItems(list: ArrayList<T>) {
        items = list ?: ArrayList()
        notifyDataSetChanged()
    }

    fun addItems(list: ArrayList<T>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.count()
    }
}
