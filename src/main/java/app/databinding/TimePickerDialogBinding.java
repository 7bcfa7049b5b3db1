/*
 * Holds the views of a time picker dialog (a root layout, a TimePicker, a title, a button row and
 * two text views) for a concrete binding to use; it declares no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.baselibkotlin.widget.MyTextView;

public abstract class TimePickerDialogBinding extends ViewDataBinding
{
    public final TextView firstText;
    public final QMUIConstraintLayout rootLayout;
    public final TextView secondText;
    public final TimePicker timePicker;
    public final MyTextView titleView;
    public final LinearLayout buttonLayout;

    /**
     * firstText and secondText are both TextView, so their order in the call decides which field
     * gets which view.
     */
    public TimePickerDialogBinding(Object bindingComponent, View root, int localFieldCount, QMUIConstraintLayout rootLayout, LinearLayout buttonLayout, TimePicker timePicker, TextView firstText, TextView secondText, MyTextView titleView)
    {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.timePicker = timePicker;
        this.firstText = firstText;
        this.secondText = secondText;
        this.titleView = titleView;
        this.buttonLayout = buttonLayout;
    }
}
