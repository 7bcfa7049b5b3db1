/*
 * Abstract binding base for a step row: it holds a constraint root, a progress bar and title,
 * content and status text views, plus an IPSStepBean field, and declares setStep for the
 * implementing class.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.IPSStepBean;

public abstract class StepItemBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final androidx.appcompat.widget.AppCompatTextView contentView;
    public final androidx.appcompat.widget.AppCompatTextView statusView;
    /**
     * Unlike the view fields this is neither final nor set by the constructor, so it stays null
     * until something assigns it.
     */
    public IPSStepBean mStep;

    public StepItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ProgressBar progressBar
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.appcompat.widget.AppCompatTextView contentView
        , androidx.appcompat.widget.AppCompatTextView statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.contentView = contentView;
        this.statusView = statusView;
    }

    /**
     * The only binding entry point declared here; how a step maps onto these views is up to the
     * implementing class.
     */
    public abstract void setStep(IPSStepBean step);

}
