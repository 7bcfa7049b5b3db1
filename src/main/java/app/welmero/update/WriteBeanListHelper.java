/*
 * Adds e to mList and returns a new empty StringBuilder, so a caller can add an item and start the
 * next text in one call.
 */
package app.welmero.update;

import com.zenlelia.powerinsight.bean.WriteBean;

import java.util.ArrayList;

public final class WriteBeanListHelper {
    public static StringBuilder addWriteAndNewBuilder(ArrayList mList, WriteBean e) {
        mList.add(e);
        return new StringBuilder();
    }
}
