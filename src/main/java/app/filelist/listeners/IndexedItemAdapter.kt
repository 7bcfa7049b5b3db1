/*
 * Base RecyclerView adapter that keeps the given list as items and offers an optional
 * onItemChanged callback taking an item, position and int value.
 */
package app.filelist.listeners

import androidx.recyclerview.widget.RecyclerView

abstract class
IndexedItemAdapter<T>(
        list: ArrayList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var onItemChanged: ((item: T, pos: Int, value: Int) -> Unit)? = null

    @JvmField var items: java.util.ArrayList<T>

    init {
        items = list
    }

}
