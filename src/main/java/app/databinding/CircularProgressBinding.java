/*
 * Abstract base for a circular progress panel binding. A subclass constructor passes in the
 * inflated views, four of which are kept as public fields, and the subclass implements setProgress
 * to push a value into them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MultiLineLeftTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyCircularProgressBar;
import com.zenlelia.powerinsight.widget.MyRoundButton;

abstract public class CircularProgressBinding extends ViewDataBinding {

    public final MyRoundButton actionButton;

    public final MyAlphaImgButton closeButton;

    public final MyCircularProgressBar progressBar;

    public final MultiLineLeftTextView leftText;


    public int progress;


    /**
     * The rootLayout and param_desc arguments are accepted but not stored, so this class reaches
     * only the action button, close button, progress bar and left text. The first three arguments
     * go straight to ViewDataBinding.
     */
    public CircularProgressBinding(Object localFieldCount, View root, int actionBtn,
                                   MyRoundButton actionButton,
                                   MyAlphaImgButton closeButton,
                                   ConstraintLayout rootLayout,
                                   MyCircularProgressBar progressBar,
                                   MultiLineLeftTextView leftText,
                                   AppCompatTextView param_desc) {
        super(localFieldCount, root, actionBtn);

        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.leftText = leftText;
    }


    public abstract void setProgress(int paramItem);
}
