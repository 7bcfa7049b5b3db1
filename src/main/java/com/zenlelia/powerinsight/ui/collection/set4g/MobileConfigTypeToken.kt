/*
 * A Gson TypeToken subclass that keeps SauResultBaseInfo<MobileConfig> available at runtime for
 * parsing read replies.
 */
package com.zenlelia.powerinsight.ui.collection.set4g

import com.zenlelia.powerinsight.bean.MobileConfig
import com.zenlelia.powerinsight.bean.SauResultBaseInfo
import com.google.gson.reflect.TypeToken

class MobileConfigTypeToken : TypeToken<SauResultBaseInfo<MobileConfig>>()
