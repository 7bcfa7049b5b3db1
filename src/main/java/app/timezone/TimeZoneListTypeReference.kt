package app.timezone

import com.zenlelia.powerinsight.bean.TimeZoneList
import json.reference.JsonTypeReference

class TimeZoneListTypeReference: JsonTypeReference<TimeZoneList>()
