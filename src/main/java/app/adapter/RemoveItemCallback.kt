/*
 * On a true confirmation, removes the item at the captured position and refreshes the rows after
 * it so their positions update.
 */
package app.adapter

class RemoveItemCallback(val adapter: app.filelist.listeners.ItemAdapter<*>, val position: Int) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            adapter.items.removeAt(position)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemRangeChanged(position, adapter.items.size - position)
        }
    }
}
