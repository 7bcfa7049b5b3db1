/*
 * Handles the toggles of a switch for one of two screens: mode 0 for a DeviceMessageFragment and
 * mode 1 for a SelfUsePlansSetActivity. In mode 0 it turns the new checked state into a value text
 * and compares it with the register's current text. If they differ, it stages the matching write
 * data on the bound DeviceParamListItem and opens a confirm dialog that names the chosen item. In
 * mode 1 it writes the first or last choice of the activity's first parameter item straight into
 * that item's pending value. No dialog is shown in mode 1.
 */
package app.welmero.fragment;

import android.widget.CompoundButton;

import kotlin.collections.CollectionsKt;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity;

import app.databinding.DeviceParamListBinding2;

import app.dialog.CancelOkDialog;

import kotlin.NoWhenBranchMatchedException;

import java.util.Collection;

import app.model.AlarmViewModel;
import app.model.ChoiceValue;
import app.model.NamedItem;
import app.model.RegisterItem;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

/**
 * Switch listener shared by the device parameter fragment (mode 0) and the
 * self-use plans screen (mode 1).
 */
public final class ParamCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Host the listener works on; each constructor pairs it with its mode, so the casts in
     * onCheckedChanged match: mode 1 holds the activity, mode 0 holds the fragment.
     */
    public final Object target;
    /**
     * Picks the branch in onCheckedChanged: 1 runs the activity branch, and every other value,
     * including the 0 the fragment constructor sets, runs the default fragment branch.
     */
    public final int mode;
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        switch (this.mode) {
            default: {
                // The cast holds because only the fragment constructor stores a mode other than 1.
                final DeviceMessageFragment deviceMessageFragment = (DeviceMessageFragment)this.target;
                final int default_TYPE = DeviceMessageFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(deviceMessageFragment, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // s becomes the value text for the new state, one constant for unchecked and
                // another for checked; it is used both to detect a no-op toggle and as input to
                // getWriteData.
                String s;
                if (!b) {
                    s = StringDecoder.decode(new byte[] {}, new byte[] {});
                }
                else {
                    if (!b) {
                        throw new NoWhenBranchMatchedException();
                    }
                    s = StringDecoder.decode(new byte[] {}, new byte[] {});
                }
                // The binding must exist before any toggle; a null binding throws the
                // uninitialized-property exception rather than being skipped.
                final DeviceParamListBinding2 deviceParamListBinding = deviceMessageFragment.binding;
                String valueText = null;
                if (deviceParamListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    throw null;
                }
                // A missing list item or register leaves valueText null, so the equality test
                // below compares s against null.
                final DeviceParamListItem deviceParam = deviceParamListBinding.deviceParam;
                if (deviceParam != null) {
                    final RegisterItem param = deviceParam.getParam();
                    if (param != null) {
                        valueText = param.getValueText();
                    }
                }
                // Nothing to do when the switch already shows the current value
                if (Intrinsics.areEqual(s, valueText)) {
                    // Leaving here skips both staging and the dialog; e.g. checking the switch
                    // while the register already reports the checked text changes nothing.
                    break;
                }
                NamedItem namedItem;
                // Each state reads its own key from the view model's namedItems map; the item
                // found supplies the description shown in the confirm text.
                if (b) {
                    final AlarmViewModel paramViewModel = deviceMessageFragment.paramViewModel;
                    if (paramViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        throw null;
                    }
                    final String key = StringDecoder.decode(new byte[] {}, new byte[] {});
                    namedItem = paramViewModel.namedItems.get(key);
                }
                else {
                    final AlarmViewModel paramViewModel2 = deviceMessageFragment.paramViewModel;
                    if (paramViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        throw null;
                    }
                    final String key2 = StringDecoder.decode(new byte[] {}, new byte[] {});
                    namedItem = paramViewModel2.namedItems.get(key2);
                }
                final NamedItem selectedItem = namedItem;
                final DeviceParamListBinding2 deviceParamListBinding2 = deviceMessageFragment.binding;
                if (deviceParamListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    throw null;
                }
                final DeviceParamListItem deviceParam2 = deviceParamListBinding2.deviceParam;
                // getWriteData turns the chosen text into register words, which are kept on the
                // item as its pending new value until confirmed; with no register the pending
                // value is set to null.
                if (deviceParam2 != null) {
                    final RegisterItem param2 = deviceParam2.getParam();
                    short[] writeData;
                    if (param2 != null) {
                        writeData = param2.getWriteData(s);
                    }
                    else {
                        writeData = null;
                    }
                    deviceParam2.setNewValue(writeData);
                }
                // The confirm message is built from a format resource with the item's description,
                // and the fragment plus the selected item are handed to ParamSwitchListener as the
                // dialog's callback.
                final CancelOkDialog cancelOkDialog = deviceMessageFragment.getCancelOkDialog();
                String format = deviceMessageFragment.getString(R.string.devicepage_command_confirm, new Object[] { selectedItem.getDescription() });
                Intrinsics.checkNotNullExpressionValue(format, StringDecoder.decode(new byte[] {}, new byte[] {}));
                cancelOkDialog.showCancelOk(format, new ParamSwitchListener(deviceMessageFragment, selectedItem));
                return;
            }
            case 1: {
                final SelfUsePlansSetActivity selfUsePlansSetActivity = (SelfUsePlansSetActivity)this.target;
                Intrinsics.checkNotNullParameter(selfUsePlansSetActivity, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Only the first entry of getParamItems is touched, so this mode assumes the
                // activity's list holds the target item at index 0.
                final DeviceParamListItem deviceParamListItem = (DeviceParamListItem)selfUsePlansSetActivity.getParamItems().get(0);
                // Checked writes the first value of the choices map and unchecked the last, in the
                // map's iteration order; with two choices, on stages the first and off the second.
                // A null register fails checkNotNull, a register that is not a ChoiceValue fails
                // the cast, and an empty choices map makes first or last throw
                // NoSuchElementException.
                if (b) {
                    final RegisterItem registerItem = deviceParamListItem.getParam();
                    final RegisterItem registerItem2 = deviceParamListItem.getParam();
                    Intrinsics.checkNotNull(registerItem2, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final ChoiceValue choiceValue = (ChoiceValue)registerItem2;
                    final Collection<String> values = choiceValue.choices.values();
                    deviceParamListItem.setNewValue(registerItem.getWriteData(CollectionsKt.first(values)));
                }
                else {
                    final RegisterItem registerItem3 = deviceParamListItem.getParam();
                    final RegisterItem registerItem4 = deviceParamListItem.getParam();
                    Intrinsics.checkNotNull(registerItem4, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final ChoiceValue choiceValue2 = (ChoiceValue)registerItem4;
                    final Collection<String> values2 = choiceValue2.choices.values();
                    deviceParamListItem.setNewValue(registerItem3.getWriteData(CollectionsKt.last(values2)));
                }
                return;
            }
        }
    }
    
    /**
     * Binds the listener to the self-use plans screen, which selects the mode 1 branch.
     */
    public ParamCheckListener(final SelfUsePlansSetActivity activity) {
        this.mode = 1;
        this.target = activity;
    }
    
    /**
     * Binds the listener to the device fragment, which selects the default branch through mode 0.
     */
    public ParamCheckListener(final DeviceMessageFragment fragment) {
        this.mode = 0;
        this.target = fragment;
    }
}
