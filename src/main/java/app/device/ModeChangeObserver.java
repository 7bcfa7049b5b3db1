/*
 * Reacts to Integer position updates for a DryContact1Fragment, with one observer per fragment
 * mode: kind 0 serves mode 0, kind 1 serves mode 1, and any other kind serves mode 2. An update is
 * applied only when the fragment is in that observer's mode and the position differs from
 * selectedPosition. It then stores the position, shows or hides the toolbar by a per-mode
 * threshold, and calls updateSelectedValue. Observers of different kinds can share one fragment
 * without interfering, because each checks the mode first. The fragment's binding must be set
 * before a matching update arrives.
 */
package app.device;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.RecordListBinding;
import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

/**
 * 接收数据改变事件
 */
public final class ModeChangeObserver implements Observer {
    /**
     * Fragment whose mode, selectedPosition and binding are read, and whose selectedPosition is
     * written, on every matching update.
     */
    public final DryContact1Fragment owner;
    /**
     * Selects the fragment mode this observer serves: 0 for mode 0, 1 for mode 1, anything else
     * for mode 2.
     */
    public final int kind;

    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0:
                DryContact1Fragment dryContact1Fragment = owner;
                // The cast assumes the observed value is an Integer; any other type throws
                // ClassCastException.
                Integer value = (Integer) object;
                int i = DryContact1Fragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(dryContact1Fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Updates are ignored unless the fragment is in this observer's mode, so after a
                // mode switch only the matching observer acts.
                if (dryContact1Fragment.mode == 0) {
                    // Repeating the current position is a no-op, which avoids redundant toolbar
                    // and value updates. A null value enters the branch but is rejected by the
                    // next check with a NullPointerException.
                    if (value == null || dryContact1Fragment.selectedPosition != value.intValue()) {
                        Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        dryContact1Fragment.selectedPosition = value.intValue();
                        // Mode 0 uses a higher threshold than the other modes: position 0 or 1
                        // hides the toolbar and 2 or more shows it, e.g. 1 gives GONE and 2 gives
                        // VISIBLE.
                        if (value.intValue() > 1) {
                            RecordListBinding recordListBinding = dryContact1Fragment.binding;
                            if (recordListBinding != null) {
                                recordListBinding.toolbarLayout.setVisibility(View.VISIBLE);
                            } else {
                                // A binding that has not been assigned yet makes this throw, so
                                // updates must not reach the observer before the fragment sets its
                                // binding.
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        } else {
                            RecordListBinding recordListBinding2 = dryContact1Fragment.binding;
                            if (recordListBinding2 != null) {
                                recordListBinding2.toolbarLayout.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        }
                        // Runs only after selectedPosition and the toolbar have been updated, so
                        // the fragment refreshes with the new position already stored.
                        dryContact1Fragment.updateSelectedValue();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                DryContact1Fragment dryContact1Fragment2 = owner;
                Integer value2 = (Integer) object;
                int i2 = DryContact1Fragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(dryContact1Fragment2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Same flow as kind 0, but it acts only while the fragment is in mode 1.
                if (dryContact1Fragment2.mode == 1) {
                    if (value2 == null || dryContact1Fragment2.selectedPosition != value2.intValue()) {
                        Intrinsics.checkNotNullExpressionValue(value2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        dryContact1Fragment2.selectedPosition = value2.intValue();
                        // In mode 1 any positive position shows the toolbar, while 0 or a negative
                        // value hides it, e.g. 0 gives GONE and 1 gives VISIBLE.
                        if (value2.intValue() > 0) {
                            RecordListBinding recordListBinding3 = dryContact1Fragment2.binding;
                            if (recordListBinding3 != null) {
                                recordListBinding3.toolbarLayout.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        } else {
                            RecordListBinding recordListBinding4 = dryContact1Fragment2.binding;
                            if (recordListBinding4 != null) {
                                recordListBinding4.toolbarLayout.setVisibility(View.GONE);
                            } else {
                                // Same requirement as the other branches: the binding must already
                                // be assigned, or this throws.
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        }
                        dryContact1Fragment2.updateSelectedValue();
                        return;
                    }
                    return;
                }
                return;
            // Any kind other than 0 or 1 lands here and serves mode 2.
            default:
                DryContact1Fragment dryContact1Fragment3 = owner;
                Integer value3 = (Integer) object;
                int i3 = DryContact1Fragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(dryContact1Fragment3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (dryContact1Fragment3.mode == 2) {
                    if (value3 == null || dryContact1Fragment3.selectedPosition != value3.intValue()) {
                        Intrinsics.checkNotNullExpressionValue(value3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        dryContact1Fragment3.selectedPosition = value3.intValue();
                        // Mode 2 uses the same rule as mode 1: a positive position shows the
                        // toolbar, and 0 or below hides it.
                        if (value3.intValue() > 0) {
                            RecordListBinding recordListBinding5 = dryContact1Fragment3.binding;
                            if (recordListBinding5 != null) {
                                recordListBinding5.toolbarLayout.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        } else {
                            RecordListBinding recordListBinding6 = dryContact1Fragment3.binding;
                            if (recordListBinding6 != null) {
                                recordListBinding6.toolbarLayout.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        }
                        // As in the other modes, the refresh comes last so it sees the stored
                        // position and the updated toolbar state.
                        dryContact1Fragment3.updateSelectedValue();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public ModeChangeObserver(DryContact1Fragment dryContact1Fragment, int i) {
        this.kind = i;
        this.owner = dryContact1Fragment;
    }
}
