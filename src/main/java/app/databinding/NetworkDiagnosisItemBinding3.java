/*
 * Abstract base for a diagnosis list row. The constructor stores seven views, and three diagnosis
 * references, left null by the constructor, are changed through abstract setters that the concrete
 * binding implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;
import com.zenlelia.powerinsight.widget.MultiLineLeftTextView;

public abstract class NetworkDiagnosisItemBinding3 extends ViewDataBinding
{
    public final MultiLineLeftTextView descView;
    public final AppCompatTextView labelView;
    public final QMUIConstraintLayout rootLayout;
    public final AppCompatTextView statusView;
    public final AppCompatTextView valueView;

    /**
     * These three references start null, because the constructor never assigns them.
     */
    public NetworkDiagnosisBean.ChildDiagnosis secondDiagnosis;
    public NetworkDiagnosisBean.ChildDiagnosis thirdDiagnosis;
    public NetworkDiagnosisBean.ChildDiagnosis firstDiagnosis;
    public final AppCompatTextView firstTextView;

    public final AppCompatTextView thirdTextView;

    /**
     * Views arrive as rootLayout, firstTextView, labelView, thirdTextView, valueView, descView,
     * statusView; four of them are AppCompatTextView, so a mix-up in the call would still compile.
     */
    public NetworkDiagnosisItemBinding3(Object bindingComponent, View root, int localFieldCount, QMUIConstraintLayout rootLayout, AppCompatTextView firstTextView, AppCompatTextView labelView, AppCompatTextView thirdTextView, AppCompatTextView valueView, MultiLineLeftTextView descView, AppCompatTextView statusView)
    {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.descView = descView;
        this.statusView = statusView;
        this.firstTextView = firstTextView;
        this.thirdTextView = thirdTextView;
    }

    /**
     * Abstract, so the concrete binding decides how a diagnosis reaches the views.
     */
    public abstract void setFirstDiagnosis(NetworkDiagnosisBean.ChildDiagnosis diagnosis);

    public abstract void setSecondDiagnosis(NetworkDiagnosisBean.ChildDiagnosis diagnosis);

    public abstract void setThirdDiagnosis(NetworkDiagnosisBean.ChildDiagnosis diagnosis);
}
