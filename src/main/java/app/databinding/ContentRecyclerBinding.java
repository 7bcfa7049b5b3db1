/*
 * Holds typed references to the views of a layout with a title area, a parameter area, a button
 * row, a list and many text views, so callers reach them without lookups. The single constructor
 * hands the binding component, root and observable-field count to ViewDataBinding and stores each
 * view once in a final field. It keeps no other state and declares no variables to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ContentRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final MyAlphaImgButton leftButton;
    @NonNull
    public final MyAlphaImgButton rightButton;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatTextView endT1;
    @NonNull
    public final AppCompatTextView title3Text;
    @NonNull
    public final AppCompatTextView endT2;
    @NonNull
    public final AppCompatTextView endT3;
    @NonNull
    public final AppCompatTextView textS;

    public final QMUIConstraintLayout contentTitle;

    public final QMUIConstraintLayout contentParams;

    public final ConstraintLayout contentButton;

    public final AppCompatTextView titleText;

    public final AppCompatTextView title2Text;

    public final AppCompatTextView descText;

    public final AppCompatTextView titleBText;

    public final AppCompatTextView descBText;

    public final AppCompatTextView endT4;

    public final AppCompatTextView textA;

    public final AppCompatTextView textC;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order
     * above. For example, endT1 comes after title2Text here but is declared right after listView.
     * Almost every text argument is an AppCompatTextView, so swapping two of them still compiles
     * but wires the wrong view to a field.
     */
    public ContentRecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            MyAlphaImgButton leftButton, MyAlphaImgButton rightButton,
            QMUIConstraintLayout contentTitle,
            QMUIConstraintLayout contentParams, ConstraintLayout contentButton, RecyclerView listView,
            AppCompatTextView titleText, AppCompatTextView title2Text, AppCompatTextView endT1, AppCompatTextView descText,
            AppCompatTextView endT2, AppCompatTextView titleBText, AppCompatTextView endT3, AppCompatTextView descBText,
            AppCompatTextView endT4, AppCompatTextView title3Text, AppCompatTextView textA, AppCompatTextView textS,
            AppCompatTextView textC) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.listView = listView;
        this.endT1 = endT1;
        this.title3Text = title3Text;
        this.endT2 = endT2;
        this.endT3 = endT3;
        this.textS = textS;
        this.contentTitle = contentTitle;
        this.contentParams = contentParams;
        this.contentButton = contentButton;
        this.titleText = titleText;
        this.title2Text = title2Text;
        this.descText = descText;
        this.titleBText = titleBText;
        this.descBText = descBText;
        this.endT4 = endT4;
        this.textA = textA;
        this.textC = textC;
    }

}
