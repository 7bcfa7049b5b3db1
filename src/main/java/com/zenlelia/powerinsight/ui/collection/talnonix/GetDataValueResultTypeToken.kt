package com.zenlelia.powerinsight.ui.collection.talnonix

import c5.a_2
import com.zenlelia.powerinsight.bean.GetDataValueResult
import com.zenlelia.powerinsight.bean.SauResultBaseInfo

class GetDataValueResultTypeToken : a_2<SauResultBaseInfo<GetDataValueResult>>()
