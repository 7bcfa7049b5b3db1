/*
 * Delegate that stores a value and throws IllegalStateException naming the property when read
 * while value is null, either before any set or after it is nulled.
 */
package app.property

import app.binding.PropertyDescriptor

class NotNullVar<T : Any> : ReadWriteProperty<Any?, T> {
    var value: T? = null

    override fun setValue(thisRef: Any?, property: PropertyDescriptor<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: PropertyDescriptor<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

}
