/*
 * Receives three kinds of LiveData values for AlarmInfoFragment and builds its alarm record list.
 * Kind 0 stores a ConfigParser in the fragment's model, kind 1 stores an AlarmViewModel in
 * alarmList, and any other kind reads the value as an Integer. On a trigger of 1 the code takes
 * the catalog at selectedPosition and fetches the RecordListValue keyed by the catalog's region.
 * It watches that value's records through a new AlarmInfoListObserver and binds an AlarmAdapter
 * over the records and the view model's itemInfos to the recycler view. Both stored values must
 * arrive before the trigger, or the trigger throws.
 */
package alarminfo;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelia.powerinsight.widget.EmptyRecyclerView;

import app.beans.Catalog;
import app.beans.ConfigParser;

import app.adapter.AlarmAdapter;

import app.model.AlarmViewModel;
import app.model.ItemInfo;
import app.model.RecordListValue;

import app.databinding.EmptyListBinding3;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class AlarmListObserver implements Observer {

    // Selects which LiveData value this observer handles
    public final int kind;
    /**
     * Fragment that every branch of onChanged reads from or writes to.
     */
    public final AlarmInfoFragment owner;

    public AlarmListObserver(AlarmInfoFragment alarmInfoFragment, int i){
        kind = i;
        owner = alarmInfoFragment;
    }

    /**
     * Casts without a type check; a value of the wrong class for this kind throws
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object o) {
        switch (kind){
            case 0:{
                AlarmInfoFragment that = owner;
                ConfigParser config = (ConfigParser) o;
                int DEFAULT_INDEX = AlarmInfoFragment.DEFAULT_INDEX;

                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Throws if the fragment or the delivered config is null, so model never receives
                // null from here.
                Intrinsics.checkNotNullParameter(that, decode);
                decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                Intrinsics.checkNotNullExpressionValue(config, decode);
                that.model = config;
                break;
            }

            case 1:{
                AlarmInfoFragment that = owner;
                AlarmViewModel model = (AlarmViewModel) o;
                int DEFAULT_INDEX = AlarmInfoFragment.DEFAULT_INDEX;

                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                Intrinsics.checkNotNullParameter(that, decode);
                decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Same guard as case 0 before alarmList is replaced.
                Intrinsics.checkNotNullExpressionValue(model, decode);
                that.alarmList = model;
                break;
            }

            default:{
                AlarmInfoFragment that = owner;
                Integer data = (Integer) o;
                int DEFAULT_INDEX = AlarmInfoFragment.DEFAULT_INDEX;

                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                Intrinsics.checkNotNullParameter(that, text);
                // Only the value 1 builds the list; null and every other number do nothing.
                if(data != null && data == 1){
                    ConfigParser configParser = that.model;
                    if(configParser != null){
                        ArrayList<Catalog> groups = configParser.groups;
                        if(groups != null){
                            // A selectedPosition beyond the groups list throws
                            // IndexOutOfBoundsException, while a null groups list or a null
                            // catalog ends the branch without effect.
                            Catalog catalog = groups.get(that.selectedPosition);
                            if(catalog != null){
                                AlarmViewModel alarmViewModel = that.alarmList;
                                if(alarmViewModel != null){
                                    text = catalog.region;
                                    Object get = alarmViewModel.registers.get(text);
                                    text = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    // A region with no stored value throws NullPointerException;
                                    // otherwise the value is cast to RecordListValue.
                                    Intrinsics.checkNotNull(get, text);
                                    RecordListValue recordListValue = (RecordListValue) get;
                                    // A new AlarmInfoListObserver is added on each trigger of 1,
                                    // so repeated triggers attach several to the same records
                                    // list.
                                    recordListValue.records.addOnListChangedCallback(new AlarmInfoListObserver(that));

                                    text = StringDecoder.decode(new byte[]{}, new byte[]{});

                                    Intrinsics.checkNotNullExpressionValue(recordListValue.records, text);
                                    AlarmViewModel alarmViewModel1 = that.alarmList;
                                    if(alarmViewModel1 != null){
                                        SparseArray<ItemInfo> sparseArray = alarmViewModel1.itemInfos;
                                        // itemInfos must be non-null, since the adapter takes it
                                        // alongside the records.
                                        Intrinsics.checkNotNullExpressionValue(sparseArray, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        Context context = that.requireContext();
                                        StringDecoder.decode(new byte[]{}, new byte[]{});

                                        // requireContext throws IllegalStateException when the
                                        // fragment is not attached.
                                        AlarmAdapter alarmAdapter = new AlarmAdapter(recordListValue.records, sparseArray, context);
                                        that.adapter = alarmAdapter;
                                        EmptyListBinding3 emptyListBinding3 = that.binding;
                                        // A null binding throws, while a null recyclerView only
                                        // skips the view setup and leaves the adapter assigned.
                                        if(emptyListBinding3 != null){
                                            EmptyRecyclerView emptyRecyclerView = emptyListBinding3.recyclerView;
                                            if(emptyRecyclerView != null){
                                                emptyRecyclerView.setEmptyView(emptyListBinding3.emptyView);
                                                Context con = that.requireContext();
                                                LinearLayoutManager lm = new LinearLayoutManager(con);
                                                emptyRecyclerView.setLayoutManager(lm);
                                                AlarmAdapter alarmAdapter1 = that.adapter;
                                                emptyRecyclerView.setAdapter(alarmAdapter1);
                                            }
                                        }else{
                                            text = StringDecoder.decode(new byte[]{}, new byte[]{});
                                            Intrinsics.throwUninitializedPropertyAccessException(text);
                                            throw null;
                                        }
                                    }else{
                                        // Reached only if alarmList is null on this second read.
                                        text = StringDecoder.decode(new byte[]{}, new byte[]{});
                                        Intrinsics.throwUninitializedPropertyAccessException(text);
                                        throw null;
                                    }
                                }else{
                                    text = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    Intrinsics.throwUninitializedPropertyAccessException(text);
                                    throw null;
                                }
                            }
                        }
                    }else{
                        text = StringDecoder.decode(new byte[]{}, new byte[]{});
                        Intrinsics.throwUninitializedPropertyAccessException(text);
                        throw null;
                    }
                }
            }
        }
    }
}
