/*
 * Abstract view binding for a key/value row, holding the key and value text views a subclass
 * passes in and the item that setItem receives.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.KeyValueBean;

public abstract class KeyValueItemBinding extends ViewDataBinding {
    public KeyValueBean mItem;
    public final AppCompatTextView keyText;
    public final AppCompatTextView valueText;

    public KeyValueItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView keyText, AppCompatTextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.keyText = keyText;
        this.valueText = valueText;
    }

    /**
     * Abstract, so each concrete binding decides how a new item is stored and pushed into the two
     * text views.
     */
    public abstract void setItem(KeyValueBean item);
}
