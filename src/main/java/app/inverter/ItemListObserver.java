/*
 * Routes values from several live data sources of an InverterFunctionFragment into that fragment,
 * with $kind choosing the handling for each source. Kinds 0 and 1 store the session configuration
 * and the device data in the fragment, and kind 2 uses both. Kind 2 therefore needs kinds 0 and 1
 * to have delivered first, or it throws when it reads them. When kind 2 receives 1, it picks
 * register values by unit, merges extra entries into the fragment's item list, drops entries with
 * no data, groups and sorts the rest, and binds the list to the RecyclerView. Any other kind
 * follows the current index, adding or removing one entry depending on whether the index equals
 * the configured register block maximum.
 */
package app.inverter;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.application.MyApp;

import app.beans.ConfigParser;
import app.beans.Credential;

import android.util.SparseArray;

import app.model.AlarmViewModel;
import app.model.Category;
import app.model.ItemInfo;
import app.model.NamedItem;
import app.model.RecordListValue;
import app.model.RegisterBlock;
import app.model.RegisterItem;

import app.databinding.RecyclerBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import strings.StringDecoder;

// One observer class for several of the fragment's live data sources; $kind selects which.
public final class ItemListObserver implements Observer {
   /**
    * Chooses the branch in onChanged: 0, 1 and 2 have their own branches, and every other value
    * takes the default branch.
    */
   public final int $kind;
   /**
    * The fragment whose fields this observer writes; despite the name it is the fragment itself,
    * not a view model.
    */
   public final InverterFunctionFragment viewModel;

   public ItemListObserver(InverterFunctionFragment viewModel, int kind) {
      this.$kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      // The branches run directly on the main observer callback and change the fragment's state
      // without locking, so they rely on LiveData delivering on one thread.
      int kind = this.$kind;
      switch (kind) {
      case 0: {
         InverterFunctionFragment fragment = this.viewModel;
         ConfigParser it = (ConfigParser) value;
         int defaultIndex = InverterFunctionFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(new byte[0], new byte[0]));
         // A null value throws here instead of clearing the stored session, so sessionState only
         // ever holds a non-null ConfigParser.
         Intrinsics.checkNotNullExpressionValue(it, StringDecoder.decode(new byte[0], new byte[0]));
         fragment.sessionState = it;
         return;
      }
      case 1: {
         InverterFunctionFragment fragment = this.viewModel;
         AlarmViewModel it = (AlarmViewModel) value;
         int defaultIndex = InverterFunctionFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(new byte[0], new byte[0]));
         Intrinsics.checkNotNullExpressionValue(it, StringDecoder.decode(new byte[0], new byte[0]));
         // Like kind 0, a null value throws before the assignment, so deviceData keeps its last
         // non-null value.
         fragment.deviceData = it;
         return;
      }
      case 2: {
         InverterFunctionFragment fragment = this.viewModel;
         Integer it = (Integer) value;
         int defaultIndex = InverterFunctionFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(new byte[0], new byte[0]));
         // Only the value 1 starts the list build; null and any other number fall through to the
         // final return and change nothing.
         if (it != null && it == 1) {
            ConfigParser session = fragment.sessionState;
            // This null check reports an uninitialized property, so kind 2 fails if kind 0 has not
            // yet delivered a session.
            if (session == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
               throw null;
            }

            // pick the registers the fragment needs out of the device data
            Iterable registerItems = session.items;
            // Each register item is matched on its unit by hash code first and then by equals.
            // Units that collide in hash but differ in text, or that match no case, are skipped
            // with continue.
            if (registerItems != null) {
               for (RegisterItem item : (Iterable<RegisterItem>) registerItems) {
                  String unit = item.unit;
                  if (unit != null) {
                     switch (unit.hashCode()) {
                     case -1559661965: {
                        if (!unit.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                           continue;
                        }

                        AlarmViewModel data = fragment.deviceData;
                        if (data == null) {
                           Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                           throw null;
                        }

                        // The value is looked up by the item's name in the device registers. A
                        // missing name stores null rather than failing.
                        fragment.primaryItem = data.registers.get(item.name);
                        continue;
                     }
                     case 83787357: {
                        if (!unit.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                           continue;
                        }

                        // The binding is checked before deviceData, so a missing binding throws
                        // even when the device data is present.
                        RecyclerBinding binding = fragment.binding2;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                           throw null;
                        }

                        AlarmViewModel data = fragment.deviceData;
                        if (data == null) {
                           Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                           throw null;
                        }

                        // The same register value is pushed to the binding and kept in
                        // secondaryItem. deviceData is read again between the two steps, so both
                        // get the same lookup result.
                        binding.setPlanState(data.registers.get(item.name));
                        AlarmViewModel data1 = fragment.deviceData;
                        if (data1 == null) {
                           Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                           throw null;
                        }

                        fragment.secondaryItem = data1.registers.get(item.name);
                        continue;
                     }
                     case 1268495899: {
                        if (!unit.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                           continue;
                        }

                        AlarmViewModel data = fragment.deviceData;
                        if (data == null) {
                           Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                           throw null;
                        }

                        Object registerValue = data.registers.get(item.name);
                        Intrinsics.checkNotNull(registerValue, StringDecoder.decode(new byte[0], new byte[0]));
                        RecordListValue r = (RecordListValue) registerValue;
                        continue;
                     }
                     case 1901043637: {
                        if (!unit.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                           continue;
                        }

                        AlarmViewModel data = fragment.deviceData;
                        if (data == null) {
                           Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                           throw null;
                        }

                        // If several register items share this unit, the last one in session order
                        // wins, because each match overwrites tertiaryItem.
                        fragment.tertiaryItem = data.registers.get(item.name);
                        continue;
                     }
                     default:
                        continue;
                     }
                  }
               }
            }

