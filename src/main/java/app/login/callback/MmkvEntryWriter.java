/*
 * Writes one key-value pair into the default MMKV store; the shared instance serves as a
 * Map.forEach callback.
 */
package app.login.callback;

import com.zenlelia.powerinsight.ui.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.function.BiConsumer;

public final class MmkvEntryWriter implements BiConsumer {
    public static final MmkvEntryWriter instance = new MmkvEntryWriter();

    @Override // java.util.function.BiConsumer
    public final void accept(Object keyObject, Object valueObject) {
        // Both casts throw ClassCastException if the map holds keys or values that are not
        // Strings.
        String key = (String) keyObject;
        String value = (String) valueObject;
        int initialState = MainActivity.INITIAL_STATE;
        MMKV.defaultMMKV().encode(key, value);
    }
}
