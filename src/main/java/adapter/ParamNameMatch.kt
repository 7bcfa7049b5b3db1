package adapter

import com.zenlelia.powerinsight.bean.DeviceParamListItem

/** True when [text] is the parameter's current value text, so a pending write of it would change nothing. */
fun DeviceParamListItem.matchesParamName(text: String?): Boolean = param.valueText == text
