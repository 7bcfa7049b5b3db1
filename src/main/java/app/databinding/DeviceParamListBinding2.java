/*
 * Declares the views of a device parameter list item and five nullable bound values: the item
 * itself, a step record and three register items. A concrete subclass hands its views to the
 * constructor, which only stores them, and implements the five setters to accept new values for
 * these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import app.model.RecordListValue;
import app.model.RegisterItem;

public abstract class DeviceParamListBinding2 extends ViewDataBinding {

    /**
     * Three register items, one per numbered parameter, each set through its own abstract setter.
     */
    public @Nullable RegisterItem paramThree;
    public @Nullable DeviceParamListItem deviceParam;
    public @Nullable RecordListValue stepInfo;
    public @Nullable RegisterItem paramOne;
    public @Nullable RegisterItem paramTwo;
    public @NonNull final AppCompatImageView iconView;
    public @NonNull final RecyclerView paramList;
    public @NonNull final Switch enableSwitch;
    public @NonNull final AppCompatTextView titleView;
    public @NonNull final AppCompatTextView valueView;
    public @NonNull final AppCompatTextView unitView;
    public @NonNull final AppCompatTextView nameView;
    public @NonNull final AppCompatTextView descView;

  /**
   * The layout container views below have no nullness annotation, unlike the content views above.
   */
  public final View headerRoot;

  public final QMUIConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  public final LinearLayout footerRoot;

  public final AppCompatTextView lowerTip;

  public final AppCompatTextView upperTip;

    /**
     * Parameter order differs from field order (headerRoot first, descView last), so a subclass
     * must pass views by position in this signature; swapping two views of the same type still
     * compiles.
     */
    public DeviceParamListBinding2(Object bindingComponent, View root, int localFieldCount,
                                   View headerRoot, AppCompatImageView iconView,
                                   QMUIConstraintLayout rootLayout,
                                ConstraintLayout contentLayout,
                                LinearLayout footerRoot,
                                RecyclerView paramList,
                                Switch enableSwitch,
                                AppCompatTextView titleView,
                                AppCompatTextView valueView,
                                AppCompatTextView unitView,
                                AppCompatTextView nameView,
                                AppCompatTextView lowerTip,
                                AppCompatTextView upperTip,
                                AppCompatTextView descView
                                ) {
        // localFieldCount is the number of observable fields the ViewDataBinding base will track
        // for the subclass.
        super(bindingComponent, root, localFieldCount);
        this.iconView=  iconView;
        this.paramList=   paramList;
        this.enableSwitch=   enableSwitch;
        this.titleView=   titleView;
        this.valueView=   valueView;
        this.unitView=  unitView;
        this.nameView=  nameView;
        this.descView=  descView;
        this.headerRoot = headerRoot;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.footerRoot = footerRoot;
        this.lowerTip = lowerTip;
        this.upperTip = upperTip;
    }

    /**
     * All five setters are abstract and accept null, as the annotations show; none of them is
     * implemented here.
     */
    public abstract void setDeviceParam(@Nullable com.zenlelia.powerinsight.bean.DeviceParamListItem deviceParam);
    public abstract void setParamOne(@Nullable RegisterItem param);
    public abstract void setStepInfo(@Nullable RecordListValue step);
    public abstract void setParamTwo(@Nullable RegisterItem param);
    public abstract void setParamThree(@Nullable RegisterItem param);
}
