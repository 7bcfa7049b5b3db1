/*
 * Gives Gson the full generic type SauResultBaseInfo<GetDataValueResult> for parsing batch
 * data-value replies.
 */
package com.zenlelia.powerinsight.ui.collection.talnonix

import com.google.gson.reflect.TypeToken
import com.zenlelia.powerinsight.bean.GetDataValueResult
import com.zenlelia.powerinsight.bean.SauResultBaseInfo

class GetDataValueResultTypeToken : TypeToken<SauResultBaseInfo<GetDataValueResult>>()
