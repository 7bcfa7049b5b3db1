/*
 * Reads its Random from RandomStorage on each access, never caching it.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomSource : PlatformRandom() {

    private val implStorage = RandomStorage()

    override val random: Random
        get() = implStorage.get()
}
