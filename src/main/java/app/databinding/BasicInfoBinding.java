/*
 * Declares an abstract binding that holds a basic-information screen's views: two image buttons,
 * two lists, label and data text views, and three container layouts. It also holds a
 * BasicInformation model for subclasses to assign through setBasicInfo. The constructor passes the
 * component, root and observed-field count to ViewDataBinding and stores view references in final
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.BasicInformation;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class BasicInfoBinding extends ViewDataBinding {
    public final MyAlphaImgButton leftButton;
    public final MyAlphaImgButton rightButton;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    public final AppCompatTextView fifthLabel;
    /**
     * Unlike the view fields, basicInfo is not final and is not set by the constructor, so it
     * stays null until assigned.
     */
    public BasicInformation basicInfo;
    public final QMUIConstraintLayout ButtonLayout;

    public final QMUIConstraintLayout dataLayout;

    public final ConstraintLayout basicInfoRoot;

    public final AppCompatTextView firstData;

    public final AppCompatTextView secondData;

    public final AppCompatTextView thirdData;

    public final AppCompatTextView fourthData;

    public final AppCompatTextView sixthData;

    /**
     * Arguments are matched by position, and the parameter order differs from the field
     * declaration order, so callers must follow this exact signature.
     */
    public BasicInfoBinding(Object component, View root, int localCount, MyAlphaImgButton leftButton, MyAlphaImgButton rightButton, QMUIConstraintLayout ButtonLayout, QMUIConstraintLayout dataLayout, ConstraintLayout basicInfoRoot, RecyclerView firstList, RecyclerView secondList, AppCompatTextView firstLabel, AppCompatTextView firstData, AppCompatTextView secondLabel, AppCompatTextView secondData, AppCompatTextView thirdLabel, AppCompatTextView thirdData, AppCompatTextView fourthLabel, AppCompatTextView fourthData, AppCompatTextView fifthLabel, AppCompatTextView fifthData, AppCompatTextView sixthData) {
        // localCount tells the base class how many observable local fields the concrete binding
        // registers.
        super(component, root, localCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstLabel = secondLabel;
        this.secondLabel = thirdLabel;
        this.thirdLabel = fourthLabel;
        this.fourthLabel = fifthLabel;
        this.fifthLabel = fifthData;
        this.ButtonLayout = ButtonLayout;
        this.dataLayout = dataLayout;
        this.basicInfoRoot = basicInfoRoot;
        this.firstData = firstData;
        this.secondData = secondData;
        this.thirdData = thirdData;
        this.fourthData = fourthData;
        this.sixthData = sixthData;
    }
    /**
     * Implementations receive the model to display; the annotation allows null.
     */
    public abstract void setBasicInfo(@Nullable BasicInformation basicInfo);

}
