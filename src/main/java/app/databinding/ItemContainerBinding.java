/*
 * Declares the views of a list row, three text views inside a root ConstraintLayout, plus a
 * RegisterItem variable that subclasses show in those texts. setItem is abstract, so each concrete
 * binding decides how the item is stored, which dirty bits it marks and which texts it updates.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.RegisterItem;

public abstract class ItemContainerBinding extends ViewDataBinding  {

    public RegisterItem item;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;


    public ItemContainerBinding(Object bindingComponent, View root, int localFieldCount
         , ConstraintLayout rootLayout
         , AppCompatTextView firstText
         , AppCompatTextView secondText
         , AppCompatTextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setItem(RegisterItem item);
}
