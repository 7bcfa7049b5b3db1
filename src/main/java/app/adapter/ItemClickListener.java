/*
 * Dispatches a row click for one of eighteen adapter types, each constructor storing the adapter,
 * the row position and a fixed tag from 0 to 17 that later picks the matching branch. Most
 * branches look up the item at the stored position and pass it to the adapter's optional click
 * callback. Others pass extra arguments, ask for confirmation through a dialog, or rewrite the
 * selection flag of every item. Because the position is captured when the listener is built, a
 * list that later shrinks makes get throw, and only the CollectionDevAdapter branch catches that.
 */
package app.adapter;

import android.view.View;

import app.dialog.CancelOkDialog;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.UserRoleBean;

// One click listener shared by several adapters; index tells which adapter holder is
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Tag set by the constructor; it must match the runtime class of holder, because each branch
     * casts holder unchecked and a mismatch throws ClassCastException.
     */
    public final int index;
    /**
     * Typed as Object so one field can hold any of the adapter types; the cast happens per branch
     * in onClick.
     */
    public final Object holder;
    /**
     * Row index captured when the listener is built, not looked up again on click.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                FunctionListAdapter adapter = (FunctionListAdapter) holder;
                // With a null callback the click does nothing and the get is never reached, so a
                // stale position cannot throw in that case.
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 1: {
                StringListAdapter adapter = (StringListAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 2: {
                WelmeRoAdapter adapter = (WelmeRoAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 3: {
                CollectionDevAdapter adapter = (CollectionDevAdapter) holder;
                // Any exception from the lookup or the callback is swallowed here, so a stale
                // position or a failing callback makes the click do nothing.
                try {
                    if (adapter.onItemClick != null) {
                        adapter.onItemClick.invoke(adapter.items.get(position));
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 4: {
                DeviceUpdateAdapter adapter = (DeviceUpdateAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 5: {
                WifiScanAdapter adapter = (WifiScanAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 6: {
                DeviceListAdapter adapter = (DeviceListAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 7: {
                DryContactAdapter adapter = (DryContactAdapter) holder;
                if (adapter.itemListener != null) {
                    // Besides the row item, this callback also receives the adapter's item field
                    // as a second argument.
                    adapter.itemListener.invoke(adapter.items.get(position), adapter.item);
                }
                return;
            }
            case 8: {
                FileManageAdapter adapter = (FileManageAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 9: {
                ForceTimePlanAdapter adapter = (ForceTimePlanAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 10: {
                ModeAdapter adapter = (ModeAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 11: {
                StringAdapter adapter = (StringAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 12: {
                StringNewAdapter adapter = (StringNewAdapter) holder;
                if (adapter.onItemClick4 != null) {
                    // The position is passed along with the item, for callbacks that need the row
                    // index.
                    adapter.onItemClick4.invoke(adapter.items.get(position), position);
                }
                return;
            }
            case 13: {
                WeekCycleAdapter adapter = (WeekCycleAdapter) holder;
                if (adapter.onItemCheckedChange != null) {
                    // The third argument is the opposite of the item's current checked flag: an
                    // item with isChecked true yields false. The flag itself is not changed here.
                    adapter.onItemCheckedChange.invoke(adapter.items.get(position),
                            position,
                            !(adapter.items.get(position).isChecked()));
                }
                return;
            }
            case 14: {
                PlcScanAdapter adapter = (PlcScanAdapter) holder;
                // Nothing is removed on the click itself; a RemoveItemCallback built with this
                // adapter and position is handed to the dialog, under the ensure_del prompt.
                CancelOkDialog dialog = new CancelOkDialog(adapter.context);
                dialog.showCancelOk(
                        adapter.context.getString(R.string.ensure_del),
                        new RemoveItemCallback(adapter, position)
                );
                return;
            }
            case 15: {
                SelfUsePlanAdapter adapter = (SelfUsePlanAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            case 16: {
                RoleListAdapter adapter = (RoleListAdapter) holder;
                if (adapter.onItemClick != null) {
                    adapter.onItemClick.invoke(adapter.items.get(position));
                }
                return;
            }
            // Tag 17 and any other unmatched value land here, so holder must be a RoleItemAdapter.
            default: {
                RoleItemAdapter adapter = (RoleItemAdapter) holder;
                // Only the clicked role stays selected
                int index = 0;
                // The local counter shadows the index field. Every item is written, so with
                // position 1 in a list of three the flags become false, true, false, while an
                // out-of-range position leaves them all false; each element must be a
                // UserRoleBean.
                for (Object userRoleBean : adapter.items) {
                    ((UserRoleBean) userRoleBean).setSelector(index == position);
                    index++;
                }
                return;
            }
        }
    }

    public ItemClickListener(DeviceListAdapter holder,
                             int position) {
        // Each constructor fixes the tag for its adapter type; tag numbers follow the switch
        // cases, not the order of the constructors.
        this.index = 6;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(DryContactAdapter holder,
                             int position) {
        this.index = 7;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(RoleListAdapter holder,
                             int position) {
        this.index = 16;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(FunctionListAdapter holder,
                             int position) {
        this.index = 0;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(RoleItemAdapter holder,
                             int position) {
        // 17 has no case of its own and reaches the default branch.
        this.index = 17;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(StringListAdapter holder,
                             int position) {
        this.index = 1;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(FileManageAdapter holder,
                             int position) {
        this.index = 8;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(WelmeRoAdapter holder,
                             int position) {
        this.index = 2;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(ForceTimePlanAdapter holder,
                             int position) {
        this.index = 9;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(ModeAdapter holder,
                             int position) {
        this.index = 10;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(CollectionDevAdapter holder,
                             int position) {
        this.index = 3;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(SelfUsePlanAdapter holder,
                             int position) {
        this.index = 15;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(DeviceUpdateAdapter holder,
                             int position) {
        this.index = 4;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(StringAdapter holder,
                             int position) {
        this.index = 11;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(WifiScanAdapter holder,
                             int position) {
        this.index = 5;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(StringNewAdapter holder,
                             int position) {
        this.index = 12;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(WeekCycleAdapter holder,
                             int position) {
        this.index = 13;
        this.holder = holder;
        this.position = position;
    }

    public ItemClickListener(PlcScanAdapter holder,
                             int position) {
        this.index = 14;
        this.holder = holder;
        this.position = position;
    }
}
