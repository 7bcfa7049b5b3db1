/*
 * Re-applies a text view's prefix after each edit by calling the view's own setText again.
 */
package watcher

import android.text.Editable
import android.text.TextWatcher
import com.zenlelia.baselibkotlin.widget.MyTextView

/** Keeps a [MyTextView]'s coloured prefix on text set through TextView.setText(CharSequence). */
class PrefixWatcher(private val view: MyTextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val prefix = view.prefix ?: return
        // Nothing happens when hasPrefix is false or the prefix is empty. Text that already ends
        // with the prefix is left alone.
        if (view.hasPrefix && prefix.isNotEmpty() && !text.endsWith(prefix)) view.setText(text)
    }
}
