/*
 * Abstract holder for a diagnosis row layout: a title, a detail text, a status icon, a progress
 * bar and a layout barrier inside a container. It also holds two ChildDiagnosis variables, primary
 * and secondary. The constructor only passes the observed-slot count to the parent and stores the
 * views. Assigning and displaying the two diagnoses is left to a subclass through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;

public abstract class NetworkDiagnosisBinding2 extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.appcompat.widget.AppCompatTextView detailText;
    public final android.widget.ProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatImageView statusIcon;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public NetworkDiagnosisBean.ChildDiagnosis primaryDiagnosis;
    public NetworkDiagnosisBean.ChildDiagnosis secondaryDiagnosis;

    public final androidx.constraintlayout.widget.Barrier barrier;

    /**
     * The barrier comes first in the parameter list but is assigned last, and the parameter order
     * differs from the field order, so callers must match arguments by position.
     */
    public NetworkDiagnosisBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier, android.widget.ProgressBar progressBar, androidx.appcompat.widget.AppCompatImageView statusIcon, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.container = container;
        this.titleText = titleText;
        this.detailText = detailText;
        this.barrier = barrier;
    }

    public abstract void setPrimaryDiagnosis(NetworkDiagnosisBean.ChildDiagnosis primaryDiagnosis);

    public abstract void setSecondaryDiagnosis(NetworkDiagnosisBean.ChildDiagnosis secondaryDiagnosis);
}
