/*
 * Abstract base for a panel that contains a list. Subclasses pass the inflated views, and this
 * class exposes the action button, close button and RecyclerView as public fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

abstract public class RecyclerPanelBinding extends ViewDataBinding {

    public final MyRoundButton actionButton;

    public final MyAlphaImgButton closeButton;

    public final RecyclerView recyclerView;


    /**
     * mRootLayout, mTitleView, mSubtitleView and mFooterView are accepted but not stored. They are
     * reachable only through a subclass or the root view.
     */
    public RecyclerPanelBinding(Object localFieldCount, View root, int actionBtn,
                                MyRoundButton actionButton_,
                                MyAlphaImgButton closeButton_,
                                ConstraintLayout mRootLayout,
                                RecyclerView recyclerView,
                                AppCompatTextView mTitleView,
                                AppCompatTextView mSubtitleView,
                                AppCompatTextView mFooterView) {
        super(localFieldCount, root, actionBtn);

        this.actionButton = actionButton_;
        this.closeButton = closeButton_;
        this.recyclerView = recyclerView;
    }
}
