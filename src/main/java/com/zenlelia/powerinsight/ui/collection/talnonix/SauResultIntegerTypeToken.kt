package com.zenlelia.powerinsight.ui.collection.talnonix

import c5.a_2
import com.zenlelia.powerinsight.bean.SauResultBaseInfo

class SauResultIntegerTypeToken : a_2<SauResultBaseInfo<Int?>>()
