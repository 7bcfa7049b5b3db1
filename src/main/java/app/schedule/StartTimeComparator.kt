/*
 * Sorts ElroBexBean objects by ascending startTime; the casts make any other argument type throw
 * ClassCastException.
 */
package app.schedule

import com.zenlelia.powerinsight.bean.ElroBexBean
import java.util.Comparator

class StartTimeComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any) =
        compareValues((a as ElroBexBean).startTime, (b as ElroBexBean).startTime)
}
