/*
 * Holds the title and description views of a list item and a bindable RegisterItem. Subclasses
 * implement setItemData, and the constructor leaves the item null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.RegisterItem;

public abstract class SimpleItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView itemTitle;
    @NonNull
    public final AppCompatTextView itemDesc;

    @Bindable
    public RegisterItem mItemData;

    /**
     * The title view comes before the description in the argument list; both have the same type,
     * so swapping them still compiles.
     */
    public SimpleItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView itemTitle, AppCompatTextView itemDesc) {
        super(bindingComponent, root, localFieldCount);
        this.itemTitle = itemTitle;
        this.itemDesc = itemDesc;
    }

    public abstract void setItemData(@Nullable RegisterItem itemData);
}
