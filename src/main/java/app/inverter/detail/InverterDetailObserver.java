/*
 * Routes UI and LiveData events into the inverter detail screen. Each instance handles one kind of
 * event, and type chooses what onNavigationItemSelected or onChanged does to the shared activity.
 * Picking a bottom tab pages the content pager and re-themes the screen. Observed values must
 * arrive in order: a ConfigParser (type 1) must be stored in scannedDevices before an
 * AlarmViewModel (type 2) or a login result (type 3) is handled, or those throw. A successful
 * login result wires register values into view models and bindings, rebuilds the queue of pending
 * register reads, then uses the existing Bluetooth service or binds one.
 */
package app.inverter.detail;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationBarView;

import app.beans.ConfigParser;
import app.beans.KeyValue;
import app.beans.ObservableBean;
import app.databinding.MainTabsBinding2;
import app.dialog.CancelOkDialog;
import app.model.AlarmViewModel;
import app.model.NamedItem;
import app.model.OptionList;
import app.model.RecordListValue;
import app.model.RegisterItem;
import app.model.StringListAlt;
import app.model.TextListVariant;
import app.modbus.ReadRegistersRequest;
import strings.StringDecoder;
import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.service.BluetoothServiceK;
import com.zenlelia.powerinsight.service.WifiCollectorServiceK;
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivityNew;
import viewmodel.ElroBexViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * The same class serves as a bottom-navigation listener and as a LiveData observer, so one
 * instance can be registered in either role. Only the branch picked by type ever runs.
 */
public final class InverterDetailObserver implements NavigationBarView.OnItemSelectedListener, Observer {
    /**
     * Selects the onChanged branch: 1 takes a ConfigParser, 2 an AlarmViewModel, 3 an Integer
     * login result, and any other value, including 0, takes a NamedItem. The value is fixed at
     * construction.
     */
    public final int type;
    /**
     * The screen whose fields, bindings and services each branch reads and writes; every instance
     * for the same screen shares it.
     */
    public final InverterDetailActivityNew activity;

    /**
     * The argument order is activity first, then type. Nothing here checks that type matches the
     * value the observer will later receive.
     */
    public InverterDetailObserver(InverterDetailActivityNew inverterDetailActivityNew, int i) {
        this.type = i;
        this.activity = inverterDetailActivityNew;
    }

