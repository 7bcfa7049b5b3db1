/*
 * Receives LiveData-style updates for a DeviceMessageFragment, and the mode chosen at construction
 * decides how each value is read. Modes 0 and 1 only store the incoming ConfigParser and
 * AlarmViewModel on the fragment as adapter and paramViewModel. Mode 2 reads both of those fields
 * when its value is 1. It loads the header icon, routes each configured register by unit into
 * binding slots, attaches a ParamCheckListener to the enable switch and fills the parameter list.
 * Any other mode receives a status string, and a matching string clears a pending switch value
 * once the device reports it. So both stores must run before mode 2 sees 1, or an
 * uninitialized-property exception is thrown.
 */
package app.welmero.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import app.beans.Catalog;
import app.beans.ConfigParser;
import app.beans.ObservableBean;
import app.beans.Section;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.adapter.InverterDeviceInfoAdapter;

import app.model.AlarmViewModel;
import app.model.RecordListValue;
import app.model.RegisterItem;

import app.databinding.DeviceParamListBinding2;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

/**
 * Observer for the device parameter fragment: mode 0 receives the config,
 * mode 1 the view model, mode 2 a state that builds the views, any other mode a status string.
 */
public final class ParamObserver implements Observer {
    /**
     * Fixed per instance; 0, 1 and 2 have their own cases and any other value treats the incoming
     * object as a String.
     */
    public final int mode;
    /**
     * Fragment whose adapter, paramViewModel and binding fields every branch reads or writes.
     */
    public final DeviceMessageFragment host;
    
