/*
 * Orders Credential values by version, with null versions sorting before non-null ones.
 */
package app.inverter

import app.beans.Credential
import java.util.Comparator

class SortByKeyComparator<T> : Comparator<Credential> {
    override fun compare(o1: Credential, o2: Credential): Int {
        return compareValues(o1.version, o2.version)
    }
}
