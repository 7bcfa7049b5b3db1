/*
 * Keeps final references to a header layout's views: a title bar with left and right buttons and a
 * title, plus a list below. It binds no variables, and subclasses supply the views through the one
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class HeaderListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final MyAlphaImgButton left;
    @NonNull
    public final RecyclerView list;

    public final MyAlphaImgButton right;

    public final ConstraintLayout title_bar;

    /**
     * Arguments come in the order left, right, title_bar, list, title, which is not the field
     * order.
     */
    public HeaderListBinding(Object bindingComponent, View root, int localFieldCount,
            MyAlphaImgButton left, MyAlphaImgButton right, ConstraintLayout title_bar, RecyclerView list, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.left = left;
        this.list = list;
        this.title = title;
        this.right = right;
        this.title_bar = title_bar;
    }

}
