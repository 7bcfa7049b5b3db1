package app.adapter

import android.text.Editable
import android.text.TextWatcher

/**
 * Watcher put on value fields whose value is picked from a list rather than typed: typing does not
 * reach those fields, so it reacts to nothing.
 */
class EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
