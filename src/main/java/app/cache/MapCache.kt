package app.cache

import app.functional.LambdaBase
import app.functional2.NoArgFunction
import common.functional.Lazy
import common.functional.LazyKt

object MapCache {
    @JvmField
    val firstMap: Lazy<MutableMap<String, String>> = LazyKt.lazy(FirstMapFactory)
    object FirstMapFactory : LambdaBase(0), NoArgFunction<MutableMap<String, String>> {
        override fun call(): MutableMap<String, String> = mutableMapOf()
    }
    @JvmField
    val secondMap: Lazy<MutableMap<String, String>> = LazyKt.lazy(SecondMapFactory)
    object SecondMapFactory : LambdaBase(0), NoArgFunction<MutableMap<String, String>> {
        override fun call(): MutableMap<String, String> = mutableMapOf()
    }
    @JvmStatic
    fun getFirstMap() = firstMap.value
    @JvmStatic
    fun getSecondMap() = secondMap.value
}
