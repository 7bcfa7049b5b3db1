/*
 * Turns the detail activity's observed values into screen state and also names its tabs. The mode
 * field picks the work: mode 0 stores the parsed device configuration, mode 1 stores the alarm
 * view model and publishes it through MyApp, and any other mode takes an integer parse status. A
 * status of 1 rebuilds the screen from the stored configuration and model: the icon, an optional
 * clock, the section grid and the header, footer and list bindings. It then queues register read
 * requests for each named option list and sends them, or binds a service first. That last branch
 * reads deviceConfig, deviceModel and alarmViewModel, so they must already be set; otherwise
 * Kotlin's uninitialized-property exception is thrown.
 */
package app.inverter.detail;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.broadcastreceiver.TimeChangeReceiver;
import com.zenlelia.powerinsight.service.BluetoothServiceK;
import com.zenlelia.powerinsight.service.WifiCollectorServiceK;
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivity;

import app.adapter.SectionAdapter;

import app.beans.ConfigParser;
import app.beans.Link;

import app.databinding.MainTabsBinding;

import app.dialog.CancelOkDialog;

import app.model.AlarmViewModel;
import app.model.NamedItem;
import app.model.OptionList;
import app.model.RecordListValue;
import app.model.RegisterItem;
import app.model.StringListAlt;

import app.modbus.ReadRegistersRequest;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import com.zenlelia.powerinsight.R;

public final class InverterDetailCallback implements Observer, TabLayoutMediator.TabConfigurationStrategy {

    public final InverterDetailActivity activity;

    /**
     * Selects the onChanged branch: 0 stores the config, 1 stores the alarm model, and every other
     * value runs the status handling; onConfigureTab ignores it.
     */
    public final int mode;

