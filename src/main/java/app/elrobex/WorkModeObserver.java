/*
 * Receives lifecycle Observer updates for the fragment and writes them into its fields and views,
 * with the type given at construction choosing which update is handled. Types 0 and 1 store the
 * configuration and view model that the later branches read. Type 2, when the state is 1, rebuilds
 * the screen: the plan state from the registers, the content type, a grid of plan items built from
 * the config sections, and a grid of mode catalogs filtered by category with a click handler
 * attached. Type 3 sets isLoaded from a status string, and any other type pushes an alarm count
 * into the mode adapter that type 2 creates. Type 1 throws if homeData is still null, and type 2
 * throws if homeData, alarmViewModel or binding is still null, so the config and view model must
 * arrive before state 1 does.
 */
package app.elrobex;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ModeAdapter;
import app.adapter.PlanItemAdapter;
import app.beans.Catalog;
import app.beans.ConfigParser;
import app.beans.Link;
import app.databinding.SelfUsePlanBinding;
import app.model.AlarmViewModel;
import app.model.RegisterItem;
import strings.StringDecoder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WorkModeObserver implements Observer {
    /**
     * Cases 0 to 3 each handle one kind of value; every other type is treated as the alarm count.
     */
    public final int type;
    public final ElroBexFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                ElroBexFragment elroBexFragment = fragment;
                // A value of the wrong class throws ClassCastException, and a null config throws
                // in the check below before homeData is replaced.
                ConfigParser config = (ConfigParser) value;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(elroBexFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(config, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elroBexFragment.homeData = config;
                return;
            }
            case 1: {
                ElroBexFragment elroBexFragment = fragment;
                AlarmViewModel viewModel = (AlarmViewModel) value;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(elroBexFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(viewModel, StringDecoder.decode(new byte[]{}, new byte[]{}));
                elroBexFragment.alarmViewModel = viewModel;
                // The view model is stored first, and then a missing homeData throws, so this
                // observer depends on the type 0 observer having delivered first.
                if (elroBexFragment.homeData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                return;
            }
            case 2: {
                ElroBexFragment elroBexFragment = fragment;
                Integer state = (Integer) value;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(elroBexFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null state, or any state other than 1, leaves the screen as it is.
                if (state != null && state.intValue() == 1) {
                    ConfigParser config = elroBexFragment.homeData;
                    if (config == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    Iterable items = config.items;
                    if (items != null) {
                        for (RegisterItem item : (Iterable<RegisterItem>) items) {
                            // Each item whose unit equals the decoded string leads to a
                            // setPlanState call with the register stored under that item's name.
                            if (Intrinsics.areEqual(item.unit, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                SelfUsePlanBinding binding = elroBexFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    throw null;
                                }
                                AlarmViewModel viewModel = elroBexFragment.alarmViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    throw null;
                                }
                                binding.setPlanState(viewModel.registers.get(item.name));
                            }
                        }
                    }
                    ConfigParser catalogConfig = elroBexFragment.homeData;
                    if (catalogConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    if (catalogConfig.catalog != null) {
                        // This runs only when the config has a catalog. currentType is set to -1
                        // before the switch; a pageType above 1 selects content 0, and any
                        // pageType of 1 or lower selects 1.
                        elroBexFragment.currentType = -1;
                        if (elroBexFragment.pageType > 1) {
                            elroBexFragment.switchContentType(0);
                        } else {
                            elroBexFragment.switchContentType(1);
                        }
                    }
                    ConfigParser sectionConfig = elroBexFragment.homeData;
                    if (sectionConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    ArrayList<Link> link = sectionConfig.sections;
                    // Caps the column count of the mode grid built further down.
                    int maxColumns = 3;
                    // Null sections skip both hiding and building. An empty list hides the header,
                    // since 8 is View.GONE.
                    if (link != null) {
                        if (link.size() == 0) {
                            SelfUsePlanBinding headerBinding = elroBexFragment.binding;
                            if (headerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            headerBinding.headerLayout.setVisibility(8);
                        } else {
                            ArrayList<RegisterItem> data1 = new ArrayList<>();
                            for (Link section : link) {
                                AlarmViewModel viewModel = elroBexFragment.alarmViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    throw null;
                                }
                                // Sections with no register under their tag are dropped, so data1
                                // can be shorter than sections.
                                RegisterItem register = viewModel.registers.get(section.tag);
                                if (register != null) {
                                    data1.add(register);
                                }
                            }
                            Context adapterContext = elroBexFragment.requireContext();
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            PlanItemAdapter planAdapter = new PlanItemAdapter(data1, adapterContext);
                            SelfUsePlanBinding bind = elroBexFragment.binding;
                            if (bind == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                            RecyclerView view1 = bind.planList;
                            if (view1 != null) {
                                ConfigParser columnConfig = elroBexFragment.homeData;
                                if (columnConfig == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    throw null;
                                }
                                int spanCount;
                                // Columns come from the number of sections, not from data1, and
                                // are capped at 3. With 5 sections the grid has 3 columns. With 2
                                // sections it has 2, even if only one register was found. The
                                // count is never 0 here, because the empty case was handled above.
                                if (columnConfig.sections.size() > 3) {
                                    spanCount = 3;
                                } else {
                                    ConfigParser sizeConfig = elroBexFragment.homeData;
                                    if (sizeConfig == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        throw null;
                                    }
                                    spanCount = sizeConfig.sections.size();
                                }
                                Context gridContext = elroBexFragment.requireContext();
                                view1.setLayoutManager(new GridLayoutManager(gridContext, spanCount));
                                view1.setAdapter(planAdapter);
                            }
                        }
                    }
                    ArrayList<Catalog> list = new ArrayList<>();
                    ConfigParser groupConfig = elroBexFragment.homeData;
                    if (groupConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    Iterable groups = groupConfig.groups;
                    if (groups != null) {
                        for (Catalog catalog : (Iterable<Catalog>) groups) {
                            String category = catalog.category;
                            if (category != null) {
                                // only the supported categories are shown as modes
                                switch (category.hashCode()) {
                                    // This case tests for equality and breaks, while the other
                                    // cases test for inequality and continue; both forms lead
                                    // matches to list.add and skip the rest.
                                    case 3237038:
                                        if (category.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            break;
                                        }
                                        continue;
                                    case 92895825:
                                        if (!category.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            continue;
                                        }
                                        break;
                                    case 103910395:
                                        if (!category.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            continue;
                                        }
                                        break;
                                    case 1810361887:
                                        if (!category.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            continue;
                                        }
                                        break;
                                    default:
                                        continue;
                                }
                                list.add(catalog);
                            }
                        }
                    }
                    SelfUsePlanBinding modeBinding = elroBexFragment.binding;
                    if (modeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    RecyclerView modeList = modeBinding.itemList;
                    if (modeList != null) {
                        // GridLayoutManager rejects a span count below 1, so an empty list still
                        // gets one column. For example, 0 catalogs give 1 column, 2 give 2 and 7
                        // give the cap of 3.
                        int spanCount = list.size() <= 3 ? Math.max(list.size(), 1) : maxColumns;
                        Context gridContext = elroBexFragment.requireContext();
                        modeList.setLayoutManager(new GridLayoutManager(gridContext, spanCount));
                        Context adapterContext = elroBexFragment.requireContext();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The adapter is kept in statusData so the alarm-count branch can reach
                        // it; until this line runs, statusData stays null.
                        modeList.setAdapter(elroBexFragment.statusData = new ModeAdapter(list, adapterContext));
                        ModeAdapter adapter = elroBexFragment.statusData;
                        Intrinsics.checkNotNull(adapter);
                        // Item clicks on the mode grid go to an ItemClickHandler bound to the same
                        // fragment.
                        adapter.onItemClick = new ItemClickHandler(elroBexFragment);
                    }
                }
                return;
            }
            case 3: {
                ElroBexFragment elroBexFragment = fragment;
                String status = (String) value;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(elroBexFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any status, including null, marks the fragment loaded; only a status equal to
                // the decoded string clears the flag. areEqual also compares nulls without
                // throwing.
                elroBexFragment.isLoaded = true;
                if (Intrinsics.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), status)) {
                    elroBexFragment.isLoaded = false;
                }
                return;
            }
            default: {
                ElroBexFragment elroBexFragment = fragment;
                Integer count = (Integer) value;
                int defaultIndex = ElroBexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(elroBexFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ModeAdapter modeAdapter = elroBexFragment.statusData;
                // A count that arrives before type 2 has built the adapter is dropped, not kept. A
                // null count is passed on unchanged.
                if (modeAdapter != null) {
                    modeAdapter.setAlarmCount(count);
                    // notifyDataSetChanged rebinds every visible mode item, so each one can show
                    // the new count.
                    modeAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Stores the fragment and the type unchecked; the type picks the branch on every update.
     */
    public WorkModeObserver(ElroBexFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
