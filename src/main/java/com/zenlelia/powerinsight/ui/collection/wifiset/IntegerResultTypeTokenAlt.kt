package com.zenlelia.powerinsight.ui.collection.wifiset

import app.json.JsonTypeReference
import com.zenlelia.powerinsight.bean.SauResultBaseInfo

class IntegerResultTypeTokenAlt : JsonTypeReference<SauResultBaseInfo<Int>>()
