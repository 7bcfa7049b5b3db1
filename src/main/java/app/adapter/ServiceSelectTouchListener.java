/*
 * Touch listener that, when a service address row's field is touched while it is not yet focused,
 * selects that row alone, moves focus to the view and shows the soft keyboard. It always returns
 * false, so the touch is not consumed and the view's own touch handling still runs.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceSelectTouchListener implements View.OnTouchListener {
    public final ServiceAddrAdapter owner;
    public final int position;

    public ServiceSelectTouchListener(ServiceAddrAdapter serviceAddrAdapter, int i) {
        this.owner = serviceAddrAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        ServiceAddrAdapter serviceAddrAdapter = this.owner;
        int i = this.position;
        Intrinsics.checkNotNullParameter(serviceAddrAdapter, "this$0");
        // Every touch event reaches this check, not only the first. Once the view has focus, later
        // events skip the selection pass entirely.
        if (!view.hasFocus()) {
            int i2 = 0;
            for (Object obj : serviceAddrAdapter.items) {
                int i3 = i2 + 1;
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Only the entry at the stored position gets true; an out-of-range position clears
                // every entry.
                serviceAddrAdapter.items.get(i2).setSelector(i2 == i);
                i2 = i3;
            }
            view.requestFocus();
            Object systemService = serviceAddrAdapter.context.getSystemService("input_method");
            InputMethodManager inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.showSoftInput(view, 0);
            }
        }
        return false;
    }
}
