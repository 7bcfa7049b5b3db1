/*
 * Focus listener for the value field of one row in any of seven adapters, with kind fixed by the
 * constructor used. On gaining focus it attaches an adapter-specific watcher to the row's text
 * field and remembers it; on losing focus it checks that the row still exists, then calls
 * notifyChange on the row's item or on its param. The watcher kept in activeWatcher is detached at
 * the start of every focus change, so at most one such tracked watcher is attached at a time.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.DeviceParamItemBinding;
import app.databinding.DeviceParamItemBinding4;
import app.databinding.ItemTcpRodParamBinding;
import app.databinding.RodParamBinding;
import app.databinding.TcpRodParamItemBinding;

// 统一的 OnFocusChangeListener，根据 kind 区分各适配器的逻辑
public final class ValueFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Cast in onFocusChange to the binding class matching kind, for example ItemTcpRodParamBinding
     * for kinds 1 and 6.
     */
    public final Object target; // 数据绑定对象
    /**
     * Cast back to the adapter type matching kind; its items list supplies the row that
     * notifyChange targets.
     */
    public final Object owner;  // 所属适配器
    /**
     * Row index captured at construction; a focus loss after the list shrinks to this size or
     * below skips the notify step.
     */
    public final int position;
    /**
     * Set by the constructor alone: 0 DeviceParamAdapter2, 1 ParamAdapter, 2 DeviceParamAdapter4,
     * 3 RodParamAdapter, 4 ValueEditorHostTwo, 5 DeviceParamAdapter3, 6 TcpRodParamAdapter.
     */
    public final int kind;
    /**
     * Watcher added on the last focus gain, or null; cleared before each new focus event is
     * handled.
     */
    private TextWatcher activeWatcher;

    /**
     * Java picks the constructor from the static type of owner, so passing a RodParamAdapter
     * selects kind 3 even though binding is only typed as ViewDataBinding.
     */
    public ValueFocusChangeListener(ViewDataBinding binding, RodParamAdapter owner, int position) {
        this.target = binding;
        this.owner = owner;
        this.position = position;
        this.kind = 3;
    }

    public ValueFocusChangeListener(ViewDataBinding binding, DeviceParamAdapter2 owner, int position) {
        this.target = binding;
        this.owner = owner;
        this.position = position;
        this.kind = 0;
    }

    public ValueFocusChangeListener(ViewDataBinding binding, DeviceParamAdapter3 owner, int position) {
        this.target = binding;
        this.owner = owner;
        this.position = position;
        this.kind = 5;
    }

    public ValueFocusChangeListener(ViewDataBinding binding, TcpRodParamAdapter owner, int position) {
        this.target = binding;
        this.owner = owner;
        this.position = position;
        this.kind = 6;
    }

    public ValueFocusChangeListener(ViewDataBinding binding, ParamAdapter owner, int position) {
        this.target = binding;
        this.owner = owner;
        this.position = position;
        this.kind = 1;
    }

    public ValueFocusChangeListener(DeviceParamItemBinding4 binding, DeviceParamAdapter4 owner, int position) {
        this.target = binding;
        this.owner = owner;
        this.position = position;
        this.kind = 2;
    }

    public ValueFocusChangeListener(TcpRodParamItemBinding binding, ValueEditorHostTwo owner, int position) {
        this.target = binding;
        this.owner = owner;
        this.position = position;
        this.kind = 4;
    }

    /**
     * Runs on every focus gain and loss of v; v must be the same text field the watchers are added
     * to, because removal goes through v while addition goes through the binding.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // addTextChangedListener adds a watcher without replacing earlier ones, so the field's
        // previous one is removed first.
        if (activeWatcher != null) {
            ((TextView) v).removeTextChangedListener(activeWatcher);
            // Nulling here means a focus loss leaves no tracked watcher, so the next gain starts
            // fresh.
            activeWatcher = null;
        }
        // kind routes to the block for the owner's adapter type; the blocks differ in binding
        // field, watcher class and what notifyChange is called on.
        switch (kind) {
            // ----------------------------
            // DeviceParamAdapter2
            // ----------------------------
            case 0: {
                ViewDataBinding it = (ViewDataBinding) target;
                DeviceParamAdapter2 adapter = (DeviceParamAdapter2) owner;
                int p1 = position;

                // Focus gained: a ParamInputTextWatcher bound to this row is attached to
                // valueInput and kept for later removal.
                if (hasFocus) {
                    TextView tvValue = ((DeviceParamItemBinding)it).valueInput;
                    Intrinsics.checkNotNullExpressionValue(tvValue, "it.tvValue");
                    activeWatcher = new ParamInputTextWatcher(it, adapter, p1);
                    tvValue.addTextChangedListener(activeWatcher);
                } else {
                    // Focus lost: the size check skips rows beyond the list, for example position
                    // 5 once the list drops to 5 items, so get is never called out of range.
                    if (adapter.items.size() > p1) {
                        TextView tvValue1 = ((DeviceParamItemBinding)it).valueInput;
                        Intrinsics.checkNotNullExpressionValue(tvValue1, "it.tvValue");
                        tvValue1.addTextChangedListener(new EmptyTextWatcher());

                        // Notifies on the item's param rather than the item itself, unlike kinds
                        // 1, 3, 4 and 6.
                        adapter.items.get(p1).getParam().notifyChange();
                    }
                }
                break;
            }

            // ----------------------------
            // ParamAdapter
            // ----------------------------
            case 1: {
                ViewDataBinding itm = (ViewDataBinding) target;
                ParamAdapter adapter = (ParamAdapter) owner;
                int p2 = position;

                if (hasFocus) {
                    TextView tvValue = ((ItemTcpRodParamBinding)itm).inputText;
                    Intrinsics.checkNotNullExpressionValue(tvValue, "it.tvValue");
                    // ValueTextWatcher2 is given the binding, adapter and row, and is the watcher
                    // removed on the next focus event.
                    activeWatcher = new ValueTextWatcher2(itm, adapter, p2);
                    tvValue.addTextChangedListener(activeWatcher);
                } else {
                    if (adapter.items.size() > p2) {
                        TextView tvValue1 = ((ItemTcpRodParamBinding)itm).inputText;
                        Intrinsics.checkNotNullExpressionValue(tvValue1, "it.tvValue");
                        tvValue1.addTextChangedListener(new EmptyTextWatcher());

                        adapter.items.get(p2).notifyChange();
                    }
                }
                break;
            }

            // ----------------------------
            // DeviceParamAdapter4
            // ----------------------------
            case 2: {
                // Cast directly to DeviceParamItemBinding4, matching the constructor that took
                // that type.
                DeviceParamItemBinding4 binding = (DeviceParamItemBinding4) target;
                DeviceParamAdapter4 adapter = (DeviceParamAdapter4) owner;
                int p3 = position;

                if (hasFocus) {
                    TextView tvValue = binding.inputEdit;
                    Intrinsics.checkNotNullExpressionValue(tvValue, "binding.tvValue");
                    activeWatcher = new DeviceParamValueWatcher2(binding, adapter, p3);
                    tvValue.addTextChangedListener(activeWatcher);
                } else {
                    if (adapter.items.size() > p3) {
                        TextView tvValue1 = binding.inputEdit;
                        Intrinsics.checkNotNullExpressionValue(tvValue1, "binding.tvValue");
                        tvValue1.addTextChangedListener(new EmptyTextWatcher());

                        Editable text = binding.inputEdit.getText();
                        // A null Editable counts as length 0, so it also clears the error.
                        int textLength = (text != null) ? text.length() : 0;
                        // An emptied field on focus loss clears any error shown on inputEdit;
                        // non-empty text keeps its error.
                        if (textLength == 0) {
                            // reset error
                            binding.inputEdit.setError(null);
                        }
                        // Notified after the error check, on the item's param as in kinds 0 and 5.
                        adapter.items.get(p3).getParam().notifyChange();
                    }
                }
                break;
            }

            // ----------------------------
            // RodParamAdapter
            // ----------------------------
            case 3: {
                ViewDataBinding binding = (ViewDataBinding) target;
                RodParamAdapter adapter = (RodParamAdapter) owner;
                int changePosition = position;

                if (hasFocus) {
                    TextView tvValue = ((RodParamBinding)binding).inputField;
                    Intrinsics.checkNotNullExpressionValue(tvValue, "it.tvValue");
                    // TableParamTextWatcher receives the same binding, adapter and row as the
                    // other watcher classes.
                    activeWatcher = new TableParamTextWatcher(binding, adapter, changePosition);
                    tvValue.addTextChangedListener(activeWatcher);
                } else {
                    // Same bounds rule as the other kinds: only a position smaller than
                    // items.size() is notified.
                    if (adapter.items.size() > changePosition) {
                        TextView tvValue1 = ((RodParamBinding)binding).inputField;
                        Intrinsics.checkNotNullExpressionValue(tvValue1, "it.tvValue");
                        tvValue1.addTextChangedListener(new EmptyTextWatcher());

                        adapter.items.get(changePosition).notifyChange();
                    }
                }
                break;
            }

            // ----------------------------
            // ValueEditorHostTwo
            // ----------------------------
            case 4: {
                TcpRodParamItemBinding binding = (TcpRodParamItemBinding) target;
                ValueEditorHostTwo adapter = (ValueEditorHostTwo) owner;
                int valuePosition = position;

                if (hasFocus) {
                    TextView tvValue = binding.inputEdit;
                    Intrinsics.checkNotNullExpressionValue(tvValue, "it.tvValue");
                    // ValueTextWatcherThree watches inputEdit for this row while it holds focus.
                    activeWatcher = new ValueTextWatcherThree(binding, adapter, valuePosition);
                    tvValue.addTextChangedListener(activeWatcher);
                } else {
                    if (adapter.items.size() > valuePosition) {
                        TextView tvValue1 = binding.inputEdit;
                        Intrinsics.checkNotNullExpressionValue(tvValue1, "it.tvValue");
                        tvValue1.addTextChangedListener(new EmptyTextWatcher());

                        adapter.items.get(valuePosition).notifyChange();
                    }
                }
                break;
            }

            // ----------------------------
            // DeviceParamAdapter3
            // ----------------------------
            case 5: {
                ViewDataBinding binding = (ViewDataBinding) target;
                DeviceParamAdapter3 adapter = (DeviceParamAdapter3) owner;
                int position1 = position;

                if (hasFocus) {
                    TextView tvValue = ((DeviceParamItemBinding)binding).valueInput;
                    Intrinsics.checkNotNullExpressionValue(tvValue, "it.tvValue");
                    // ItemTextWatcher watches the same valueInput field as kind 0 but reports to a
                    // DeviceParamAdapter3.
                    activeWatcher = new ItemTextWatcher(binding, adapter, position1);
                    tvValue.addTextChangedListener(activeWatcher);
                } else {
                    if (adapter.items.size() > position1) {
                        TextView tvValue1 = ((DeviceParamItemBinding)binding).valueInput;
                        Intrinsics.checkNotNullExpressionValue(tvValue1, "it.tvValue");
                        tvValue1.addTextChangedListener(new EmptyTextWatcher());

                        // As in kind 0, the row's param is notified rather than the row.
                        adapter.items.get(position1).getParam().notifyChange();
                    }
                }
                break;
            }

            // ----------------------------
            // TcpRodParamAdapter
            // ----------------------------
            case 6: {
                ViewDataBinding binding = (ViewDataBinding) target;
                TcpRodParamAdapter adapter = (TcpRodParamAdapter) owner;
                int changePosition1 = position;

                if (hasFocus) {
                    // Kinds 1 and 6 share the ItemTcpRodParamBinding inputText field and differ in
                    // adapter and watcher class.
                    TextView tvValue = ((ItemTcpRodParamBinding)binding).inputText;
                    Intrinsics.checkNotNullExpressionValue(tvValue, "it.tvValue");
                    activeWatcher = new ValueTextWatcher(binding, adapter, changePosition1);
                    tvValue.addTextChangedListener(activeWatcher);
                } else {
                    if (adapter.items.size() > changePosition1) {
                        TextView tvValue1 = ((ItemTcpRodParamBinding)binding).inputText;
                        Intrinsics.checkNotNullExpressionValue(tvValue1, "it.tvValue");
                        tvValue1.addTextChangedListener(new EmptyTextWatcher());

                        // The row item is notified directly, as in kinds 1, 3 and 4.
                        adapter.items.get(changePosition1).notifyChange();
                    }
                }
                break;
            }

            // No constructor sets a kind outside 0 to 6, so this branch is not reached through the
            // shown constructors.
            default:
                // 不应该走到这里
                break;
        }
    }
}
