package app.filelist.listeners

import androidx.recyclerview.widget.RecyclerView

abstract class
IndexedItemAdapter<T>(
        list: ArrayList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemChanged: ((item: T, pos: Int, value: Int) -> Unit)? = null

    var items: java.util.ArrayList<T>

    init {
        items = list
    }

}
