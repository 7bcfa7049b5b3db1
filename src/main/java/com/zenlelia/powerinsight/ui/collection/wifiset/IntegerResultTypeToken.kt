/*
 * Captures the generic type of an Int result wrapper for Gson.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.bean.SauResultBaseInfo

class IntegerResultTypeToken : TypeToken<SauResultBaseInfo<Int>>()
