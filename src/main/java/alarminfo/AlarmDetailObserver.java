/*
 * Receives three kinds of LiveData values for AlarmInfoFragment3 and, once the needed data is in
 * place, fills its alarm list. An instance built with kind 0 stores a ConfigParser in the
 * fragment's dataSource, kind 1 stores an AlarmViewModel in viewModel, and any other kind reads
 * the value as an Integer trigger. On a trigger of 1 the code takes the catalog at the fragment's
 * alarmIndex and finds its GroupItem. It appends the RegisterItems named by the catalog's tags,
 * then binds an OdmAlarmAdapter over the group's observable items to the fragment's recycler view.
 * The trigger must come after both stored values, because a missing dataSource or viewModel throws
 * instead of waiting.
 */
package alarminfo;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelia.powerinsight.widget.EmptyRecyclerView;

import app.beans.Catalog;
import app.beans.ConfigParser;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OdmAlarmAdapter;

import app.model.AlarmViewModel;
import app.model.GroupItem;
import app.model.RegisterItem;

import app.databinding.EmptyListBinding3;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class AlarmDetailObserver implements Observer {

    // Selects which LiveData value this observer handles
    public final int kind;
    /**
     * Fragment that every branch of onChanged reads from or writes to.
     */
    public final AlarmInfoFragment3 owner;

    /**
     * The kind is fixed here, so an instance always takes the same branch of onChanged.
     */
    public AlarmDetailObserver(AlarmInfoFragment3 alarmInfoFragment3, int i) {
        kind = i;
        owner = alarmInfoFragment3;
    }

    /**
     * The value is cast without a type check, so a value of the wrong class for this kind throws
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                AlarmInfoFragment3 that = owner;
                ConfigParser config = (ConfigParser) o;
                int DEFAULT_INDEX = AlarmInfoFragment3.DEFAULT_INDEX;

                String text = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // Kotlin null checks: checkNotNullParameter throws if the fragment is null and
                // checkNotNullExpressionValue throws if the delivered config is null, so
                // dataSource never receives null from here.
                Intrinsics.checkNotNullParameter(that, text);
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
                Intrinsics.checkNotNullExpressionValue(config, text);
                // Only stores the value; nothing is rebuilt until the trigger branch runs.
                that.dataSource = config;
                break;
            }

            case 1: {
                AlarmInfoFragment3 that = owner;
                AlarmViewModel model = (AlarmViewModel) o;
                int DEFAULT_INDEX = AlarmInfoFragment3.DEFAULT_INDEX;

                String text = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                Intrinsics.checkNotNullParameter(that, text);
                text = StringDecoder.decode(new byte[]{}, new byte[]{});
                Intrinsics.checkNotNullExpressionValue(model, text);
                // Same guard as case 0: a null model throws before it can replace the fragment's
                // viewModel.
                that.viewModel = model;
                break;
            }

            // Every kind other than 0 and 1 lands here.
            default: {
                AlarmInfoFragment3 that = owner;
                Integer data = (Integer) o;
                int DEFAULT_INDEX = AlarmInfoFragment3.DEFAULT_INDEX;

                String text = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                Intrinsics.checkNotNullParameter(that, text);
                // Only the value 1 builds the list; null, 0 or any other number leaves the screen
                // unchanged, and the null test runs before the unboxing compare.
                if (data != null && data == 1) {
                    ConfigParser configParser = that.dataSource;
                    if (configParser != null) {
                        // A null groups list or a null catalog entry ends the branch without
                        // effect, while an alarmIndex outside the list makes get throw
                        // IndexOutOfBoundsException; with three groups, alarmIndex 2 picks the
                        // last catalog and 3 throws.
                        ArrayList<Catalog> groups = configParser.groups;
                        if (groups != null) {
                            Catalog catalog = groups.get(that.alarmIndex);
                            if (catalog != null) {
                                AlarmViewModel alarmViewModel = that.viewModel;
                                if (alarmViewModel != null) {
                                    text = catalog.region;
                                    // The catalog's region is the key for its group, and the
                                    // result is cast to GroupItem below.
                                    Object get = alarmViewModel.registers.get(text);
                                    text = StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                    // A region with no group throws NullPointerException here
                                    // rather than producing an empty list.
                                    Intrinsics.checkNotNull(get, text);
                                    GroupItem groupItem = (GroupItem) get;
                                    AlarmViewModel alarmViewModel1 = that.viewModel;
                                    if (alarmViewModel1 != null) {
                                        // The catalog's summary selects a named item whose tags
                                        // are register keys; a null entry for that summary throws
                                        // NullPointerException when tags is read, while null tags
                                        // just skip the loop.
                                        List<String> list = alarmViewModel1.namedItems.get(catalog.summary).tags;
                                        if (list != null) {
                                            ArrayList<RegisterItem> arrayList = groupItem.items;
                                            text = StringDecoder.decode(new byte[]{},
                                                    new byte[]{});
                                            // Each tag that has a register is appended to the
                                            // group's items in tag order, and tags with no
                                            // register are skipped; nothing here clears items
                                            // first, so a second trigger of 1 appends the same
                                            // registers again.
                                            for (String key : list) {
                                                AlarmViewModel alarmViewModel2 = that.viewModel;
                                                if (alarmViewModel2 != null) {
                                                    RegisterItem registerItem = alarmViewModel2.registers.get(key);
                                                    if (registerItem != null) {
                                                        arrayList.add(registerItem);
                                                    }
                                                } else {
                                                    text = StringDecoder.decode(new byte[]{},
                                                            new byte[]{});
                                                    // throwUninitializedPropertyAccessException always
                                                    // throws, so the throw null after it never runs.
                                                    Intrinsics.throwUninitializedPropertyAccessException(text);
                                                    throw null;
                                                }
                                            }
                                        }
                                        // Each trigger adds the fragment's listCallback to the
                                        // observable items again; nothing in this method removes
                                        // it.
                                        groupItem.observableItems.addOnListChangedCallback(that.listCallback);
                                        // The group is kept on the fragment as alarmGroup.
                                        that.alarmGroup = groupItem;
                                        text = StringDecoder.decode(new byte[]{}, new byte[]{});

                                        Intrinsics.checkNotNullExpressionValue(groupItem.observableItems, text);
                                        Context context = that.requireContext();
                                        StringDecoder.decode(new byte[]{}, new byte[]{});

                                        // The adapter wraps the group's observable items with the
                                        // fragment's context; requireContext throws
                                        // IllegalStateException if the fragment is not attached.
                                        OdmAlarmAdapter alarmAdapter = new OdmAlarmAdapter(groupItem.observableItems, context);
                                        that.adapter = alarmAdapter;
                                        EmptyListBinding3 emptyListBinding3 = that.binding;
                                        // A null binding throws, but a binding whose recyclerView
                                        // is null only skips the view setup and leaves the new
                                        // adapter stored but not shown.
                                        if (emptyListBinding3 != null) {
                                            EmptyRecyclerView emptyRecyclerView = emptyListBinding3.recyclerView;
                                            if (emptyRecyclerView != null) {
                                                // The empty view is set first, and each trigger
                                                // makes a fresh LinearLayoutManager before the
                                                // stored adapter is attached.
                                                emptyRecyclerView.setEmptyView(emptyListBinding3.emptyView);
                                                Context con = that.requireContext();
                                                LinearLayoutManager lm = new LinearLayoutManager(con);
                                                emptyRecyclerView.setLayoutManager(lm);
                                                OdmAlarmAdapter alarmAdapter1 = that.adapter;
                                                emptyRecyclerView.setAdapter(alarmAdapter1);
                                            }
                                        } else {
                                            text = StringDecoder.decode(new byte[]{},
                                                    new byte[]{});
                                            Intrinsics.throwUninitializedPropertyAccessException(text);
                                            throw null;
                                        }
                                    } else {
                                        text = StringDecoder.decode(new byte[]{},
                                                new byte[]{});
                                        Intrinsics.throwUninitializedPropertyAccessException(text);
                                        throw null;
                                    }
                                } else {
                                    text = StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                    Intrinsics.throwUninitializedPropertyAccessException(text);
                                    throw null;
                                }
                            }
                        }
                    } else {
                        text = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        Intrinsics.throwUninitializedPropertyAccessException(text);
                        throw null;
                    }
                }
            }
        }
    }
}
