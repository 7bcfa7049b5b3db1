/*
 * Abstract binding for one row of a device parameter list. It holds the row's root, title, value,
 * read, write and history-curve views, plus two bound items: the row's own parameter and the
 * selected one. Subclasses set these through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;

public abstract class DeviceParamListItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleView;

    public final AppCompatTextView valueView;

    public DeviceParamListItem mParamItem;

    public DeviceParamListItem mSelectedParamItem;

    public final TextView btnHistoryCurve;

    public final AppCompatTextView readView;

    public final AppCompatTextView writeView;

    /**
     * The argument order differs from the field order: btnHistoryCurve comes first and rootLayout
     * second. Callers must pass the views in this argument order, because views of the same type
     * would otherwise land in the wrong fields without a compile error.
     */
    public DeviceParamListItemBinding(Object obj, View view, int i,
                                      TextView btnHistoryCurve,
                                      ConstraintLayout rootLayout,
                                      AppCompatTextView titleView,
                                      AppCompatTextView readView,
                                      AppCompatTextView valueView,
                                      AppCompatTextView writeView) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.valueView = valueView;
        this.btnHistoryCurve = btnHistoryCurve;
        this.readView = readView;
        this.writeView = writeView;
    }


    public abstract void setParamItem(DeviceParamListItem paramItem);


    public abstract void setSelectedParamItem(DeviceParamListItem selectedParamItem);

}
