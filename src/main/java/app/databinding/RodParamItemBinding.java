/*
 * Binds one rod parameter row: display name, resolved value label, unit label, and an editable
 * input hinted with the parameter's new value. setRodParam observes the RodParamListItem in slot
 * 0. Each pass of executeBindings registers that item's ParamBean in slot 1, so a change to either
 * one sets a dirty bit through onFieldChange. executeBindings takes and clears the flags under the
 * lock, then rewrites every view when bit 1, 2 or 4 is set. The input's text is replaced only when
 * it differs and the field lacks focus.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.bean.RodParamListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import text.TextBuilderHelper;
import app.ui.StringResolver;
import strings.StringDecoder;

public class RodParamItemBinding extends RodParamBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296671, 5);
        sViewsWithIds.put(2131296601, 6);
    }

    /**
     * Bit 1 means the item changed, bit 2 its ParamBean changed, and bit 4 the initial bind. Bits
     * from 8 upward record branch choices; only bit 32 (name not empty) is read back.
     */
    public long mDirtyFlags = -1L;

    public RodParamItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private RodParamItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed slots are the list item (0) and its ParamBean (1).
        super(bindingComponent, root, 2
                , (AppCompatImageView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (QMUIConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatEditText) bindings[2]
        );
        this.container.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.valueText.setTag((Object) null);
        this.unitText.setTag((Object) null);
        this.inputField.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 alone lies inside mask 7, so the first pass binds every view.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long flag;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RodParamListItem rodParam = this.rodParam;
        // Any of bits 1, 2 or 4 causes every value to be recomputed from the current item.
        long itemChanged = flag & 7L;
        boolean nameEmpty = false;
        short[] newValue;
        ParamBean param;
        String valueNew;
        String dspname;
        String name;
        int dspnameVisibility;
        int unitVisibility;
        String unitLabel;
        if (itemChanged != 0L) {
            if (rodParam != null) {
                newValue = rodParam.getNewValue();
                param = rodParam.getParam();
            } else {
                param = null;
                newValue = null;
            }

            // Re-registering on each pass follows the item to its current ParamBean. A null param
            // unregisters slot 1, so a previous bean no longer triggers rebinds.
            updateRegistration(1, param);
            String unitresname;
            if (param != null) {
                valueNew = param.getValueNew(this.mRoot.getContext());
                dspname = param.getDspname();
                name = param.getName();
                unitresname = param.getUnitresname();
            } else {
                valueNew = null;
                dspname = null;
                name = null;
                unitresname = null;
            }

            boolean dspnameEmpty = TextUtils.isEmpty(dspname);
            nameEmpty = TextUtils.isEmpty(name);
            boolean unitEmpty = TextUtils.isEmpty(unitresname);
            // With a null unitresname, string concatenation appends the text null. The unit view
            // is GONE in that case because unitEmpty is true.
            String unitPrefix = StringDecoder.decode(new byte[]{-19}, new byte[]{}) + unitresname;
            if (itemChanged != 0L) {
                if (dspnameEmpty) {
                    flag |= 16L;
                } else {
                    flag |= 8L;
                }
            }

            if ((flag & 7L) != 0L) {
                if (nameEmpty) {
                    flag |= 64L;
                } else {
                    flag |= 32L;
                }
            }

            if ((flag & 7L) != 0L) {
                if (unitEmpty) {
                    flag |= 256L;
                } else {
                    flag |= 128L;
                }
            }

            // An empty or null dspname hides the name view, and an empty unit name hides the unit
            // view.
            dspnameVisibility = dspnameEmpty ? View.GONE : View.VISIBLE;
            unitVisibility = !unitEmpty ? View.VISIBLE : View.GONE;
            StringBuilder builder = new StringBuilder().append(unitPrefix);
            // The result of TextBuilderHelper is the string that unitText shows.
            unitLabel = TextBuilderHelper.build(new byte[]{96}, new byte[]{}, builder);
        } else {
            param = null;
            unitLabel = null;
            dspname = null;
            newValue = null;
            name = null;
            valueNew = null;
            unitVisibility = 0;
            dspnameVisibility = 0;
        }

        // The name goes through StringResolver only when bit 32 (name not empty) was set in this
        // pass. An empty name gives "" and skips the lookup.
        String displayName = (flag & 32L) != 0L ? StringResolver.getResourceString(this.mRoot.getContext(), name) : null;
        long bindingChanged = flag & 7L;
        if (bindingChanged != 0L) {
            if (nameEmpty) {
                displayName = "";
            }
        } else {
            displayName = null;
        }

        if (bindingChanged != 0L) {
            TextViewBindingAdapter.setText(this.nameText, dspname);
            this.nameText.setVisibility(dspnameVisibility);
            TextViewBindingAdapter.setText(this.valueText, displayName);
            TextViewBindingAdapter.setText(this.unitText, unitLabel);
            this.unitText.setVisibility(unitVisibility);
            // The hint shows the bean's new value, formatted with the root view's context.
            this.inputField.setHint(valueNew);
            AppCompatEditText hintText = this.inputField;
            String inputText = null;
            // param is null when the item is null or has no ParamBean; the resulting exception is
            // caught and inputText stays null. If only the rule step throws, inputText keeps the
            // raw value from getValue.
            try {
                inputText = param.getValue(newValue);

                try {
                    if (param.getRule() != null) {
                        // When a rule map exists, the raw value is used as a key and the mapped
                        // string is resolved through StringResolver.
                        inputText = StringResolver.getResourceString(hintText.getContext(), (String) param.getRule().get(inputText));
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

            // The text is replaced only when the computed value differs from the trimmed current
            // text and the field is not focused, so an edit in progress is kept. A null inputText
            // always counts as different and sets the text to "".
            if ((inputText == null || !inputText.equals(hintText.getText().toString().trim())) && !hintText.hasFocus()) {
                hintText.setText(TextUtils.isEmpty(inputText) ? "" : inputText);
            }
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeRodParam((RodParamListItem) object, fieldId);
            case 1:
                return this.onChangeRodParamParam((ParamBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRodParam(RodParamListItem param, int fieldId) {
        // Only field id 0 (whole object) marks bit 1; other field changes on the item are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeRodParamParam(ParamBean param, int fieldId) {
        // The same rule applies to the ParamBean, except that it marks bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setRodParam(@Nullable RodParamListItem param) {
        // Registering first moves the listener from any previous item to this one.
        updateRegistration(0, param);
        this.rodParam = param;
        synchronized (this) {
            mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(41);
        super.requestRebind();
    }
}
