/*
 * Binds one ParamBean onto the two text views of a row. executeBindings resolves the bean's name
 * into a resource string and builds a display text from its value plus unit name: when the bean
 * has a rule map the value is first used as a key into that map and the found entry is resolved to
 * a string, otherwise the raw value is used. setParam and the bean's own change notices set bit
 * 0x1 and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.StringResolver;
import app.format.StringFormatter;

import com.zenlelia.powerinsight.bean.ParamBean;

import java.util.Map;

public class ParamItemBinding2 extends ParamItemBinding {

    // variables
    public long dirtyFlags = -1L;


    public ParamItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots and no id map: only views with binding tags are collected, at indexes 0 to
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
    }

    // bindings: the layout's views, indexed by binding tag
    private ParamItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the observed ParamBean.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        valueText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 falls inside mask 0x3, so the first pass binds both text views even before
            // setParam is called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        boolean resourcerule = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParamBean param = this.mParam;

        String resource = null, decsription = null;
        String unitresname = null;
        Map<String, String> rule = null;
        String value = null;
        String ruleValue = null;
        if ((dirtyFlags & 0x3L) != 0) {

            if (param != null) {
                // read param.name
                resource = param.getName();
                unitresname = param.getUnitresname();
                rule = param.getRule();
            }

            // Runs even when param is null, passing a null name to StringResolver.
            decsription = StringResolver.getResourceString(getRoot().getContext(), resource);

            resourcerule = rule == null;
            // Bit 0x4 means a rule map exists and 0x8 that it does not; one of them is always set
            // here, so the 0xC branch below runs on every pass that hits 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if (resourcerule) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        String description = null;
        if ((dirtyFlags & 0xCL) != 0) {

            if (param != null) {
                // read param.value
                value = param.getValue();
            }
            if ((dirtyFlags & 0x4L) != 0) {

                String ruleKey = null;
                if (rule != null) {
                    // Example: a rule mapping "1" to "on" with value "1" gives key "on", which is
                    // then resolved; a value missing from the map gives a null key.
                    ruleKey = rule.get(value);
                }

                ruleValue = StringResolver.getResourceString(getRoot().getContext(), ruleKey);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no rule the raw value is joined with the unit name; otherwise the resolved rule
            // string is.
            description = StringFormatter.concat(resourcerule ? value : ruleValue, unitresname);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, description);
            TextViewBindingAdapter.setText(this.valueText, decsription);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParam((ParamBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParam(ParamBean param, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setParam(@Nullable ParamBean param) {
        // Observes the bean in slot 0 so its field-0 changes set bit 0x1 through onChangeParam.
        updateRegistration(0, param);
        this.mParam = param;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
