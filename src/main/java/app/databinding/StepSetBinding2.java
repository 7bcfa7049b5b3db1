/*
 * Binds a step setting bean with two register parameters to two edit rows and a step value text.
 * The bean occupies observable slot 2 and its two parameters occupy slots 1 and 0, re-registered
 * on each pass that reads them. A change in any of the three raises its own dirty bit through
 * onFieldChange. executeBindings uses masks to redo only the affected part: 0xd covers the second
 * row (param2, bean, invalidate all), 0xe the first row (param1, bean, invalidate all), and 0xc
 * the step text and clear icons (bean, invalidate all).
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zenlelia.powerinsight.bean.IPSStepSetBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import app.ui.ChartBinder;
import strings.StringDecoder;
import app.format.StringFormatter;
import text.TextBuilderHelper;

public class StepSetBinding2 extends app.databinding. StepSetBinding {

    // dirty bits: 1 = param2, 2 = param1, 4 = step set, 8 = invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Filled by the static block at the end of the class; static initialization completes before
     * any constructor runs, so the lookup in the public constructor sees both entries.
     */
    public static final SparseIntArray sViewIds;

    /**
     * The two clear icons are fields of this subclass, taken from slots 3 and 7, and are shown
     * only while the matching new value array is non-null.
     */
    public final AppCompatImageView clearIcon1;
    public final AppCompatImageView clearIcon2;

    public StepSetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewIds));
    }

    private StepSetBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 3 provides registration slots 0 (param2), 1 (param1) and 2 (the bean).
        super(bindingComponent, root, 3, (AppCompatEditText)bindings[5], (AppCompatEditText)bindings[9], (ConstraintLayout)bindings[10], (ConstraintLayout)bindings[11], (ConstraintLayout)bindings[0], (ExpandableTextView)bindings[4], (ExpandableTextView)bindings[8], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[1]);
        this.firstEditText.setTag((Object)null);
        this.secondEditText.setTag((Object)null);
        this.contentLayout.setTag((Object)null);
        this.clearIcon1 = (AppCompatImageView)bindings[3];
        this.clearIcon1.setTag((Object)null);
        this.clearIcon2 = (AppCompatImageView)bindings[7];
        this.clearIcon2.setTag((Object)null);
        this.descriptionView.setTag((Object)null);
        this.remarkView.setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        this.valueView.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 8 is invalidate all and lies inside all three masks, so the first pass writes
            // every view.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    /**
     * Each onChange method below accepts only field id 0, sets its own bit and returns true; other
     * ids return false.
     */
    private boolean onChangeParam2(RegisterItem Param2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeParam1(RegisterItem Param1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStepSet(IPSStepSetBean stepSet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Reading the bean once into a local keeps the whole pass on one object even if setStepSet
        // runs meanwhile.
        IPSStepSetBean stepSet = this.stepSetBean;
        int hint2IsNull = 0;
        short[] newValue2;
        short[] newValue1;
        int hint1IsNull;
        String label1Text;
        int remarkVisibility2;
        String label2Text;
        String step;
        RegisterItem param2;
        int remarkVisibility1;
        int clearIcon1Visibility;
        RegisterItem param1;
        String hint2;
        int clearIcon2Visibility;
        String hint1;
        // Any dirty bit enters here; each part below then checks its own mask.
        if ((0xfL & dirtyFlags) != 0L) {
            // Example: a change inside param1 alone gives flags 0x2, so this block is skipped (0x2
            // & 0xd is 0) and only the first row's views are written at the end.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (stepSet != null) {
                    newValue2 = stepSet.getNewValue2();
                    param2 = stepSet.getParam2();
                } else {
                    newValue2 = null;
                    param2 = null;
                }
                // Registering param2 here moves the slot 0 listener to whichever parameter the
                // current bean holds, or drops it when that is null.
                this.updateRegistration(0, param2);
                long stepDirty = 0xcL & dirtyFlags;
                if (stepDirty != 0L) {
                    int newValue2IsNull;
                    // Only when the bean itself or everything is dirty: a null new value hides the
                    // second clear icon (GONE, 8), otherwise the icon is VISIBLE.
                    if (newValue2 == null) {
                        newValue2IsNull = 1;
                    } else {
                        newValue2IsNull = 0;
                    }
                    if (stepDirty != 0L) {
                        dirtyFlags |= newValue2IsNull != 0 ? 32768L : 16384L;
                    }
                    if (newValue2IsNull != 0) {
                        clearIcon2Visibility = 8;
                    } else {
                        clearIcon2Visibility = 0;
                    }
                } else {
                    clearIcon2Visibility = 0;
                }
                String remarkText;
                String labelText;
                String hintText;
                if (param2 != null) {
                    hint2 = param2.getValueText();
                    remarkText = param2.getDescription();
                    labelText = param2.getLabel();
                    hintText = param2.getHint();
                } else {
                    labelText = null;
                    hintText = null;
                    hint2 = null;
                    remarkText = null;
                }
                // A null value text is remembered here and replaced below by a resource string
                // hint.
                if (hint2 == null) {
                    hint2IsNull = 1;
                } else {
                    hint2IsNull = 0;
                }
                boolean remarkEmpty = TextUtils.isEmpty(remarkText);
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= hint2IsNull != 0 ? 128L : 64L;
                }
                if ((0xdL & dirtyFlags) != 0L) {
                    dirtyFlags |= remarkEmpty ? 512L : 256L;
                }
                int labelStart;
                if (labelText != null) {
                    // The subtitle starts three characters after the index of the decoded marker
                    // in the label; e.g. a marker at index 4 starts it at index 7, and a marker
                    // that is not found (-1) starts it at index 2.
                    labelStart = labelText.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    labelStart = 0;
                }
                // An empty or null description hides remarkView.
                remarkVisibility2 = remarkEmpty ? 8 : 0;
                labelStart += 3;
                StringBuilder builder = new StringBuilder().append(labelText != null ? labelText.substring(labelStart) : null);
                // The cut label and the hint text are passed through StringFormatter.concat and
                // TextBuilderHelper.build to form the subtitle.
                StringBuilder builder1 = new StringBuilder().append(StringFormatter.concat(TextBuilderHelper.build(new byte[]{73},
                        new byte[]{}, builder), hintText));
                label2Text = TextBuilderHelper.build(new byte[]{-44}, new byte[]{-3, 29}, builder1);
            } else {
                label2Text = null;
                newValue2 = null;
                param2 = null;
                hint2 = null;
                remarkVisibility2 = 0;
                clearIcon2Visibility = 0;
                hint2IsNull = 0;
            }
            // The step text is read only when the bean or everything is dirty; otherwise it stays
            // null and is not written.
            step = (0xcL & dirtyFlags) != 0L && stepSet != null ? stepSet.getStep() : null;
            long param1Dirty = dirtyFlags & 0xeL;
            if (param1Dirty != 0L) {
                if (stepSet != null) {
                    param1 = stepSet.getParam1();
                    newValue1 = stepSet.getNewValue1();
                } else {
                    newValue1 = null;
                    param1 = null;
                }
                // Same registration as for param2, on slot 1 for param1.
                this.updateRegistration(1, param1);
                String remarkText;
                String labelText;
                String hintText;
                if (param1 != null) {
                    remarkText = param1.getDescription();
                    hint1 = param1.getValueText();
                    labelText = param1.getLabel();
                    hintText = param1.getHint();
                } else {
                    remarkText = null;
                    labelText = null;
                    hint1 = null;
                    hintText = null;
                }
                boolean remarkEmpty = TextUtils.isEmpty(remarkText);
                if (hint1 == null) {
                    hint1IsNull = 1;
                } else {
                    hint1IsNull = 0;
                }
                if (param1Dirty != 0L) {
                    dirtyFlags |= remarkEmpty ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= hint1IsNull != 0 ? 8192L : 4096L;
                }
                int labelStart;
                if (labelText != null) {
                    // Same label cut as for the second row, using a different decoded marker.
                    labelStart = labelText.indexOf(StringDecoder.decode(new byte[]{48, 111}, new byte[]{30, 60}));
                } else {
                    labelStart = 0;
                }
                remarkVisibility1 = remarkEmpty ? 8 : 0;
                labelStart += 3;
                StringBuilder builder = new StringBuilder().append(labelText != null ? labelText.substring(labelStart) : null);
                StringBuilder builder1 = new StringBuilder().append(StringFormatter.concat(TextBuilderHelper.build(new byte[]{76},
                        new byte[]{}, builder), hintText));
                int newValue1IsNull = 1;
                // These defaults stay in place when only param1 changed; they never reach the
                // views, because the clear icons are written only under mask 0xc.
                clearIcon1Visibility = 0;
                label1Text = TextBuilderHelper.build(new byte[]{-81}, new byte[]{-122, 9}, builder1);
                long stepDirty = dirtyFlags & 0xcL;
                if (stepDirty != 0L) {
                    if (newValue1 != null) {
                        newValue1IsNull = 0;
                    }
                    if (stepDirty != 0L) {
                        dirtyFlags |= newValue1IsNull != 0 ? 32L : 16L;
                    }
                    if (newValue1IsNull != 0) {
                        clearIcon1Visibility = 8;
                    }
                }
            } else {
                newValue1 = null;
                hint1 = null;
                hint1IsNull = 0;
                clearIcon1Visibility = 0;
                param1 = null;
                label1Text = null;
                remarkVisibility1 = 0;
            }
        } else {
            newValue1 = null;
            newValue2 = null;
            param1 = null;
            step = null;
            remarkVisibility2 = 0;
            hint1IsNull = 0;
            param2 = null;
            hint1 = null;
            label2Text = null;
            label1Text = null;
            clearIcon2Visibility = 0;
            remarkVisibility1 = 0;
            hint2 = null;
            clearIcon1Visibility = 0;
        }
        long secondDirty = 0xdL & dirtyFlags;
        if (secondDirty != 0L) {
            // Both rows fall back to the same resource string when the parameter's value text is
            // null.
            if (hint2IsNull != 0) {
                hint2 = this.secondEditText.getResources().getString(2131821631);
            }
        } else {
            hint2 = null;
        }
        long firstDirty = dirtyFlags & 0xeL;
        if (firstDirty != 0L) {
            if (hint1IsNull != 0) {
                hint1 = this.firstEditText.getResources().getString(2131821631);
            }
        } else {
            hint1 = null;
        }
        if (firstDirty != 0L) {
            this.firstEditText.setHint(hint1);
            ChartBinder.setEditTextValue(this.firstEditText, newValue1, param1);
            this.descriptionView.setVisibility(remarkVisibility1);
            TextViewBindingAdapter.setText(this.titleView, label1Text);
        }

        if (secondDirty != 0L) {
            this.secondEditText.setHint(hint2);
            ChartBinder.setEditTextValue(this.secondEditText, newValue2, param2);
            this.remarkView.setVisibility(remarkVisibility2);
            TextViewBindingAdapter.setText(this.subtitleView, label2Text);
        }

        // Step text and both clear icons depend only on the bean, so bits 1 and 2 alone never
        // touch them.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.clearIcon1.setVisibility(clearIcon1Visibility);
            this.clearIcon2.setVisibility(clearIcon2Visibility);
            TextViewBindingAdapter.setText(this.valueView, step);
        }

    }

    /**
     * Dispatches by registration slot: 0 is param2, 1 is param1 and 2 is the bean.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        switch(localFieldId) {
            case 0:
                return this.onChangeParam2((RegisterItem)object, fieldChangeFlags);
            case 1:
                return this.onChangeParam1((RegisterItem)object, fieldChangeFlags);
            case 2:
                return this.onChangeStepSet((IPSStepSetBean)object, fieldChangeFlags);
            default:
                return false;
        }
    }

    /**
     * Bit 4 lies in all three masks, so a new bean refreshes both rows, the clear icons and the
     * step text, and re-registers both parameters.
     */
    public void setStepSet(IPSStepSetBean StepSet) {
        this.updateRegistration(2, StepSet);
        this.stepSetBean = StepSet;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

       this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    static {
        // Two layout view ids map to slots 10 and 11, the two ConstraintLayouts passed after the
        // edit texts.
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296669, 10);
        sViewIds.put(2131296670, 11);
    }
}
