/*
 * Carries the TimeZoneList type so Gson can deserialize into it.
 */
package app.timezone

import com.zenlelia.powerinsight.bean.TimeZoneList
import com.google.gson.reflect.TypeToken

class TimeZoneListTypeReference: TypeToken<TimeZoneList>()
