/*
 * Declares the views of a diagnosis row: a title, a value text, an icon and a ProgressBar inside a
 * root ConstraintLayout. It also holds the ChildDiagnosis entry that a subclass shows in them. The
 * constructor stores the views following its parameter order. setChildDiagnosis is abstract, so
 * the concrete binding decides which views react to the entry.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;

public abstract class ItemNetworkDiagnosisBinding extends ViewDataBinding  {

    public NetworkDiagnosisBean.ChildDiagnosis childDiagnosis;
    public final ProgressBar progressBar;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView valueText;
    public final AppCompatTextView titleText;


    public ItemNetworkDiagnosisBinding(Object bindingComponent, View root, int localFieldCount
         , ProgressBar progressBar
         , AppCompatImageView iconView
         , ConstraintLayout rootLayout
         , AppCompatTextView valueText
         , AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.titleText = titleText;
    }

    public abstract void setChildDiagnosis(NetworkDiagnosisBean.ChildDiagnosis childDiagnosis);
}
