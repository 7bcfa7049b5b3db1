/*
 * Abstract binding base for a list item that holds its views: one image view, a constraint layout
 * root and seven text views. Concrete subclasses implement setElroBex to store the bean in elroBex
 * and fill the views from it in their own binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ElroBexBean;

public abstract class ElroBexItemBinding extends ViewDataBinding {

    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final QMUIConstraintLayout rootLayout;
    public final AppCompatTextView statusText;
    public final AppCompatTextView timeText;

    /**
     * Set by subclass implementations of setElroBex, and null until a bean is bound.
     */
    public ElroBexBean elroBex;

    public final AppCompatImageView appCompatImageView;

    public final AppCompatTextView appCompatTextView2;

    public final AppCompatTextView appCompatTextView5;

    public final AppCompatTextView appCompatTextView7;

    public ElroBexItemBinding(
            Object obj,
            View view,
            int i,
            AppCompatImageView appCompatImageView,
            QMUIConstraintLayout qMUIConstraintLayout,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3,
            AppCompatTextView appCompatTextView4,
            AppCompatTextView appCompatTextView5,
            AppCompatTextView appCompatTextView6,
            AppCompatTextView appCompatTextView7
    ) {
        // The int goes to ViewDataBinding as the number of observable local fields.
        super(obj, view, i);
        this.rootLayout = qMUIConstraintLayout;
        this.nameText = appCompatTextView3;
        this.priceText = appCompatTextView4;
        // Parameters do not map to fields in order. The first text view becomes timeText, the
        // third nameText, the fourth priceText and the sixth statusText, while the second, fifth
        // and seventh keep generic names. Callers must pass the views in this parameter order.
        this.timeText = appCompatTextView;
        this.statusText = appCompatTextView6;
        this.appCompatImageView = appCompatImageView;
        this.appCompatTextView2 = appCompatTextView2;
        this.appCompatTextView5 = appCompatTextView5;
        this.appCompatTextView7 = appCompatTextView7;
    }

    public abstract void setElroBex(ElroBexBean elroBex);
}