    public InverterDetailCallback(InverterDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Labels each tab with the entry at the same position in the activity's title list, so that
     * list needs at least position + 1 entries when the mediator attaches; each tab view also gets
     * 10 pixels of padding on the left and right.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        InverterDetailActivity detailActivity = this.activity;
        int screenId = InverterDetailActivity.SCREEN_ID;

        // Throws NullPointerException with the decoded message if the activity reference is null.
        Intrinsics.checkNotNullParameter(detailActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        tab.setText((CharSequence) detailActivity.getTitleList().get(position));
        tab.view.setPadding(10, 0, 10, 0);
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
        case 0:
        {
            InverterDetailActivity detailActivity = this.activity;
            ConfigParser config = (ConfigParser) value;
            int screenId = InverterDetailActivity.SCREEN_ID;

            Intrinsics.checkNotNullParameter(detailActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullExpressionValue(config, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The status branch reads this field back several times and throws if it was never
            // assigned, so this observer must fire before a status of 1 arrives.
            detailActivity.deviceConfig = config;
            return;
        }
        case 1:
        {
            InverterDetailActivity detailActivity = this.activity;
            AlarmViewModel model = (AlarmViewModel) value;
            int screenId = InverterDetailActivity.SCREEN_ID;

            Intrinsics.checkNotNullParameter(detailActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullExpressionValue(model, StringDecoder.decode(new byte[]{}, new byte[]{}));
            detailActivity.alarmViewModel = model;
            MyApp.Companion companion = MyApp.Companion;
            // Besides keeping the model on the activity, also hands it to MyApp's companion so
            // code outside this screen can reach it.
            MyApp.Companion.setConfig(model);
            return;
        }
        default:
        {
            InverterDetailActivity detailActivity = this.activity;
            Integer state = (Integer) value;
            int screenId = InverterDetailActivity.SCREEN_ID;

            Intrinsics.checkNotNullParameter(detailActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null status, or any value other than 1, counts as a failed parse: an OK-only
            // dialog is shown and its callback finishes the activity, and the return skips all the
            // rebuilding below.
            if (state == null || state.intValue() != 1) {
                CancelOkDialog dialog = detailActivity.getActivityHelper();
                String message = detailActivity.getString(R.string.configuration_file_parsing_failed);

                Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                dialog.showOkOnly(message, ok -> {
                    detailActivity.finish();
                    return kotlin.Unit.INSTANCE;
                });
                return;
            }

            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            // Both lists are emptied first, so a second status of 1 starts from empty lists
            // instead of adding to the old ones.
            detailActivity.getFragmentList().clear();
            detailActivity.getTitleList().clear();

            ConfigParser iconConfig = detailActivity.deviceConfig;
            if (iconConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            HashMap<String, String> iconNames = iconConfig.properties;
            String deviceModel = detailActivity.deviceModel;
            if (deviceModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // The icon name is the properties entry keyed by the device model; the check below
            // replaces a missing or empty entry with the config title.
            String iconName = iconNames.get(deviceModel);
            // Fall back to the default icon when the model has none
            if (iconName == null || iconName.length() == 0) {
                ConfigParser fallbackConfig = detailActivity.deviceConfig;
                if (fallbackConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                iconName = fallbackConfig.title;
            }
            // getIdentifier turns the name into a resource id in this package, using the decoded
            // resource type, and returns 0 when no such resource exists; Glide loads that id into
            // the icon image view.
            Glide.with(detailActivity)
                    .load(detailActivity.getResources()
                    .getIdentifier(iconName,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    detailActivity.getPackageName())).into(detailActivity.getBinding().iconImage);

            ConfigParser timeConfig = detailActivity.deviceConfig;
            if (timeConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // Only when the config flag is on does the address text become visible (0 is
            // View.VISIBLE) and show the current time in the decoded pattern. A TimeChangeReceiver
            // is also registered for the decoded action, and the receiver and its filter are
            // stored in activity fields.
            if (timeConfig.enabled) {
                detailActivity.getBinding().addressText.setVisibility(0);
                TextView timeText = detailActivity.getBinding().addressText;
                String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                long currentTimeMillis = System.currentTimeMillis();
                timeText.setText(format.format(new Date(currentTimeMillis)));
                String action = StringDecoder.decode(new byte[]{}, new byte[]{});
                detailActivity.timeFilter = new IntentFilter(action);
                detailActivity.registerReceiver(detailActivity.timeChangeReceiver = new TimeChangeReceiver(), detailActivity.timeFilter);
            }

            ConfigParser sectionConfig = detailActivity.deviceConfig;
            if (sectionConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            ArrayList<Link> sections = sectionConfig.sections;
            // A null section list leaves the grid as it is, while an empty list hides it (8 is
            // View.GONE).
            if (sections != null) {
                if (sections.size() == 0) {
                    ViewGroup group = detailActivity.getBinding().recyclerView;
                    if (group != null) {
                        group.setVisibility(8);
                    }
                } else {
                    ArrayList<RegisterItem> sectionItems = new ArrayList<>();
                    // Each link's tag looks up a register item in the alarm model, and tags with
                    // no entry are skipped, so the adapter can hold fewer items than there are
                    // links.
                    for (Link link : sections) {
                        AlarmViewModel sectionModel = detailActivity.alarmViewModel;
                        if (sectionModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        RegisterItem sectionItem = sectionModel.registers.get(link.tag);
                        if (sectionItem != null) {
                            sectionItems.add(sectionItem);
                        }
                    }
                    detailActivity.sectionAdapter = new SectionAdapter(sectionItems, detailActivity);
                    RecyclerView recyclerView = detailActivity.getBinding().recyclerView;
                    if (recyclerView != null) {
                        ConfigParser layoutConfig = detailActivity.deviceConfig;
                        if (layoutConfig == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        // The span count is the number of configured links, not the number of
                        // matched items, so every item fits in one row. For example, 4 links with
                        // 3 matches give 4 columns with 3 filled. The count is at least 1 here
                        // because the empty case was handled above.
                        int size = layoutConfig.sections.size();
                        recyclerView.setLayoutManager(new GridLayoutManager(detailActivity, size));
                        recyclerView.setAdapter(detailActivity.sectionAdapter);
                    }
                }
            }

            ConfigParser itemConfig = detailActivity.deviceConfig;
            if (itemConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            Iterable items = itemConfig.items;
            if (items != null) {
                // Each item's unit string decides which binding slot gets the register stored
                // under the item's name. The hash switch only narrows the choice and the equals
                // check confirms it, so a unit whose hash matches but whose text differs is
                // skipped, and so is any unit that matches no case.
                for (RegisterItem item : (Iterable<RegisterItem>) items) {
                    String type = item.unit;
                    if (type != null) {
                        switch (type.hashCode()) {
                        case -1559661965:
                        {
                            if (!type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                continue;
                            }
                            MainTabsBinding itemBinding = detailActivity.getBinding();
                            AlarmViewModel itemModel = detailActivity.alarmViewModel;
                            if (itemModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            // A missing register leaves this slot set to null, because no null
                            // check is made here.
                            itemBinding.setFooter(itemModel.registers.get(item.name));
                            continue;
                        }
                        case -349730400:
                        {
                            if (!type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                continue;
                            }
                            MainTabsBinding itemBinding = detailActivity.getBinding();
                            AlarmViewModel itemModel = detailActivity.alarmViewModel;
                            if (itemModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            itemBinding.setHeader(itemModel.registers.get(item.name));
                            continue;
                        }
                        case 83787357:
                        {
                            if (!type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                continue;
                            }
                            MainTabsBinding itemBinding = detailActivity.getBinding();
                            AlarmViewModel itemModel = detailActivity.alarmViewModel;
                            if (itemModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            itemBinding.setBottom(itemModel.registers.get(item.name));
                            continue;
                        }
                        case 1268495899:
                        {
                            if (!type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                continue;
                            }
                            MainTabsBinding itemBinding = detailActivity.getBinding();
                            AlarmViewModel itemModel = detailActivity.alarmViewModel;
                            if (itemModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            // Unlike the other slots, this one needs a register entry:
                            // checkNotNull throws if the name is absent, and the cast requires a
                            // RecordListValue.
                            Object emptyState = itemModel.registers.get(item.name);
                            Intrinsics.checkNotNull(emptyState, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            itemBinding.setEmptyState((RecordListValue) emptyState);
                            continue;
                        }
                        case 1901043637:
                        {
                            if (!type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                continue;
                            }
                            MainTabsBinding itemBinding = detailActivity.getBinding();
                            AlarmViewModel itemModel = detailActivity.alarmViewModel;
                            if (itemModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            itemBinding.setList(itemModel.registers.get(item.name));
                            continue;
                        }
                        default:
                            continue;
                        }
                    }
                }
            }

            // Appends every string of the named StringListAlt entry from the alarm model to the
            // activity's list data. checkNotNull throws if that entry is missing, and the cast
            // requires that type; earlier contents of the list are kept.
            ArrayList keyList = detailActivity.getListData();
            AlarmViewModel valueModel = detailActivity.alarmViewModel;
            if (valueModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            NamedItem namedItem = valueModel.namedItems.get(valueKey);
            Intrinsics.checkNotNull(namedItem, StringDecoder.decode(new byte[]{}, new byte[]{}));
            keyList.addAll(((StringListAlt) namedItem).items);
            // Records each key that has produced requests, so a key listed twice adds its requests
            // only once, in the order first seen.
            LinkedHashSet addedKeys = new LinkedHashSet<>();
            Iterable keys = detailActivity.getListData();
            if (keys != null) {
                for (String key : (Iterable<String>) keys) {
                    AlarmViewModel rangeModel = detailActivity.alarmViewModel;
                    if (rangeModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    Iterable ranges = rangeModel.optionLists;
                    Intrinsics.checkNotNullExpressionValue(ranges, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Searches the option lists in order for the first one whose name equals the
                    // key; candidate ends as null when none match, and such a key adds no
                    // requests.
                    Iterator iterator = ranges.iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual(key, ((OptionList) candidate).name));
                    OptionList range = (OptionList) candidate;
                    // Because of the short-circuit, a key is marked as added only after a matching
                    // option list was found.
                    if (range != null && addedKeys.add(key)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        int rangeLogLevel = LogUtils.level;
                        ArrayList requests = detailActivity.getReadRegistersRequests();
                        MyApp.Companion companion = MyApp.Companion;
                        // Every request from this pass carries the same short address taken from
                        // MyApp.
                        short address = MyApp.Companion.getShortFlag();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        ArrayList rangeRequests = new ArrayList<>();
                        // Both ends of the range are counted: start 100 and end 299 give 200
                        // entries, and an end below the start gives zero or fewer, so no requests
                        // are made.
                        int total = range.end - range.start + 1;
                        int count;
                        // Split the range into requests of at most 96 entries each
                        for (int offset = 0; offset < total; offset += count) {
                            // For 200 entries the loop runs with offsets 0, 96 and 192 and counts
                            // 96, 96 and 8, which covers every entry exactly once.
                            count = total - offset;
                            if (count > 96) {
                                count = 96;
                            }
                            // The first two arguments are the absolute start register and the
                            // chunk size; session links the request back to its option list, and
                            // address sets the target.
                            ReadRegistersRequest request = new ReadRegistersRequest(range.start + offset, count, null, range.name, 2000, 3000);
                            request.session = range;
                            request.address = address;
                            rangeRequests.add(request);
                        }
                        // Requests are added to any already queued on the activity, and nothing
                        // here clears that queue.
                        requests.addAll(rangeRequests);
                    }
                }
            }

            StringDecoder.decode(new byte[]{}, new byte[]{});
            detailActivity.getReadRegistersRequests().size();
            int finalLogLevel = LogUtils.level;
            // With a service already present the queue is sent at once. Otherwise the Wi-Fi
            // collector service is bound when the current token equals either of two decoded
            // values, and the Bluetooth service in every other case. Flag 1 is
            // Context.BIND_AUTO_CREATE, and the activity's serviceConnection receives the
            // connection.
            if (detailActivity.service != null) {
                detailActivity.sendRequest();
            } else {
                MyApp.Companion appCompanion = MyApp.Companion;
                String token = MyApp.Companion.getCurrentToken();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                detailActivity.bindService((Intrinsics.areEqual(token,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{})) ? true
                        : Intrinsics.areEqual(token,
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                        ? new Intent(detailActivity, WifiCollectorServiceK.class)
                        : new Intent(detailActivity, BluetoothServiceK.class), detailActivity.serviceConnection, 1);
            }
            return;
        }
        }
    }
}
