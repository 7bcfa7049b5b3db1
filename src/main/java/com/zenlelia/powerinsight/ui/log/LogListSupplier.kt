package com.zenlelia.powerinsight.ui.log

object LogListSupplier : () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return ArrayList<Any>()
    }
}
