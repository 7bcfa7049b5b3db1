/*
 * Adapts one object to five callback interfaces (the AndroidX LiveData Observer,
 * ModbusRequest.ResultListener, the pull-to-refresh OnRefreshListener, QMUI bottom-sheet item
 * clicks and TabLayoutMediator tab configuration) and forwards each call to the one screen or
 * service held in target. Each constructor pairs a distinct kind number from 8 to 26 with its
 * host, and each callback switches on kind to cast target back and act on it. Observed values
 * drive result dialogs, list refreshes and binding updates. Sheet clicks fill the host activity's
 * intent and start an activity, tab callbacks set titles, and refresh starts a Wi-Fi scan. Both
 * fields are final, so an instance serves one host for its whole life.
 */
package app.coroutine;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenlelia.baselibkotlin.ui.BaseActivity;
import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.ElroBexBean;
import com.zenlelia.powerinsight.bean.LoggerCompareBean;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.TcpParamBean;
import com.zenlelia.powerinsight.bean.UserRoleBean;
import com.zenlelia.powerinsight.bean.WriteBean;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.service.BluetoothScanServiceK;
import com.zenlelia.powerinsight.service.SerialPortService;
import com.zenlelia.powerinsight.service.WifiTcpServiceK;
import com.zenlelia.powerinsight.ui.welmero.update.WelmeroUpdateActivity;
import com.zenlelia.powerinsight.ui.collection.welrelor.WelreLorActivity;
import com.zenlelia.powerinsight.ui.collection.update.CollectionUpdateActivity;
import com.zenlelia.powerinsight.ui.collection.update.CollectionUpdateActivityNew;
import com.zenlelia.powerinsight.ui.collection.wifiset.CollectionWifiListActivity;
import com.zenlelia.powerinsight.ui.detail.data.ParamDataActivity;
import com.zenlelia.powerinsight.ui.detail.drycontact.DryContactActivity;
import com.zenlelia.powerinsight.ui.detail.export.ExportActivity;
import com.zenlelia.powerinsight.ui.detail.ips.ItalyIpsCheckActivity;
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew;
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansActivity;
import com.zenlelia.powerinsight.ui.usermanager.AddUserActivity;
import com.zenlelia.powerinsight.ui.usermanager.ChooseUserRoleActivity;
import com.zenlelia.powerinsight.ui.usermanager.ModifyOwnPsdActivity;

import org.greenrobot.eventbus.EventBus;

import app.bluetooth.WifiTcpFrameDelayJob;
import app.cache.CrcTables;
import app.syvelor.ElroBexFragment;
import app.databinding.ItemBindingBase;
import app.databinding.LoadingBinding;
import app.databinding.LoadingPanelBinding2;
import app.databinding.ProfileBinding;
import app.dialog.CancelOkDialog;
import app.forcetime.listeners.ElroBexListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.message.ModbusFrame;
import app.message.ModbusReadFrame;
import app.message.ModbusWriteMultipleFrame;
import app.message.ModbusWriteSingleFrame;
import app.modbus.ModbusRequest;
import app.modbus.ParamReadRequest;
import app.modbus.PollingRequest;
import app.modbus.ReadRegistersRequest;
import app.modbus.WriteRegistersRequest;
import app.model.AlarmViewModel;
import app.model.NamedItem;
import app.model.OptionList;
import app.model.StringListValue;
import app.network.EventMsg;
import app.network.ResProtocolNew;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import app.ui.ModbusRequestFactory;
import app.ui.Rc4Cipher;
import app.ui.StringResolver;
import app.user.click.AddUserCompleteAction;
import app.user.click.ChooseRoleEnterMainAction;
import app.user.click.FinishAddUserAction;
import app.user.click.ModifyPsdEnterMainFirstAction;
import app.user.click.ModifyPsdEnterMainSecondAction;
import util.ByteUtils;
import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.zenlelia.powerinsight.R;

/**
 * Which callback method does real work depends on kind. For example, new
 * DispatchCallback(dryContactActivity) sets kind 17, so onConfigureTab takes its
 * DryContactActivity path, while onChanged would fall to its default branch.
 */
