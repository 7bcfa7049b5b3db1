package com.zenlelia.powerinsight.ui.collection.set4g

import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.google.gson.reflect.TypeToken

/**
 * 4G设置返回值的类型
 */
class Set4gResult : TypeToken<SauResultBaseInfo<Int>>()
