/*
 * Each call returns a new empty ArrayList, exposed only as Any.
 */
package com.zenlelia.powerinsight.ui.detail.workmode

object EmptyArrayListSupplier2 : () -> Any {
    override fun invoke(): Any = ArrayList<Any>()
}
