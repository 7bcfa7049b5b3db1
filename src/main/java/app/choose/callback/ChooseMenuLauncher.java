/*
 * Checks that result is non-null, then asks the given activity to start its choose screen with a
 * title looked up from key and the value i.
 */
package app.choose.callback;

import com.zenlelia.powerinsight.ui.detail.function.ChooseMenuActivity;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;
import app.ui.StringResolver;

public final class ChooseMenuLauncher {
    public static void startChoose(byte[] b, byte[] b2, String result, ChooseMenuActivity activity, String key, int i) {
        Intrinsics.checkNotNull(result, StringDecoder.decode(b, b2));
        activity.startChooseActivity(StringResolver.getResourceString(activity, key), i);
    }
}
