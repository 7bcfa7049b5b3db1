/*
 * Holds the view references of a device-information layout, a constraint layout root with a
 * barrier, a guideline and ten text labels, and declares setDevInfo, the abstract setter a
 * subclass must implement to bind a DevInfo value. The constructor hands the binding component,
 * root view and observed field count to ViewDataBinding, then stores every view it is given in a
 * final field. It holds no binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DevInfo;

public abstract class DevInfoBinding extends ViewDataBinding {

    /**
     * The constructor never assigns this field, so it stays null until something sets it.
     */
    public DevInfo devInfo;
    public final QMUIConstraintLayout rootLayout;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    public final AppCompatTextView fifthLabel;
    public final AppCompatTextView sixthLabel;

    public final Barrier barrier;

    public final Guideline guideline;

    public final AppCompatTextView otherLabel1;

    public final AppCompatTextView otherLabel2;

    public final AppCompatTextView otherLabel3;

    public final AppCompatTextView otherLabel4;

    /**
     * The views arrive in a different order from the fields, with barrier, root layout and
     * guideline first and the numbered and other labels interleaved, so a caller must pass them in
     * exactly this sequence.
     */
    public DevInfoBinding(final Object bindingComponent, final View root, final int localFieldCount, final Barrier barrier, final QMUIConstraintLayout rootLayout, final Guideline guideline, final AppCompatTextView firstLabel, final AppCompatTextView otherLabel1, final AppCompatTextView secondLabel, final AppCompatTextView otherLabel2, final AppCompatTextView thirdLabel, final AppCompatTextView fourthLabel, final AppCompatTextView otherLabel3, final AppCompatTextView fifthLabel, final AppCompatTextView sixthLabel, final AppCompatTextView otherLabel4) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.barrier = barrier;
        this.guideline = guideline;
        this.otherLabel1 = otherLabel1;
        this.otherLabel2 = otherLabel2;
        this.otherLabel3 = otherLabel3;
        this.otherLabel4 = otherLabel4;
    }

    public abstract void setDevInfo(final DevInfo p0);
}