            // Entries to drop are gathered here and removed only after the scan. Removing from
            // fragment.items while the for-each loop iterates it would throw
            // ConcurrentModificationException.
            ArrayList<Credential> emptyEntries = new ArrayList<>();
            ArrayList<Credential> items = fragment.items;
            ConfigParser session1 = fragment.sessionState;
            if (session1 == null) {
               Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
               throw null;
            }

            ArrayList<Credential> extras = session1.extras;
            // Null extras add nothing, so the list keeps its current contents. items is appended
            // to, not replaced, so any entries already present stay, and a second delivery of 1
            // adds the extras again.
            items.addAll(extras == null ? new ArrayList<Credential>() : extras);
            MyApp.Companion companion = MyApp.Companion;
            // The extra entry is added only when the app's current token equals the decoded string
            // and displayMode is below 3.
            if (Intrinsics.areEqual(MyApp.Companion.getCurrentToken(), StringDecoder.decode(new byte[0], new byte[0])) && fragment.displayMode < 3) {
               ArrayList<Credential> entries = fragment.items;
               // The insert index is two before the end, clamped at zero. For example, with 5
               // entries it goes at index 3, just ahead of the last two. With 0 or 1 entries it
               // goes at index 0.
               entries.add(Math.max((entries != null ? entries.size() : 2) - 2, 0), new Credential(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), "", ""));
            }

            // collect entries whose backing data is empty
            for (Credential entry : fragment.items) {
               // count starts at 0 for each entry, so a missing collection counts as empty and
               // marks the entry for removal.
               int count = 0;
               String token = entry.token;
               if (token != null) {
                  switch (token.hashCode()) {
                  case -1289153612: {
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        continue;
                     }

                     MyApp.Companion companion1 = MyApp.Companion;
                     // This token checks the app-wide config rather than the fragment's
                     // deviceData. A null config leaves count at 0.
                     AlarmViewModel config = MyApp.Companion.getConfig();
                     if (config != null) {
                        List warnings = config.warnings;
                        if (warnings != null) {
                           count = warnings.size();
                        }
                     }

                     // An entry is dropped only if it has no warnings and no named item under the
                     // decoded key. A null config counts as both, so the entry is removed.
                     if (count == 0) {
                        AlarmViewModel config1 = MyApp.Companion.getConfig();
                        NamedItem namedItem;
                        if (config1 != null) {
                           String key = StringDecoder.decode(new byte[0], new byte[0]);
                           namedItem = config1.namedItems.get(key);
                        } else {
                           namedItem = null;
                        }

                        if (namedItem == null) {
                           emptyEntries.add(entry);
                        }
                     }
                     continue;
                  }
                  case 113762: {
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        continue;
                     }

                     AlarmViewModel data = fragment.deviceData;
                     if (data == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                        throw null;
                     }

                     // With a null or empty categories list, count stays 0 and the entry is
                     // dropped.
                     ArrayList<Category> records = data.categories;
                     if (records != null) {
                        count = records.size();
                     }

                     if (count == 0) {
                        emptyEntries.add(entry);
                     }
                     continue;
                  }
                  case 3076010: {
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        continue;
                     }

                     AlarmViewModel data = fragment.deviceData;
                     if (data == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                        throw null;
                     }

                     // The SparseArray size counts the mapped keys, and a null array leaves count
                     // at 0.
                     SparseArray<ItemInfo> faults = data.itemInfos;
                     if (faults != null) {
                        count = faults.size();
                     }

                     if (count == 0) {
                        emptyEntries.add(entry);
                     }
                     continue;
                  }
                  case 950394699:
                     if (token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        AlarmViewModel data = fragment.deviceData;
                        if (data == null) {
                           Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                           throw null;
                        }

                        // Unlike the other cases, this one tests equals without an early continue,
                        // but the result is the same: on a mismatch, nothing is added.
                        List events = data.optionLists;
                        if (events != null) {
                           count = events.size();
                        }

                        if (count == 0) {
                           emptyEntries.add(entry);
                        }
                     }
                     continue;
                  case 1280882667: {
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        continue;
                     }

                     AlarmViewModel data = fragment.deviceData;
                     if (data == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                        throw null;
                     }

                     String key = StringDecoder.decode(new byte[0], new byte[0]);
                     // If the decoded key has no named item, tags is null and the entry is treated
                     // as empty.
                     List tags = data.namedItems.get(key) != null ? data.namedItems.get(key).tags : null;
                     if (tags != null) {
                        count = tags.size();
                     }

                     if (count == 0) {
                        emptyEntries.add(entry);
                     }
                     continue;
                  }
                  default:
                     continue;
                  }
               }
            }

            // Removal goes by equals on Credential, and the list's remove takes out one matching
            // occurrence per call.
            for (Credential entry : emptyEntries) {
               fragment.items.remove(entry);
            }

            emptyEntries.clear();

            // assign each remaining entry its group number from its token
            for (Credential entry : fragment.items) {
               String token = entry.token;
               // group starts at 5, and tokens whose hash and text match a case overwrite it. Any
               // hash-matched token whose text differs, any unlisted token and a null token all
               // get 7. The two cases that only set 7 on a mismatch leave a matching token at 5.
               int group = 5;
               if (token != null) {
                  switch (token.hashCode()) {
                  case -2019992973:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 2;
                     break;
                  case -1684049695:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 1;
                     break;
                  case -1379791051:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 3;
                     break;
                  case -1298713976:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 2;
                     break;
                  case -1289153612:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 6;
                     break;
                  case -1113153406:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 2;
                     break;
                  case -276423183:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 1;
                     break;
                  case -231171556:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                     }
                     break;
                  case 113762:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 1;
                     break;
                  case 3076010:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 2;
                     break;
                  case 109400031:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 6;
                     break;
                  case 950394699:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 1;
                     break;
                  case 1280882667:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                     }
                     break;
                  case 1900899694:
                     if (!token.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        group = 7;
                        break;
                     }
                     group = 4;
                     break;
                  default:
                     group = 7;
                     break;
                  }
               } else {
                  group = 7;
               }
               // The group number is stored in the entry's version field, which the comparator
               // below can then use to order the entries.
               entry.version = group;
            }

            List<Credential> sorted = fragment.items;
            // Sorting is skipped for zero or one entries, where order cannot change.
            if (sorted.size() > 1) {
               java.util.Collections.sort(sorted, new SortByKeyComparator<Credential>());
            }

            // Without a context, for example when the fragment is not attached, the list is still
            // filtered and sorted but not bound to the view.
            if (fragment.getContext() != null) {
               RecyclerBinding binding = fragment.binding2;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[0], new byte[0]));
                  throw null;
               }

               RecyclerView recyclerView = binding.recyclerView;
               // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal (not
               // reversed) layout order.
               recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), 1, false));
               recyclerView.setAdapter(fragment.getAdapter());
               // The click handler is set again on every build, replacing the previous dispatcher
               // with a fresh one for this fragment.
               fragment.getAdapter().onItemClick = new ActionDispatcher(fragment);
               return;
            }
            return;
         }
         return;
      }
      default: {
         InverterFunctionFragment fragment = this.viewModel;
         Integer it = (Integer) value;
         int defaultIndex = InverterFunctionFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(new byte[0], new byte[0]));
         Intrinsics.checkNotNullExpressionValue(it, StringDecoder.decode(new byte[0], new byte[0]));
         // currentIndex is updated before the comparison, so it holds the new value even when the
         // item list does not change.
         fragment.currentIndex = it;
         MyApp.Companion companion = MyApp.Companion;
         AlarmViewModel config = MyApp.Companion.getConfig();
         RegisterBlock block;
         Integer maxValue;
         // A missing config or register block gives a null maxValue. Since it was checked as
         // non-null, areEqual is then false, and the entry-removal path below runs.
         if (config != null && (block = config.registerBlock) != null) {
            maxValue = block.maxValue;
         } else {
            maxValue = null;
         }

         Credential match = null;
         // When the index equals the configured maximum, the entry with the decoded token must be
         // present. Otherwise it must be absent. Repeated equal values do nothing once the entry
         // exists.
         if (Intrinsics.areEqual(it, maxValue)) {
            Iterator<Credential> iterator = fragment.items.iterator();
            while (iterator.hasNext()) {
               Credential entry = iterator.next();
               if (Intrinsics.areEqual(entry.token, StringDecoder.decode(new byte[0], new byte[0]))) {
                  match = entry;
                  break;
               }
            }

            // add the entry only when it is not present yet
            if (match == null) {
               ArrayList<Credential> items = fragment.items;
               Credential x = new Credential(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), "", "");
               // Version 3 puts the new entry in the same group number the list build uses for
               // grouping.
               x.version = 3;
               items.add(x);
               List<Credential> sorted = fragment.items;
               if (sorted.size() > 1) {
                  // This branch sorts with a different comparator from the list build.
                  java.util.Collections.sort(sorted, new SortByKeyComparatorAlt<Credential>());
               }

               // The adapter is told to refresh only when the list actually changed, and here that
               // means an entry was added.
               fragment.getAdapter().notifyDataSetChanged();
            }
            return;
         }

         // The search stops at the first entry with the decoded token, so only one such entry is
         // removed per call.
         Iterator<Credential> iterator = fragment.items.iterator();
         while (iterator.hasNext()) {
            Credential entry = iterator.next();
            if (Intrinsics.areEqual(entry.token, StringDecoder.decode(new byte[0], new byte[0]))) {
               match = entry;
               break;
            }
         }

         // Nothing is removed and the adapter is not notified when no matching entry exists.
         if (match != null) {
            fragment.items.remove(match);
            fragment.getAdapter().notifyDataSetChanged();
         }
         return;
      }
      }
   }
}
