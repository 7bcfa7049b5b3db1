/*
 * Keeps the views of one device-parameter row, together with the DeviceParamListItem they show: an
 * icon, a container, an info layout, an expandable text, title and value texts and an input field.
 * The constructor only stores views. setDeviceParam is left to subclasses, and mDeviceParam stays
 * null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

public abstract class DeviceParamItemBinding4 extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final QMUIConstraintLayout container;
    public final ExpandableTextView expandableText;
    public final AppCompatTextView titleView;
    public final AppCompatTextView valueView;
    public final AppCompatEditText inputEdit;
    public DeviceParamListItem mDeviceParam;

    public final ConstraintLayout infoLayout;

    /**
     * infoLayout is the second view argument but is declared last, and inputEd fills inputEdit, so
     * callers must follow the parameter order rather than the field order.
     */
    public DeviceParamItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, ConstraintLayout infoLayout, QMUIConstraintLayout container, ExpandableTextView expandableTextView, AppCompatTextView titleView, AppCompatTextView valueTextView, AppCompatEditText inputEd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.expandableText = expandableTextView;
        this.titleView = titleView;
        this.valueView = valueTextView;
        this.inputEdit = inputEd;
        this.infoLayout = infoLayout;
    }

    public abstract void setDeviceParam(DeviceParamListItem deviceParam);

}
