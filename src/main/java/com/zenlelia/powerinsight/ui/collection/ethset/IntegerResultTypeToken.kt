/*
 * Gives Gson the generic type of a result carrying a nullable Int.
 */
package com.zenlelia.powerinsight.ui.collection.ethset

import com.zenlelia.powerinsight.bean.SauResultBaseInfo

internal class IntegerResultTypeToken : com.google.gson.reflect.TypeToken<SauResultBaseInfo<Int?>>()
