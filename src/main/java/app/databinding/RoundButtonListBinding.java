/*
 * Holds the views of a list screen: a title row, a round button, an image button, a RecyclerView
 * and an empty-state text. It only stores the views and binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class RoundButtonListBinding extends ViewDataBinding {

    public final MyRoundButton roundButton;
    public final MyAlphaImgButton imgButton;
    public final RecyclerView recyclerView;

    public final ConstraintLayout titleLayout;

    public final AppCompatTextView emptyText;

    /**
     * titleLayout comes before listRecyclerView in the parameters but is declared after it, and
     * listRecyclerView is stored in recyclerView, so callers must follow the parameter order.
     */
    public RoundButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount, MyRoundButton roundButton, MyAlphaImgButton imgButton, ConstraintLayout titleLayout, RecyclerView listRecyclerView, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundButton = roundButton;
        this.imgButton = imgButton;
        this.recyclerView = listRecyclerView;
        this.titleLayout = titleLayout;
        this.emptyText = emptyText;
    }
}
