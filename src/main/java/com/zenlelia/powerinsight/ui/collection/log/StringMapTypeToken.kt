/*
 * Captures the Map<String, String> type so Gson can deserialize generic maps.
 */
package com.zenlelia.powerinsight.ui.collection.log

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
