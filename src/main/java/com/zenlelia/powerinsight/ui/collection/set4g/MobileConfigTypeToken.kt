package com.zenlelia.powerinsight.ui.collection.set4g

import com.zenlelia.powerinsight.bean.MobileConfig
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import json.JsonTypeReference

class MobileConfigTypeToken : JsonTypeReference<SauResultBaseInfo<MobileConfig>>()
