package com.zenlelia.powerinsight.ui.collection.wifiset

import app.json.JsonTypeReference
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.WifiScanReport

class WifiScanReportResultTypeToken : JsonTypeReference<SauResultBaseInfo<WifiScanReport>>()
