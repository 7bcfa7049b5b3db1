/*
 * Click listener for a service address row that makes the clicked row the only selected entry. It
 * walks the adapter's items and sets each entry's selector flag to whether its index equals the
 * stored position. Variant 0 also hides the soft keyboard for the clicked view's window. A
 * position outside the list leaves every entry unselected.
 */
package app.adapter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceSelectClickListener implements View.OnClickListener {
    // 0: select and hide the keyboard, otherwise only select
    public final int variant;
    public final ServiceAddrAdapter owner;
    public final int position;

    private final void onClick$lambda$0(ServiceAddrAdapter this$0, int position, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i = 0;
        // The loop element is not used; each entry is fetched again by index, and the counter is
        // advanced through i2 after the body.
        for (Object obj : this$0.items) {
            int i2 = i + 1;
            // Guard against the counter wrapping past Integer.MAX_VALUE: a negative index throws
            // instead of reaching get.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            this$0.items.get(i).setSelector(i == position);
            i = i2;
        }
        Object systemService = this$0.context.getSystemService("input_method");
        InputMethodManager inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            // The keyboard is hidden through the clicked view's window token, and only when the
            // manager reports itself active.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same selection pass as onClick$lambda$0, without the keyboard step.
     */
    private final void onClick$lambda$1(ServiceAddrAdapter this$0, int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i = 0;
        for (Object obj : this$0.items) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            this$0.items.get(i).setSelector(i == position);
            i = i2;
        }
    }

    public ServiceSelectClickListener(ServiceAddrAdapter serviceAddrAdapter, int i, int variant) {
        this.variant = variant;
        this.owner = serviceAddrAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.variant) {
            case 0: {
                ServiceAddrAdapter serviceAddrAdapter = this.owner;
                int i = this.position;
                onClick$lambda$0(serviceAddrAdapter, i, it);
                return;
            }
            default: {
                ServiceAddrAdapter serviceAddrAdapter2 = this.owner;
                int i2 = this.position;
                onClick$lambda$1(serviceAddrAdapter2, i2);
                return;
            }
        }
    }
}
