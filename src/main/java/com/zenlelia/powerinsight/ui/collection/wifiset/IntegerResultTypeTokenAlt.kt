/*
 * Captures the same Int result wrapper type for Gson deserialization.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.bean.SauResultBaseInfo

class IntegerResultTypeTokenAlt : TypeToken<SauResultBaseInfo<Int>>()
