package com.zenlelia.powerinsight.ui.collection.ethset

import com.zenlelia.powerinsight.bean.SauResultBaseInfo

internal class IntegerResultTypeToken : json.JsonTypeReference<SauResultBaseInfo<Int?>>()
