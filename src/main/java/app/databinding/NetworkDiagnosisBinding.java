/*
 * Declares the view references of a network-diagnosis screen: a group, a progress bar, three
 * icons, three text views and a list. It also holds one NetworkDiagnosisBean slot that is filled
 * through the abstract setDiagnosis. Its constructor only stores the views. Showing the bean is
 * left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;

public abstract class NetworkDiagnosisBinding extends ViewDataBinding {

    public final QMUIConstraintLayout container;

    public final ConstraintLayout layout;

    /**
     * A ConstraintLayout Group, whose visibility setting applies to all the views it references.
     */
    public final Group group;

    public final ProgressBar progressBar;

    public final AppCompatImageView icon;

    public final AppCompatImageView iconSecond;

    public final AppCompatImageView iconThird;

    public final AppCompatTextView footerText;

    public final AppCompatTextView titleText;

    public final AppCompatTextView valueText;

    public final RecyclerView recyclerView;

    /**
     * Set through setDiagnosis, not by the constructor.
     */
    public NetworkDiagnosisBean diagnosis;

    /**
     * Typed as a plain View, so any view kind can fill this slot.
     */
    public final View spanHeader;

    /**
     * Parameters come in a different order from the field declarations. Subclasses must match this
     * order when passing the views.
     */
    public NetworkDiagnosisBinding(Object _bindingComponent, View _root, int _localFieldCount, Group group, ProgressBar progressBar,
            AppCompatImageView icon, AppCompatImageView iconSecond, AppCompatImageView iconThird, QMUIConstraintLayout container,
            ConstraintLayout layout, RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView valueText, AppCompatTextView footerText,
            View spanHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.progressBar = progressBar;
        this.icon = icon;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.container = container;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.spanHeader = spanHeader;
    }

    public abstract void setDiagnosis(NetworkDiagnosisBean diagnosis);

}
