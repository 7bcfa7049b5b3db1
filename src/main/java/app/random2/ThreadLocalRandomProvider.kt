/*
 * Each read of random returns the calling thread's own ThreadLocalRandom instance.
 */
package app.random2

import app.random.PlatformRandom
import java.util.Random

class ThreadLocalRandomProvider : PlatformRandom() {
    override val random: Random
        get() {
            return java.util.concurrent.ThreadLocalRandom.current()
        }
}
