package app.cache

import util.ArrayUtils

object FallbackStringList: () -> MutableList<String> {
    override fun invoke(): MutableList<String> {

        return ArrayUtils.toMutableList(arrayOf<String>())
    }
}
