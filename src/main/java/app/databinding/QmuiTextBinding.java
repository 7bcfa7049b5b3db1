/*
 * Abstract binding base that keeps seven views as final references, set once in the constructor,
 * for a subclass to fill and callers to read without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class QmuiTextBinding extends ViewDataBinding {
    public final QMUIConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatTextView valueText;

    public final LinearLayout valueLayout;

    public final AppCompatTextView unitText;

    public final AppCompatTextView updateTimeText;

    /**
     * Arguments come in a different order from the field declarations. Because several neighbours
     * share a type, a subclass must match this signature by position, or views end up swapped
     * without a compile error.
     */
    public QmuiTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            QMUIConstraintLayout rootLayout, LinearLayout valueLayout,
            TextView titleText, AppCompatTextView unitText, TextView subtitleText,
            AppCompatTextView valueText, AppCompatTextView updateTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.valueLayout = valueLayout;
        this.unitText = unitText;
        this.updateTimeText = updateTimeText;
    }
}
