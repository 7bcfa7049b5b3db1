/*
 * Writes each finished edit of an address field back into the ServiceAddrAdapter item at the
 * position fixed when the watcher was made.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher

/** Keeps the typed server address in the input row's item. */
class ServiceAddrTextWatcher(private val adapter: ServiceAddrAdapter, private val position: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable stores a null address.
        adapter.items[position].address = s?.toString()
    }
}