public final class DispatchCallback implements Observer, ModbusRequest.ResultListener, OnRefreshListener, QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener, TabLayoutMediator.TabConfigurationStrategy {
    // Selects which target type and callback branch this instance serves.
    public final int kind;
    /**
     * The host passed to the constructor. Each branch casts it to the type its kind implies, so
     * kind and target must always come from the same constructor call.
     */
    public final Object target;

    /**
     * Called by TabLayoutMediator once per tab position. Kind 17 breaks out of the switch to the
     * DryContactActivity path below, and every other kind uses the default branch, which expects
     * the ForceTimePlansActivity that the kind 21 constructor stores.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {

            default:
                ForceTimePlansActivity forceTimePlansActivity = (ForceTimePlansActivity) target;
                int defaultIndex = ForceTimePlansActivity.DEFAULT_INDEX;
                // Fails fast on a null target before any field of it is read.
                Intrinsics.checkNotNullParameter(forceTimePlansActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Position indexes the title list directly, so the list must hold at least as many
                // entries as the mediator creates tabs; position 0 takes the first title.
                tab.setText((CharSequence) ((ArrayList) forceTimePlansActivity.tabTitles.getValue()).get(position));
                return;
            // Kind 17 leaves the switch and continues with the DryContactActivity code after it.
            case 17:
                break;
        }
        DryContactActivity dryContactActivity = (DryContactActivity) target;
        int defaultIndex = DryContactActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dryContactActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same indexing rule as above: tab position n shows getTabTitles().get(n).
        tab.setText((CharSequence) dryContactActivity.getTabTitles().get(position));
    }

    /**
     * Handles a tap in the bottom sheet. Kind 16 serves ParamDataActivity and every other kind the
     * ParamSetActivityNew branch, which is built with kind 20. Both branches close the sheet first
     * and then do nothing more when the tapped text is the cancel label.
     */
    @Override
    public void onClick(QMUIBottomSheet dialog, View view, int position, String item) {
        switch (kind) {

            default: {
                ParamSetActivityNew paramSetActivityNew = (ParamSetActivityNew) target;
                Intrinsics.checkNotNullParameter(paramSetActivityNew, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Dismissing before the cancel check closes the sheet on every tap, including
                // cancel.
                dialog.dismiss();
                // The comparison is against the localized cancel string, so the sheet's cancel row
                // must use exactly that resource text or it would be treated as a group name.
                if (!Intrinsics.areEqual(item, paramSetActivityNew.getString(R.string.cancel))) {
                    ArrayList<OptionList> options = new ArrayList<>();
                    MyApp.Companion myAppCompanion = MyApp.Companion;
                    // The tapped text is used as the key into the app-wide config's namedItems
                    // map. The checkNotNull below fails if the config is absent or no entry has
                    // that name.
                    AlarmViewModel config = MyApp.Companion.getConfig();
                    NamedItem selectedItem;
                    if (config != null) {
                        selectedItem = config.namedItems.get(item);
                    } else {
                        selectedItem = null;
                    }
                    Intrinsics.checkNotNull(selectedItem);
                    // Stored on the activity so the later intent extras read the same group
                    // through the field.
                    paramSetActivityNew.paramGroup = selectedItem;
                    AlarmViewModel extraConfig = MyApp.Companion.getConfig();
                    NamedItem extraItem;
                    if (extraConfig != null) {
                        // A second, fixed-key lookup; its result becomes an extra only when the
                        // config exists and the key is present.
                        String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                        extraItem = extraConfig.namedItems.get(extraKey);
                    } else {
                        extraItem = null;
                    }
                    if (extraItem != null) {
                        paramSetActivityNew.getIntent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extraItem);
                    }
                    AlarmViewModel optionConfig = MyApp.Companion.getConfig();
                    if (optionConfig != null) {
                        // Builds the option lists that belong to the chosen group. When the config
                        // or its optionLists is null, options stays empty and an empty list is
                        // still put on the intent.
                        List<OptionList> list = optionConfig.optionLists;
                        if (list != null) {
                            NamedItem paramGroup = paramSetActivityNew.paramGroup;
                            // Mirrors a Kotlin lateinit read. The field was just assigned a
                            // checked non-null value, so this guard only matters if that
                            // assignment changes.
                            if (paramGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // The chosen group must be a StringListValue; its items are the names
                            // of the option lists to show.
                            ArrayList<String> names = ((StringListValue) paramGroup).items;
                            // Output order follows the group's item order, not optionLists order.
                            // For example, items [A, B, C] with optionLists [B, A] yield options
                            // [A, B]; C has no match and is skipped.
                            Iterator iterator = names.iterator();
                            while (iterator.hasNext()) {
                                String name = (String) iterator.next();
                                for (OptionList optionList : list) {
                                    if (Intrinsics.areEqual(name, optionList.name)) {
                                        options.add(optionList);
                                        // Only the first list with a matching name is taken per
                                        // item, but a name repeated in items adds that list again.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Extras go onto the activity's own launch intent, so values from earlier taps
                    // stay there and are overwritten key by key on each new tap.
                    paramSetActivityNew.getIntent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), options);
                    Intent groupIntent = paramSetActivityNew.getIntent();
                    String groupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    NamedItem paramGroup = paramSetActivityNew.paramGroup;
                    if (paramGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    groupIntent.putExtra(groupKey, paramGroup);
                    Intent descriptionIntent = paramSetActivityNew.getIntent();
                    String descriptionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    NamedItem currentGroup = paramSetActivityNew.paramGroup;
                    if (currentGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    descriptionIntent.putExtra(descriptionKey, currentGroup.getDescription());
                    // Starts an activity with that same launch intent, which now carries the
                    // options, the group and its description.
                    paramSetActivityNew.startActivity(paramSetActivityNew.getIntent());
                }
                return;
            }
            // Same flow as the default branch for ParamDataActivity, except that it has no extra
            // fixed-key lookup and it stores the choice in selectedItem.
            case 16: {
                ParamDataActivity paramDataActivity = (ParamDataActivity) target;
                Intrinsics.checkNotNullParameter(paramDataActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                dialog.dismiss();
                if (!Intrinsics.areEqual(item, paramDataActivity.getString(R.string.cancel))) {
                    ArrayList<OptionList> options = new ArrayList<>();
                    MyApp.Companion myAppCompanion = MyApp.Companion;
                    AlarmViewModel config = MyApp.Companion.getConfig();
                    NamedItem selectedItem;
                    if (config != null) {
                        selectedItem = config.namedItems.get(item);
                    } else {
                        selectedItem = null;
                    }
                    // Fails if the config is missing or the tapped name is not a key in
                    // namedItems.
                    Intrinsics.checkNotNull(selectedItem);
                    paramDataActivity.selectedItem = selectedItem;
                    AlarmViewModel optionConfig = MyApp.Companion.getConfig();
                    if (optionConfig != null) {
                        List<OptionList> list = optionConfig.optionLists;
                        if (list != null) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // selectedItem must be a StringListValue whose items name option
                            // lists. The matching below keeps item order and takes the first
                            // matching list per name.
                            ArrayList<String> names = ((StringListValue) selectedItem).items;
                            Iterator iterator = names.iterator();
                            while (iterator.hasNext()) {
                                String name = (String) iterator.next();
                                for (OptionList optionList : list) {
                                    if (Intrinsics.areEqual(name, optionList.name)) {
                                        options.add(optionList);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // When no config or option lists exist, an empty list is still sent under this
                    // key.
                    paramDataActivity.getIntent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), options);
                    Intent itemIntent = paramDataActivity.getIntent();
                    String itemKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    NamedItem currentItem = paramDataActivity.selectedItem;
                    if (currentItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    itemIntent.putExtra(itemKey, currentItem);
                    Intent descriptionIntent = paramDataActivity.getIntent();
                    String descriptionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    NamedItem describedItem = paramDataActivity.selectedItem;
                    if (describedItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    descriptionIntent.putExtra(descriptionKey, describedItem.getDescription());
                    // Relaunches with the activity's own intent, so extras accumulate across taps
                    // as in the other branch.
                    paramDataActivity.startActivity(paramDataActivity.getIntent());
                }
                return;
            }

        }
    }

    /**
     * Has no kind switch: every pull-to-refresh casts target to CollectionWifiListActivity and
     * starts a new Wi-Fi scan. Only instances built with kind 15 fit this listener.
     */
    @Override
    public void onRefresh(RefreshLayout request) {
        CollectionWifiListActivity collectionWifiListActivity = (CollectionWifiListActivity) target;
        int defaultCode = CollectionWifiListActivity.defaultCode;
        Intrinsics.checkNotNullParameter(collectionWifiListActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The refresh layout argument is checked for null but not otherwise used.
        Intrinsics.checkNotNullParameter(request, StringDecoder.decode(new byte[]{}, new byte[]{}));
        collectionWifiListActivity.startWifiScan();
    }

    /**
     * Only kind 8 acts here. It passes the request and resultCode to the Bluetooth scan service's
     * handler; success and eventType are not forwarded.
     */
    @Override
    public void onResult(ModbusRequest request, boolean success, int resultCode, int eventType) {
        switch (this.kind) {

            case 8:
                BluetoothScanServiceK.Companion.handleTaskResult((BluetoothScanServiceK) this.target, request, resultCode);
                return;
            case 9:
                // the serial service's results: SerialPortService.readCallback
                return;
            default:
                // the Wi-Fi service's results: app.coroutine.WifiResponseListener
                return;
        }
    }

    /**
     * LiveData delivers one value per emission, and its runtime type depends on kind. It is a
     * ResProtocolNew for kinds 24 to 26, an Integer for kinds 11 to 14, 18 and 19, and an
     * ArrayList of plans for kinds 22 and 23. The default branch serves ModifyOwnPsdActivity,
     * built with kind 26.
     */
    @Override
    public void onChanged(Object value) {
        switch (this.kind) {

            default: {
                ModifyOwnPsdActivity modifyOwnPsdActivity = (ModifyOwnPsdActivity) this.target;
                ResProtocolNew resProtocolNew = (ResProtocolNew) value;
                int defaultValue = ModifyOwnPsdActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(modifyOwnPsdActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closes what the presenter shows before any result dialog opens.
                modifyOwnPsdActivity.getPresenter().dismiss();
                int code = resProtocolNew.code;
                // Code 10005 leads to the user-not-logged-in dialog and code 20000 to the success
                // dialog. Each has its own follow-up action on OK, and every other code takes the
                // error path.
                if (code != 10005) {
                    if (code != 20000) {
                        // A code missing from the shared error map, or mapped to an empty string,
                        // falls back to the generic modification-failed text. For example, a code
                        // absent from the map gives null, so empty stays true.
                        Map<Integer, String> errorMessages = CrcTables.instance.getErrorMessages();
                        String error = errorMessages.get(resProtocolNew.code);
                        boolean empty = true;
                        if (error != null && error.length() != 0)
                            empty = false;
                        if (!empty) {
                            CancelOkDialog dialog = modifyOwnPsdActivity.getActivityHelper();
                            // A non-empty mapped entry is turned into display text through
                            // StringResolver against this activity.
                            String message = StringResolver.getResourceString(modifyOwnPsdActivity, error);
                            dialog.showOkOnly(message, null);
                        } else {
                            CancelOkDialog dialog = modifyOwnPsdActivity.getActivityHelper();
                            String message = modifyOwnPsdActivity.getString(R.string.modification_failed);
                            Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            dialog.showOkOnly(message, null);
                        }
                    } else {
                        CancelOkDialog dialog = modifyOwnPsdActivity.getActivityHelper();
                        String message = modifyOwnPsdActivity.getString(R.string.successfully_modified);
                        Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the success and not-logged-in dialogs pass an OK action; error
                        // dialogs pass null.
                        dialog.showOkOnly(message, new ModifyPsdEnterMainFirstAction(modifyOwnPsdActivity));
                    }
                } else {
                    CancelOkDialog dialog = modifyOwnPsdActivity.getActivityHelper();
                    String message = modifyOwnPsdActivity.getString(R.string.user_not_logged_in);
                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.showOkOnly(message, new ModifyPsdEnterMainSecondAction(modifyOwnPsdActivity));
                }
                return;
            }
            // Kind 25 handles role-count responses for ChooseUserRoleActivity. It uses the same
            // 10005, 20000 and error split as above, with data-read-failed as the fallback text.
            case 25: {
                ChooseUserRoleActivity chooseUserRoleActivity = (ChooseUserRoleActivity) this.target;
                ResProtocolNew resProtocolNew = (ResProtocolNew) value;
                int emptyState = ChooseUserRoleActivity.EMPTY_STATE;
                Intrinsics.checkNotNullParameter(chooseUserRoleActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                chooseUserRoleActivity.getPresenter().dismiss();
                int code = resProtocolNew.code;
                if (code != 10005) {
                    if (code != 20000) {
                        Map<Integer, String> errorMessages = CrcTables.instance.getErrorMessages();
                        String error = errorMessages.get(resProtocolNew.code);
                        boolean empty = true;
                        if (error != null && error.length() != 0)
                            empty = false;
                        if (!empty) {
                            CancelOkDialog dialog = chooseUserRoleActivity.getActivityHelper();
                            String message = StringResolver.getResourceString(chooseUserRoleActivity, error);
                            dialog.showOkOnly(message, null);
                        } else {
                            CancelOkDialog dialog = chooseUserRoleActivity.getActivityHelper();
                            String message = chooseUserRoleActivity.getString(R.string.data_read_failed);
                            Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            dialog.showOkOnly(message, null);
                        }
                    } else {
                        // On success the response data is read as a map and two counts are taken
                        // from it by fixed keys. A missing map or key leaves that count null.
                        Map data = (Map) resProtocolNew.data;
                        Integer firstCount;
                        if (data != null) {
                            firstCount = (Integer) data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            firstCount = null;
                        }
                        Integer secondCount = null;
                        Map secondData = (Map) resProtocolNew.data;
                        if (secondData != null)
                            secondCount = (Integer) secondData.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Counts are applied only when the role list has at least two entries;
                        // with fewer, the response is dropped without a message. Null counts
                        // become 0. For example, a null data map sets both roles to 0.
                        if (chooseUserRoleActivity.getRoleList().size() >= 2) {
                            ((UserRoleBean) chooseUserRoleActivity.getRoleList().get(0))
                                    .setUserCount(firstCount != null ? firstCount.intValue() : 0);
                            ((UserRoleBean) chooseUserRoleActivity.getRoleList().get(1))
                                    .setUserCount(secondCount != null ? secondCount.intValue() : 0);
                            // The adapter gets the updated role list so the new counts are shown.
                            chooseUserRoleActivity.getRoleAdapter().replaceItems(chooseUserRoleActivity.getRoleList());
                        }
                    }
                } else {
                    CancelOkDialog dialog = chooseUserRoleActivity.getActivityHelper();
                    String message = chooseUserRoleActivity.getString(R.string.user_not_logged_in);
                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.showOkOnly(message, new ChooseRoleEnterMainAction(chooseUserRoleActivity));
                }
                return;
            }
            // Kind 24 reports add-user results. When mode equals a fixed key the texts speak of
            // modification, otherwise of adding, on both the success and the fallback error path.
            case 24: {
                AddUserActivity addUserActivity = (AddUserActivity) this.target;
                ResProtocolNew resProtocolNew = (ResProtocolNew) value;
                int emptyCode = AddUserActivity.EMPTY_CODE;
                Intrinsics.checkNotNullParameter(addUserActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                addUserActivity.getPresenter().dismiss();
                int code = resProtocolNew.code;
                if (code != 10005) {
                    if (code != 20000) {
                        Map<Integer, String> errorMessages = CrcTables.instance.getErrorMessages();
                        String error = errorMessages.get(resProtocolNew.code);
                        boolean empty = true;
                        if (error != null && error.length() != 0)
                            empty = false;
                        if (!empty) {
                            CancelOkDialog dialog = addUserActivity.getActivityHelper();
                            String message = StringResolver.getResourceString(addUserActivity, error);
                            dialog.showOkOnly(message, null);
                        } else {
                            String message;
                            // The same mode test is repeated in the success branch below, so both
                            // messages always agree on add versus modify.
                            if (Intrinsics.areEqual(addUserActivity.mode, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                message = addUserActivity.getString(R.string.modification_failed);
                                Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                message = addUserActivity.getString(R.string.add_failed);
                                Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            CancelOkDialog dialog = addUserActivity.getActivityHelper();
                            dialog.showOkOnly(message, null);
                        }
                    } else {
                        String message;
                        if (Intrinsics.areEqual(addUserActivity.mode, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            message = addUserActivity.getString(R.string.successfully_modified);
                            Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            message = addUserActivity.getString(R.string.added_successfully);
                            Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        CancelOkDialog dialog = addUserActivity.getActivityHelper();
                        // Success dialogs get FinishAddUserAction as their OK handler; a mapped
                        // error message gets none.
                        dialog.showOkOnly(message, new FinishAddUserAction(addUserActivity));
                    }
                } else {
                    CancelOkDialog dialog = addUserActivity.getActivityHelper();
                    String message = addUserActivity.getString(R.string.user_not_logged_in);
                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The not-logged-in case uses its own OK handler, separate from the success
                    // one.
                    dialog.showOkOnly(message, new AddUserCompleteAction(addUserActivity));
                }
                return;
            }
            // Kind 23 keeps only plans whose charge type equals the fragment's effect. For
            // example, plans with charge types [1, 2, 1] and effect 1 leave two plans in the list.
            case 23: {
                ElroBexFragment elroBexFragment = (ElroBexFragment) this.target;
                Iterable plans = (ArrayList) value;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(elroBexFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clearing first makes each emission replace the shown list instead of appending
                // to it.
                elroBexFragment.getTimes().clear();
                ArrayList planList = elroBexFragment.getTimes();
                Intrinsics.checkNotNullExpressionValue(plans, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ArrayList matching = new ArrayList<>();
                for (Object plan : plans) {
                    if (((ElroBexBean) plan).getChargeType() == elroBexFragment.getEffect()) {
                        matching.add(plan);
                    }
                }
                planList.addAll(matching);
                // A full notifyDataSetChanged follows, since the list contents may have changed at
                // any position.
                elroBexFragment.getAdapter().notifyDataSetChanged();
                return;
            }
            // Kind 22 replaces the fragment's charge plans with the emitted list unfiltered, then
            // redraws the whole adapter.
            case 22: {
                ElroBexListFragment elroBexListFragment = (ElroBexListFragment) this.target;
                ArrayList plans = (ArrayList) value;
                int defaultIndex = ElroBexListFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(elroBexListFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elroBexListFragment.getChargePlans().clear();
                elroBexListFragment.getChargePlans().addAll(plans);
                elroBexListFragment.getAdapter().notifyDataSetChanged();
                return;
            }
            // Kind 19 writes the emitted Integer into the profile binding's count, so the layout
            // bound to it shows the new value.
            case 19: {
                BaseActivity italyIpsCheckActivity = (ItalyIpsCheckActivity) this.target;
                Integer count = (Integer) value;
                int defaultFlag = ItalyIpsCheckActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(italyIpsCheckActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((ProfileBinding) italyIpsCheckActivity.getBinding()).setCount(count);
                return;
            }
            // Kind 18 does not read the emitted value. On each emission it sets the export
            // activity's service send state to 0, and only when the activity holds a service.
            case 18: {
                ExportActivity exportActivity = (ExportActivity) this.target;
                Integer progress = (Integer) value;
                int defaultResult = ExportActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(exportActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaseServiceK service = exportActivity.service;
                if (service != null)
                    service.setSendState(0);
                return;
            }
            // Kinds 11 to 14 each copy the emitted Integer into a field of their own screen's
            // binding. Each screen uses a different binding class and setter, so the cast must
            // match that screen's layout.
            case 14: {
                CollectionUpdateActivityNew collectionUpdateActivityNew = (CollectionUpdateActivityNew) this.target;
                Integer progress = (Integer) value;
                int defaultFlag = CollectionUpdateActivityNew.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(collectionUpdateActivityNew, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((ItemBindingBase) collectionUpdateActivityNew.getBinding()).setIntValue1(progress);
                return;
            }
            case 13: {
                CollectionUpdateActivity collectionUpdateActivity = (CollectionUpdateActivity) this.target;
                Integer progress = (Integer) value;
                int defaultFlag = CollectionUpdateActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(collectionUpdateActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((LoadingBinding) collectionUpdateActivity.getBinding()).setProgress(progress);
                return;
            }
            case 12: {
                WelreLorActivity welreLorActivity = (WelreLorActivity) this.target;
                Integer progress = (Integer) value;
                int defaultResult = WelreLorActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(welreLorActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((LoadingPanelBinding2) welreLorActivity.getBinding()).setMinValue(progress);
                return;
            }
            case 11: {
                WelmeroUpdateActivity welmeroUpdateActivity = (WelmeroUpdateActivity) this.target;
                Integer progress = (Integer) value;
                int defaultIndex = WelmeroUpdateActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(welmeroUpdateActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((LoadingBinding) welmeroUpdateActivity.getBinding()).setProgress(progress);
                return;
            }
        }
    }

    /**
     * Kind 8 is the only kind for which onResult does any work.
     */
    public DispatchCallback(BluetoothScanServiceK bluetoothScanServiceK) {
        this.kind = 8;
        this.target = bluetoothScanServiceK;
    }

    /**
     * Kinds 9 and 10 go to onResult, which returns at once for both.
     */
    public DispatchCallback(SerialPortService serialPortService) {
        this.kind = 9;
        this.target = serialPortService;
    }

    public DispatchCallback(WifiTcpServiceK wifiTcpServiceK) {
        this.kind = 10;
        this.target = wifiTcpServiceK;
    }

    /**
     * Kinds 11 to 14 are observers that copy progress values into their screen's binding.
     */
    public DispatchCallback(WelmeroUpdateActivity welmeroUpdateActivity) {
        this.kind = 11;
        this.target = welmeroUpdateActivity;
    }

    public DispatchCallback(WelreLorActivity welreLorActivity) {
        this.kind = 12;
        this.target = welreLorActivity;
    }

    public DispatchCallback(CollectionUpdateActivity collectionUpdateActivity) {
        this.kind = 13;
        this.target = collectionUpdateActivity;
    }

    public DispatchCallback(CollectionUpdateActivityNew collectionUpdateActivityNew) {
        this.kind = 14;
        this.target = collectionUpdateActivityNew;
    }

    /**
     * Kind 15 is used only as a refresh listener; onRefresh does not check kind.
     */
    public DispatchCallback(CollectionWifiListActivity collectionWifiListActivity) {
        this.kind = 15;
        this.target = collectionWifiListActivity;
    }

    /**
     * Kinds 16 and 20 are bottom-sheet listeners; kind 20 reaches the default onClick branch.
     */
    public DispatchCallback(ParamDataActivity paramDataActivity) {
        this.kind = 16;
        this.target = paramDataActivity;
    }

    /**
     * Kinds 17 and 21 configure tabs; kind 21 reaches the default onConfigureTab branch.
     */
    public DispatchCallback(DryContactActivity dryContactActivity) {
        this.kind = 17;
        this.target = dryContactActivity;
    }

    /**
     * Kinds 18 and 19 are observers; the export kind ignores the emitted value, and the IPS-check
     * kind shows it as a count.
     */
    public DispatchCallback(ExportActivity exportActivity) {
        this.kind = 18;
        this.target = exportActivity;
    }

    public DispatchCallback(ItalyIpsCheckActivity italyIpsCheckActivity) {
        this.kind = 19;
        this.target = italyIpsCheckActivity;
    }

    public DispatchCallback(ParamSetActivityNew paramSetActivityNew) {
        this.kind = 20;
        this.target = paramSetActivityNew;
    }

    public DispatchCallback(ForceTimePlansActivity forceTimePlansActivity) {
        this.kind = 21;
        this.target = forceTimePlansActivity;
    }

    /**
     * Kinds 24 to 26 observe server responses. Kind 26 is served by the default onChanged branch,
     * while 24 and 25 have their own cases.
     */
    public DispatchCallback(AddUserActivity addUserActivity) {
        this.kind = 24;
        this.target = addUserActivity;
    }

    public DispatchCallback(ChooseUserRoleActivity chooseUserRoleActivity) {
        this.kind = 25;
        this.target = chooseUserRoleActivity;
    }

    public DispatchCallback(ModifyOwnPsdActivity modifyOwnPsdActivity) {
        this.kind = 26;
        this.target = modifyOwnPsdActivity;
    }

    /**
     * Kinds 22 and 23 observe plan lists. The list fragment shows every plan, and the other
     * fragment keeps only those matching its effect.
     */
    public DispatchCallback(ElroBexListFragment elroBexListFragment) {
        this.kind = 22;
        this.target = elroBexListFragment;
    }

    public DispatchCallback(ElroBexFragment elroBexFragment) {
        this.kind = 23;
        this.target = elroBexFragment;
    }

}
