/*
 * Captures the generic type of a result wrapper carrying a WifiScanReport, for Gson parsing.
 */
package com.zenlelia.powerinsight.ui.collection.wifiset

import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.zenlelia.powerinsight.bean.WifiScanReport

class WifiScanReportResultTypeToken : TypeToken<SauResultBaseInfo<WifiScanReport>>()
