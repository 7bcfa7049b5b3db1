/*
 * Tests whether the given name equals the item's parameter value text; Intrinsics.areEqual treats
 * two nulls as equal.
 */
package app.adapter;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ParamNameMatcher {
    public static boolean matchesParamName(DeviceParamListItem item, String itemName) {
        return Intrinsics.areEqual(itemName, item.getParam().getValueText());
    }
}
