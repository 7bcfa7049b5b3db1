/*
 * Gives Gson the full generic type for a result holding an EthConfig list.
 */
package com.zenlelia.powerinsight.ui.collection.ethset

import com.zenlelia.powerinsight.bean.EthConfig
import com.zenlelia.powerinsight.bean.SauResultBaseInfo

internal class EthConfigListTypeToken : com.google.gson.reflect.TypeToken<SauResultBaseInfo<ArrayList<EthConfig>>>()
