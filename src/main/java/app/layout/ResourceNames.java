/*
 * Maps resource ids to their entry names, returning placeholder text instead of throwing.
 */
package app.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

@SuppressLint({"LogConditional"})
public class ResourceNames {
    public static String getResourceName(Context context, int resId) {
        try {
            // -1 (View.NO_ID) gives UNKNOWN without a lookup. An unresolvable id such as 42 gives
            // "?42".
            return resId != -1 ? context.getResources().getResourceEntryName(resId) : "UNKNOWN";
        } catch (Exception e) {
            return "?" + resId;
        }
    }

    public static String getViewResourceName(View v) {
        try {
            return v.getContext().getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }
}