    @Override
    public final void onChanged(final Object o) {
        switch (this.mode) {
            case 0: {
                final DeviceMessageFragment deviceMessageFragment = this.host;
                // Stores the config in the fragment's adapter field, where mode 2 later reads its
                // title, items and groups.
                final ConfigParser configParser = (ConfigParser)o;
                final int default_TYPE = DeviceMessageFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(deviceMessageFragment, StringDecoder.decode(new byte[] {}, new byte[] {}));
                Intrinsics.checkNotNullExpressionValue(configParser, StringDecoder.decode(new byte[] {}, new byte[] {}));
                deviceMessageFragment.adapter = configParser;
                return;
            }
            case 1: {
                final DeviceMessageFragment deviceMessageFragment2 = this.host;
                // Stores the view model in paramViewModel, which mode 2, the default branch and
                // ParamCheckListener all read for registers and named items.
                final AlarmViewModel alarmViewModel = (AlarmViewModel)o;
                final int default_TYPE2 = DeviceMessageFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(deviceMessageFragment2, StringDecoder.decode(new byte[] {}, new byte[] {}));
                Intrinsics.checkNotNullExpressionValue(alarmViewModel, StringDecoder.decode(new byte[] {}, new byte[] {}));
                deviceMessageFragment2.paramViewModel = alarmViewModel;
                return;
            }
            case 2: {
                final DeviceMessageFragment deviceMessageFragment3 = this.host;
                // Only the value 1 builds the screen; null or any other number returns without
                // touching the views.
                final Integer n = (Integer)o;
                final int default_TYPE3 = DeviceMessageFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(deviceMessageFragment3, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (n != null && n == 1) {
                    final ConfigParser adapter = deviceMessageFragment3.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        throw null;
                    }
                    final String title = adapter.title;
                    // Icon is looked up as a resource named after the config title
                    final RequestBuilder<Drawable> request = Glide.with(deviceMessageFragment3)
                            .load(deviceMessageFragment3.getResources()
                            .getIdentifier(title, StringDecoder.decode(new byte[] {}, new byte[] {}),
                            deviceMessageFragment3.requireContext().getPackageName()));
                    // The icon request is loaded into iconView, so the binding has to be set by
                    // this point or the uninitialized-property exception is thrown.
                    final DeviceParamListBinding2 deviceParamListBinding = deviceMessageFragment3.binding;
                    if (deviceParamListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        throw null;
                    }
                    request.into(deviceParamListBinding.iconView);
                    final ConfigParser adapter2 = deviceMessageFragment3.adapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        throw null;
                    }
                    // Each configured register item is routed by its unit string to one binding
                    // slot; items with a null unit, or a unit matching none of the cases, are
                    // skipped without error.
                    final Iterable items = adapter2.items;
                    if (items != null) {
                        for (final RegisterItem registerItem : (Iterable<RegisterItem>)items) {
                            final String unit = registerItem.unit;
                            if (unit != null) {
                                // The hash picks a candidate case and equals then confirms it, so
                                // a different unit that shares the hash breaks out without binding
                                // anything.
                                switch (unit.hashCode()) {
                                    case -1559661965: {
                                        if (!unit.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                            break;
                                        }
                                        final DeviceParamListBinding2 deviceParamListBinding4 = deviceMessageFragment3.binding;
                                        if (deviceParamListBinding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        final AlarmViewModel alarmViewModel2 = deviceMessageFragment3.paramViewModel;
                                        if (alarmViewModel2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        // Fills slot two with the live register of the same name
                                        // from the view model; a name missing from the map passes
                                        // null to the setter.
                                        deviceParamListBinding4.setParamTwo(alarmViewModel2.registers.get(registerItem.name));
                                        break;
                                    }
                                    case 83787357: {
                                        if (!unit.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                            break;
                                        }
                                        final DeviceParamListBinding2 deviceParamListBinding6 = deviceMessageFragment3.binding;
                                        if (deviceParamListBinding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        final AlarmViewModel alarmViewModel3 = deviceMessageFragment3.paramViewModel;
                                        if (alarmViewModel3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        // Fills slot three from the registers map by name, and a
                                        // missing name passes null in the same way.
                                        deviceParamListBinding6.setParamThree(alarmViewModel3.registers.get(registerItem.name));
                                        break;
                                    }
                                    case 348095196: {
                                        if (!unit.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                            break;
                                        }
                                        // This unit builds the switch row; when the view model has
                                        // no register under the item's name, continue moves to the
                                        // next item and no row or listener is set up.
                                        final AlarmViewModel alarmViewModel4 = deviceMessageFragment3.paramViewModel;
                                        if (alarmViewModel4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        final RegisterItem registerItem2 = alarmViewModel4.registers.get(registerItem.name);
                                        if (registerItem2 == null) {
                                            continue;
                                        }
                                        final DeviceParamListBinding2 deviceParamListBinding7 = deviceMessageFragment3.binding;
                                        if (deviceParamListBinding7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        StringDecoder.decode(new byte[] {}, new byte[] {});
                                        // A fresh DeviceParamListItem wraps the live register;
                                        // ParamCheckListener and the default branch both read it
                                        // back through binding.deviceParam to compare and stage
                                        // values.
                                        deviceParamListBinding7.setDeviceParam(new DeviceParamListItem(registerItem2));
                                        final DeviceParamListBinding2 deviceParamListBinding9 = deviceMessageFragment3.binding;
                                        if (deviceParamListBinding9 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        // The listener is attached after deviceParam is set, so
                                        // the first toggle already finds the item and its
                                        // register.
                                        deviceParamListBinding9.enableSwitch.setOnCheckedChangeListener(new ParamCheckListener(deviceMessageFragment3));
                                        break;
                                    }
                                    case 1268495899: {
                                        if (!unit.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                            break;
                                        }
                                        final DeviceParamListBinding2 deviceParamListBinding10 = deviceMessageFragment3.binding;
                                        if (deviceParamListBinding10 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        final AlarmViewModel alarmViewModel5 = deviceMessageFragment3.paramViewModel;
                                        if (alarmViewModel5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        // Unlike the other slots, the step info needs the
                                        // register: a missing name fails checkNotNull, and a
                                        // register that is not a RecordListValue fails the cast.
                                        final Object value = alarmViewModel5.registers.get(registerItem.name);
                                        Intrinsics.checkNotNull(value, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        deviceParamListBinding10.setStepInfo((RecordListValue)value);
                                        break;
                                    }
                                    case 1901043637: {
                                        if (!unit.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                            break;
                                        }
                                        final DeviceParamListBinding2 deviceParamListBinding12 = deviceMessageFragment3.binding;
                                        if (deviceParamListBinding12 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        final AlarmViewModel alarmViewModel6 = deviceMessageFragment3.paramViewModel;
                                        if (alarmViewModel6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            throw null;
                                        }
                                        // Fills slot one from the registers map by name, passing
                                        // null when the name is absent.
                                        deviceParamListBinding12.setParamOne(alarmViewModel6.registers.get(registerItem.name));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    final ConfigParser adapter3 = deviceMessageFragment3.adapter;
                    if (adapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        throw null;
                    }
                    // Each catalog whose category equals the constant gets its own adapter on the
                    // same RecyclerView, so when several match, the last one processed stays
                    // attached.
                    final Iterable groups = adapter3.groups;
                    if (groups != null) {
                        for (final Catalog catalog : (Iterable<Catalog>)groups) {
                            if (Intrinsics.areEqual(catalog.category, StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                final ArrayList list = new ArrayList();
                                final Iterable catalogItems = catalog.items;
                                Intrinsics.checkNotNullExpressionValue(catalogItems, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                // Only sections are shown in the list
                                for (final ObservableBean bean : (Iterable<ObservableBean>)catalogItems) {
                                    if (bean instanceof Section) {
                                        list.add(bean);
                                    }
                                }
                                final AlarmViewModel alarmViewModel7 = deviceMessageFragment3.paramViewModel;
                                if (alarmViewModel7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                    throw null;
                                }
                                final LinkedHashMap<String, RegisterItem> registers = alarmViewModel7.registers;
                                Intrinsics.checkNotNullExpressionValue(registers, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                final Context context = deviceMessageFragment3.requireContext();
                                StringDecoder.decode(new byte[] {}, new byte[] {});
                                // The adapter receives only the Section entries, together with the
                                // whole registers map, so its rows can look values up by name.
                                final InverterDeviceInfoAdapter adapter4 = new InverterDeviceInfoAdapter(list, registers, context);
                                final DeviceParamListBinding2 deviceParamListBinding14 = deviceMessageFragment3.binding;
                                if (deviceParamListBinding14 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                    throw null;
                                }
                                final RecyclerView recyclerView = deviceParamListBinding14.paramList;
                                if (recyclerView != null) {
                                    // Orientation 1 is LinearLayoutManager.VERTICAL and false
                                    // means the list is not reversed; a null paramList skips both
                                    // the layout manager and the adapter.
                                    final LinearLayoutManager layoutManager = new LinearLayoutManager(deviceMessageFragment3.requireContext(), 1, false);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(adapter4);
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Status branch: only a string equal to one constant acts, and null or any other
                // text returns at once.
                final DeviceMessageFragment deviceMessageFragment4 = this.host;
                final String s6 = (String)o;
                final int default_TYPE4 = DeviceMessageFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(deviceMessageFragment4, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (s6 != null && Intrinsics.areEqual(s6, StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    final DeviceParamListBinding2 deviceParamListBinding16 = deviceMessageFragment4.binding;
                    if (deviceParamListBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        throw null;
                    }
                    final DeviceParamListItem deviceParamListItem = deviceParamListBinding16.deviceParam;
                    // formattedValue is the pending new value rendered by the register's
                    // formatValue with a second argument of 0; a missing item or register leaves
                    // it null.
                    String formattedValue;
                    if (deviceParamListItem != null) {
                        final RegisterItem param = deviceParamListItem.getParam();
                        if (param != null) {
                            final DeviceParamListBinding2 deviceParamListBinding17 = deviceMessageFragment4.binding;
                            if (deviceParamListBinding17 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                throw null;
                            }
                            final DeviceParamListItem currentItem = deviceParamListBinding17.deviceParam;
                            formattedValue = param.formatValue(currentItem != null ? currentItem.getNewValue() : null, 0);
                        }
                        else {
                            formattedValue = null;
                        }
                    }
                    else {
                        formattedValue = null;
                    }
                    final DeviceParamListBinding2 deviceParamListBinding18 = deviceMessageFragment4.binding;
                    if (deviceParamListBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        throw null;
                    }
                    final DeviceParamListItem deviceParamListItem2 = deviceParamListBinding18.deviceParam;
                    RegisterItem param2;
                    String valueText;
                    // valueText is the register's current text as the device reports it, and it is
                    // null under the same missing-item or missing-register cases.
                    if (deviceParamListItem2 != null && (param2 = deviceParamListItem2.getParam()) != null) {
                        valueText = param2.getValueText();
                    }
                    else {
                        valueText = null;
                    }
                    // Pending value already matches the device, so it is cleared
                    if (Intrinsics.areEqual(formattedValue, valueText)) {
                        final DeviceParamListBinding2 deviceParamListBinding19 = deviceMessageFragment4.binding;
                        if (deviceParamListBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            throw null;
                        }
                        // setNewValue(null) drops the words ParamCheckListener staged before its
                        // dialog; e.g. if the staged value formats to the text the register now
                        // shows, the write has landed and the pending value is cleared, while a
                        // mismatch keeps it pending.
                        final DeviceParamListItem deviceParamListItem3 = deviceParamListBinding19.deviceParam;
                        if (deviceParamListItem3 != null) {
                            deviceParamListItem3.setNewValue(null);
                        }
                    }
                }
                return;
            }
        }
    }
    
    /**
     * One observer is made per mode, and the same fragment is shared by all of them; mode is never
     * checked here, so any int is accepted and unknown values fall to the status branch.
     */
    public ParamObserver(final DeviceMessageFragment host, final int mode) {
        this.mode = mode;
        this.host = host;
    }
}
