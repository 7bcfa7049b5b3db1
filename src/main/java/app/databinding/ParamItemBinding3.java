/*
 * Abstract binding base holding a title text view and a value text view for one ParamBean.
 * Subclasses implement setParam to store the bean in param and fill both views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.ParamBean;

public abstract class ParamItemBinding3 extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    public ParamBean param;

    public ParamItemBinding3(Object obj, View view, int i, AppCompatTextView titleText, AppCompatTextView valueText) {
        super(obj, view, i);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setParam(ParamBean param);
}
