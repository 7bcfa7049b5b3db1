/*
 * Keeps typed references to the views of a date-range picker layout: the DatePicker, its
 * container, a title row and the start, end and title texts. It declares no variables and no
 * binding logic, and a subclass supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.baselibkotlin.widget.MyTextView;

public abstract class DatePickerBinding extends ViewDataBinding {

    public final DatePicker datePicker;
    public final QMUIConstraintLayout container;
    public final TextView startText;
    public final TextView endText;
    public final MyTextView titleText;

    public final LinearLayout titleLayout;

    /**
     * titleLayout comes right after the container in the parameters but is the last field, so
     * callers must follow the parameter order.
     */
    public DatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, DatePicker datePicker, QMUIConstraintLayout qmuiConstraintLayout, LinearLayout titleLayout, TextView startTextView, TextView endTextView, MyTextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datePicker = datePicker;
        this.container = qmuiConstraintLayout;
        this.startText = startTextView;
        this.endText = endTextView;
        this.titleText = titleTextView;
        this.titleLayout = titleLayout;
    }
}