    // Type 0: a bottom tab was picked; show its page in the tab's colours
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The menu is read from the binding on each call, so the position found always reflects
        // the current menu.
        android.view.Menu menu = this.activity.getBinding().bottomNavigation.getMenu();
        for (int index = 0; index < menu.size(); index++) {
            // Items are compared by reference, so only the exact MenuItem instance from this menu
            // matches. If nothing matches, the page and theme stay unchanged, but the method still
            // returns true.
            if (menu.getItem(index) == item) {
                // The menu position doubles as the pager page index, so menu items and pager pages
                // must be kept in the same order. Passing false switches pages without the
                // smooth-scroll animation.
                this.activity.getBinding().contentPager.setCurrentItem(index, false);
                this.activity.applyTheme(index);
            }
        }
        // Returning true tells NavigationBarView to show the item as selected.
        return true;
    }

    /**
     * The incoming value is cast to the type expected by this instance's branch. A value of
     * another class throws ClassCastException, and the Intrinsics not-null checks throw on null
     * input.
     */
    @Override
    public final void onChanged(Object obj) {
        Object obj2;
        int i = this.type;
        Object obj3 = null;
        switch (i) {
            case 1:
                InverterDetailActivityNew inverterDetailActivityNew2 = this.activity;
                ConfigParser configParser = (ConfigParser) obj;
                Intrinsics.checkNotNullParameter(inverterDetailActivityNew2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(configParser, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only stores the parser; branches 2 and 3 read it later, so it must arrive first.
                inverterDetailActivityNew2.scannedDevices = configParser;
                return;
            case 2:
                InverterDetailActivityNew inverterDetailActivityNew3 = this.activity;
                AlarmViewModel alarmViewModel = (AlarmViewModel) obj;
                Intrinsics.checkNotNullParameter(inverterDetailActivityNew3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(alarmViewModel, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stores the register data for branch 3 before the lookups below, and also hands
                // it to MyApp as the app-wide config.
                inverterDetailActivityNew3.deviceDataStore = alarmViewModel;
                MyApp.Companion myAppCompanion = MyApp.Companion;
                MyApp.Companion.setConfig(alarmViewModel);
                ConfigParser configParser2 = inverterDetailActivityNew3.scannedDevices;
                // If no parser has been stored yet, this branch skips to the
                // uninitialized-property throw below, after the AlarmViewModel has already been
                // stored.
                if (configParser2 != null) {
                    Iterator it2 = configParser2.catalog.items.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it2.next();
                        ObservableBean bean = (ObservableBean) obj2;
                        Intrinsics.checkNotNull(bean, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // This is a linear search for the first catalog entry whose key equals the
                        // given literal. Every entry is cast to KeyValue, so a catalog holding
                        // other bean types throws here.
                        if (Intrinsics.areEqual(((KeyValue) bean).key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            break;
                        }
                    }
                    ObservableBean deviceCategory = (ObservableBean) obj2;
                    // If no entry matches, lastDevice keeps its previous value rather than being
                    // cleared.
                    if (deviceCategory != null) {
                        LinkedHashMap<String, RegisterItem> linkedHashMap = alarmViewModel.registers;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The entry's value is the register name looked up in registers. A name
                        // missing from the map stores null.
                        inverterDetailActivityNew3.lastDevice = linkedHashMap.get(((KeyValue) deviceCategory).value);
                    }
                    // This second scan repeats the same search with another literal key, starting
                    // from the head of the list, and feeds deviceCandidate the same way.
                    Iterator it3 = configParser2.catalog.items.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            obj3 = null;
                            break;
                        }
                        obj3 = it3.next();
                        ObservableBean bean2 = (ObservableBean) obj3;
                        Intrinsics.checkNotNull(bean2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (Intrinsics.areEqual(((KeyValue) bean2).key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            break;
                        }
                    }
                    ObservableBean observableBean = (ObservableBean) obj3;
                    if (observableBean != null) {
                        LinkedHashMap<String, RegisterItem> linkedHashMap2 = alarmViewModel.registers;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        inverterDetailActivityNew3.deviceCandidate = linkedHashMap2.get(((KeyValue) observableBean).value);
                        return;
                    }
                    return;
                }
                // This is reached only when scannedDevices is null. It throws Kotlin's
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            // The login or connection result. The progress presenter is dismissed first, so the
            // spinner closes whatever the outcome.
            case 3:
                InverterDetailActivityNew inverterDetailActivityNew4 = this.activity;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(inverterDetailActivityNew4, StringDecoder.decode(new byte[]{}, new byte[]{}));
                inverterDetailActivityNew4.getPresenter().dismiss();
                // Only the value 1 counts as success. A null or any other number shows the failure
                // dialog and stops here.
                if (num == null || num.intValue() != 1) {
                    CancelOkDialog cancelOkDialog = inverterDetailActivityNew4.getActivityHelper();
                    String string = inverterDetailActivityNew4.getString(R.string.LOGIN_FAIL);
                    Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The only button finishes the activity, so a failed result always ends the
                    // screen once the user acknowledges it.
                    cancelOkDialog.showOkOnly(string, ok -> {
                        inverterDetailActivityNew4.finish();
                        return kotlin.Unit.INSTANCE;
                    });
                    return;
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int i6 = LogUtils.level;
                // Branch 3 needs the stored parser and, further down, deviceDataStore. Either one
                // missing throws instead of running half-configured.
                ConfigParser configParser3 = inverterDetailActivityNew4.scannedDevices;
                if (configParser3 != null) {
                    Iterable<RegisterItem> iterable = configParser3.items;
                    if (iterable != null) {
                        // Each parser item is routed by its unit string. Items whose unit is null
                        // or matches none of the five cases are skipped by continue.
                        for (RegisterItem registerItem : iterable) {
                            String str = registerItem.unit;
                            if (str != null) {
                                // Each case first matches the string's hash and then confirms with
                                // equals. A hash collision with a different unit therefore falls
                                // through to continue.
                                switch (str.hashCode()) {
                                    case -1559661965:
                                        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            ElroBexViewModel elroBexViewModel = inverterDetailActivityNew4.detailViewModel;
                                            if (elroBexViewModel != null) {
                                                AlarmViewModel alarmViewModel2 = inverterDetailActivityNew4.deviceDataStore;
                                                if (alarmViewModel2 != null) {
                                                    // Register values are looked up by the item's name.
                                                    // A missing name stores null without error, except
                                                    // in the planInfo case.
                                                    elroBexViewModel.deviceInfo = alarmViewModel2.registers.get(registerItem.name);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                throw null;
                                            }
                                        } else {
                                            continue;
                                        }
                                        break;
                                    case 83787357:
                                        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            ElroBexViewModel elroBexViewModel2 = inverterDetailActivityNew4.detailViewModel;
                                            if (elroBexViewModel2 != null) {
                                                AlarmViewModel alarmViewModel3 = inverterDetailActivityNew4.deviceDataStore;
                                                if (alarmViewModel3 != null) {
                                                    // This unit feeds two places:
                                                    // detailViewModel.chargeInfo and the binding's main
                                                    // view model. Both get the same register value.
                                                    elroBexViewModel2.chargeInfo = alarmViewModel3.registers.get(registerItem.name);
                                                    MainTabsBinding2 binding = inverterDetailActivityNew4.getBinding();
                                                    AlarmViewModel alarmViewModel6 = inverterDetailActivityNew4.deviceDataStore;
                                                    if (alarmViewModel6 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        throw null;
                                                    }
                                                    binding.setViewModel(alarmViewModel6.registers.get(registerItem.name));
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                throw null;
                                            }
                                        } else {
                                            continue;
                                        }
                                        break;
                                    case 348095196:
                                        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            MainTabsBinding2 backupBinding = inverterDetailActivityNew4.getBinding();
                                            AlarmViewModel alarmViewModel7 = inverterDetailActivityNew4.deviceDataStore;
                                            if (alarmViewModel7 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                throw null;
                                            }
                                            // This case writes only to the binding, so unlike the
                                            // other cases it does not need detailViewModel.
                                            backupBinding.setBackupViewModel(alarmViewModel7.registers.get(registerItem.name));
                                            break;
                                        } else {
                                            continue;
                                        }
                                    case 1268495899:
                                        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            ElroBexViewModel elroBexViewModel3 = inverterDetailActivityNew4.detailViewModel;
                                            if (elroBexViewModel3 != null) {
                                                AlarmViewModel alarmViewModel4 = inverterDetailActivityNew4.deviceDataStore;
                                                if (alarmViewModel4 != null) {
                                                    Object obj4 = alarmViewModel4.registers.get(registerItem.name);
                                                    // planInfo is the one slot that rejects a missing
                                                    // register: it throws on null, and then the cast
                                                    // requires a RecordListValue.
                                                    Intrinsics.checkNotNull(obj4, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    elroBexViewModel3.planInfo = (RecordListValue) obj4;
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                throw null;
                                            }
                                        } else {
                                            continue;
                                        }
                                        break;
                                    case 1901043637:
                                        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            ElroBexViewModel elroBexViewModel4 = inverterDetailActivityNew4.detailViewModel;
                                            if (elroBexViewModel4 != null) {
                                                AlarmViewModel alarmViewModel5 = inverterDetailActivityNew4.deviceDataStore;
                                                if (alarmViewModel5 != null) {
                                                    // After a match, the break at the end of each case
                                                    // leaves the switch, and the loop moves on to the
                                                    // next item.
                                                    elroBexViewModel4.statusInfo = alarmViewModel5.registers.get(registerItem.name);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                throw null;
                                            }
                                        } else {
                                            continue;
                                        }
                                }
                            }
                        }
                    }
                    // The read queue is rebuilt from scratch on each successful result. The
                    // selected device's request goes in first, ahead of the register reads added
                    // below.
                    inverterDetailActivityNew4.getPendingRequests().clear();
                    inverterDetailActivityNew4.addSelectedDeviceToRequests();
                    // The three lists below are appended to deviceKeys without clearing it first.
                    // Keys from earlier results stay, and repeats are filtered by the set below.
                    ArrayList<String> deviceKeys = inverterDetailActivityNew4.getDeviceKeys();
                    AlarmViewModel alarmViewModel8 = inverterDetailActivityNew4.deviceDataStore;
                    if (alarmViewModel8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Each named item must exist and be of the cast type: the first two are
                    // StringListAlt and the third is TextListVariant. A missing item throws from
                    // checkNotNull.
                    NamedItem firstItem = alarmViewModel8.namedItems.get(firstKey);
                    Intrinsics.checkNotNull(firstItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    deviceKeys.addAll(((StringListAlt) firstItem).items);
                    ArrayList<String> deviceKeys2 = inverterDetailActivityNew4.getDeviceKeys();
                    AlarmViewModel alarmViewModel9 = inverterDetailActivityNew4.deviceDataStore;
                    if (alarmViewModel9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    NamedItem secondItem = alarmViewModel9.namedItems.get(secondKey);
                    Intrinsics.checkNotNull(secondItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    deviceKeys2.addAll(((StringListAlt) secondItem).items);
                    ArrayList<String> deviceKeys3 = inverterDetailActivityNew4.getDeviceKeys();
                    AlarmViewModel alarmViewModel10 = inverterDetailActivityNew4.deviceDataStore;
                    if (alarmViewModel10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    NamedItem thirdItem = alarmViewModel10.namedItems.get(thirdKey);
                    Intrinsics.checkNotNull(thirdItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    deviceKeys3.addAll(((TextListVariant) thirdItem).items);
                    // Remembers keys already queued, so a key listed more than once, including one
                    // left over from an earlier result, produces only one set of requests.
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    Iterable iterable2 = inverterDetailActivityNew4.getDeviceKeys();
                    if (iterable2 != null) {
                        Iterator it4 = iterable2.iterator();
                        while (it4.hasNext()) {
                            String str2 = (String) it4.next();
                            AlarmViewModel alarmViewModel11 = inverterDetailActivityNew4.deviceDataStore;
                            if (alarmViewModel11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            // For each key, the first OptionList whose name equals it supplies the
                            // register range. Keys with no matching list are skipped silently.
                            Iterator it5 = alarmViewModel11.optionLists.iterator();
                            Object next;
                            while (true) {
                                if (!it5.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = it5.next();
                                if (Intrinsics.areEqual(str2, ((OptionList) next).name)) {
                                    break;
                                }
                            }
                            OptionList optionList = (OptionList) next;
                            if (optionList != null) {
                                // add returns false for a key already seen, which keeps duplicate
                                // read requests out of the queue.
                                if (linkedHashSet.add(str2)) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    int i7 = LogUtils.level;
                                    ArrayList pendingRequests = inverterDetailActivityNew4.getPendingRequests();
                                    MyApp.Companion myAppCompanion2 = MyApp.Companion;
                                    // Every request built for this list carries the same address,
                                    // read once from MyApp.
                                    short registerAddr = MyApp.Companion.getShortFlag();
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    ArrayList arrayList = new ArrayList();
                                    // The range is inclusive at both ends. For example, start 100
                                    // and end 299 give 200 registers, which are read as chunks
                                    // (100, 96), (196, 96) and (292, 8). If end is less than
                                    // start, the count is zero or negative and no request is made.
                                    int i8 = (optionList.end - optionList.start) + 1;
                                    int i9 = 0;
                                    // split the register range into reads of at most 96 registers
                                    while (i9 < i8) {
                                        int i10 = 96;
                                        int i11 = i8 - i9;
                                        // The last chunk takes whatever remains, so together the
                                        // chunks cover the range exactly once with no overlap.
                                        if (i11 <= 96) {
                                            i10 = i11;
                                        }
                                        // Each request holds its first register, its count, and
                                        // the list name. The two trailing numbers are passed as
                                        // given, and the originating OptionList is attached as the
                                        // session.
                                        ReadRegistersRequest readRegistersRequest = new ReadRegistersRequest(optionList.start + i9, i10, null, optionList.name, 2000, 3000);
                                        readRegistersRequest.session = optionList;
                                        readRegistersRequest.address = registerAddr;
                                        arrayList.add(readRegistersRequest);
                                        i9 += i10;
                                    }
                                    // Chunks are added in ascending register order after any
                                    // requests already in the queue.
                                    pendingRequests.addAll(arrayList);
                                }
                            }
                        }
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    inverterDetailActivityNew4.getPendingRequests().size();
                    int i13 = LogUtils.level;
                    // If a Bluetooth service is already connected, the queue is handed to
                    // sendPowerOffCommand and no new binding is made.
                    if (inverterDetailActivityNew4.bluetoothService != null) {
                        inverterDetailActivityNew4.sendPowerOffCommand();
                        return;
                    }
                    MyApp.Companion myAppCompanion3 = MyApp.Companion;
                    String str3 = MyApp.Companion.getCurrentToken();
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // BluetoothServiceK is bound unless the current token equals one of two
                    // literal values, in which case WifiCollectorServiceK is bound. The flag value
                    // 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
                    // running, and serviceConnection receives the binder.
                    inverterDetailActivityNew4.bindService(!(Intrinsics.areEqual(str3, StringDecoder.decode(new byte[]{}, new byte[]{})) ? true : Intrinsics.areEqual(str3, StringDecoder.decode(new byte[]{}, new byte[]{}))) ? new Intent(inverterDetailActivityNew4, BluetoothServiceK.class) : new Intent(inverterDetailActivityNew4, WifiCollectorServiceK.class), inverterDetailActivityNew4.serviceConnection, 1);
                    return;
                }
                // Reached when scannedDevices is null at the start of branch 3. It throws before
                // any view model or request is touched.
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            // Any type other than 1 to 3, including the navigation instance's 0, lands here and
            // treats the value as the selected device. A null value throws.
            default:
                InverterDetailActivityNew inverterDetailActivityNew = this.activity;
                NamedItem it = (NamedItem) obj;
                Intrinsics.checkNotNullParameter(inverterDetailActivityNew, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only records the choice; it is read later, for example by
                // addSelectedDeviceToRequests in branch 3.
                inverterDetailActivityNew.selectedDevice = it;
                return;
        }
    }
}
