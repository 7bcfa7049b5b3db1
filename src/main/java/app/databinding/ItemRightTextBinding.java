/*
 * Abstract base for a panel binding with a right-aligned multi-line text. Subclasses pass nine
 * views, and this class keeps four of them as public fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MultiLineRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

abstract public class ItemRightTextBinding extends ViewDataBinding {

    public final MyRoundButton actionButton;

    public final MyAlphaImgButton closeButton;

    public final MultiLineRightTextView rightText;

    public final AppCompatTextView titleView;


    /**
     * Fields are filled by argument type, not by argument name. closeButton comes from the
     * MyAlphaImgButton argument titleView, rightText from main_layout, and titleView from
     * param_name. The endBarrier, closeButton, rightText and param_desc arguments are not stored.
     */
    public ItemRightTextBinding(Object localFieldCount, View root, int actionBtn,
                                Barrier endBarrier,
                                MyRoundButton actionButton,
                                AppCompatImageView closeButton,
                                MyAlphaImgButton titleView,
                                ConstraintLayout rightText,
                                MultiLineRightTextView main_layout,
                                AppCompatTextView param_name,
                                AppCompatTextView param_desc) {
        super(localFieldCount, root, actionBtn);

        this.actionButton = actionButton;
        this.closeButton = titleView;
        this.rightText = main_layout;
        this.titleView = param_name;
    }
}
