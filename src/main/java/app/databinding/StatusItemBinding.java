/*
 * Abstract base for a two-line status row; it keeps the title and subtitle views and a register
 * item, which is assigned through the abstract setItem.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.RegisterItem;

public abstract class StatusItemBinding extends ViewDataBinding
{
    public RegisterItem item;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public StatusItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatTextView subtitleText)
    {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Abstract, so the concrete binding decides how the item reaches the two text views.
     */
    public abstract void setItem(RegisterItem item);
}
