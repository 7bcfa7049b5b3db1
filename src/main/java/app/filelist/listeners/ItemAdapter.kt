package app.filelist.listeners

import androidx.recyclerview.widget.RecyclerView

abstract class
ItemAdapter<DB : RecyclerView.ViewHolder, T>(list: ArrayList<T>) : RecyclerView.Adapter<DB>() {

    var onItemClick: ((item: T) -> Unit)? = null

    var onItemLongClick: ((item: T) -> Unit)? = null

    protected var items: ArrayList<T>

    init {
        items = list
    }

    fun replaceItems(list: ArrayList<T>) {
        items = list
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
