/*
 * Feeds Observer callbacks into a monitoring fragment, with one class serving three roles picked
 * by the action code given at construction. Action 0 stores the incoming catalog, action 1 stores
 * the register data, and any other action treats the value as an Integer signal. A signal of 1
 * builds the list for the fragment's current section. That build reads both stored fields, so the
 * catalog and register data must both have arrived first, or an uninitialized-property exception
 * is thrown. The new adapter is kept on the fragment and attached to the binding's RecyclerView.
 */
package app.monitoring;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MonitoringAdapter;
import app.beans.Catalog;
import app.beans.ObservableBean;
import app.beans.ParameterBean;
import app.beans.Section;
import app.databinding.RecyclerBinding2;
import app.model.RegisterData;
import app.model.RegisterItem;
import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DataObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0 for the catalog, 1 for register data, and any other value
     * for the refresh signal.
     */
    public final int action;
    public final MonitoringFragment owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (action) {
            case 0: {
                MonitoringFragment fragment = owner;
                Catalog catalog = (Catalog) value;
                int i = MonitoringFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(catalog, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only stores the catalog. Nothing is redrawn until the signal branch runs.
                fragment.catalog = catalog;
                return;
            }
            case 1: {
                MonitoringFragment fragment = owner;
                RegisterData registerData = (RegisterData) value;
                int i = MonitoringFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(registerData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only stores the data. A later signal of 1 is what reads it.
                fragment.registerData = registerData;
                return;
            }
            default: {
                MonitoringFragment fragment = owner;
                Integer integer = (Integer) value;
                int i = MonitoringFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null value or any number other than 1 does nothing. For example, a 0 leaves
                // the current adapter in place.
                if (integer != null && integer.intValue() == 1) {
                    Catalog catalog = fragment.catalog;
                    if (catalog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        throw null;
                    }
                    ArrayList<Section> sections = catalog.sections;
                    if (sections != null) {
                        // sectionIndex must lie in 0..size-1 of the catalog's sections, or
                        // ArrayList.get throws IndexOutOfBoundsException.
                        Section section = sections.get(fragment.sectionIndex);
                        if (section != null) {
                            // keep parameters that are not hidden, unless hidden ones are shown
                            ArrayList items = new ArrayList<>();
                            Iterable iterable = section.items;
                            Intrinsics.checkNotNullExpressionValue(iterable,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            for (ObservableBean bean : (Iterable<ObservableBean>) iterable) {
                                // Beans that are not ParameterBean are always dropped. For
                                // example, with showHidden false, a section of three parameters
                                // where one is hidden yields two items.
                                if (bean instanceof ParameterBean
                                        && (!((ParameterBean) bean).hidden || fragment.showHidden)) {
                                    items.add(bean);
                                }
                            }
                            RegisterData registerData = fragment.registerData;
                            // Register data is required to build the adapter, so a catalog that
                            // arrives alone is not enough to render the list.
                            if (registerData == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                throw null;
                            }
                            LinkedHashMap<String, RegisterItem> registers = registerData.registers;
                            Intrinsics.checkNotNullExpressionValue(registers,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Context context = fragment.requireContext();
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // A new adapter is created on every signal of 1, replacing the one the
                            // fragment held before.
                            fragment.adapter = new MonitoringAdapter(items, registers, context);
                            RecyclerBinding2 binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                throw null;
                            }
                            RecyclerView view = binding.recyclerView;
                            if (view != null) {
                                // Each refresh sets a vertical, non-reversed layout and then the
                                // fresh adapter, so the view always shows the latest filtered
                                // items.
                                view.setLayoutManager(new LinearLayoutManager(fragment.requireContext(),
                                        LinearLayoutManager.VERTICAL, false));
                                view.setAdapter(fragment.adapter);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    public DataObserver(MonitoringFragment monitoringFragment, int i) {
        action = i;
        owner = monitoringFragment;
    }
}
