/*
 * Delegate contract: the owner and a PropertyDescriptor reach both operators.
 */
package app.property

import app.binding.PropertyDescriptor

interface ReadWriteProperty<T, V> {
    operator fun setValue(thisRef: T, property: PropertyDescriptor<*>, value: V)
    operator fun getValue(thisRef: T, property: PropertyDescriptor<*>): V
}
