/*
 * Int source whose companion is itself a RandomSource, forwarding to one RandomFactory default
 * created when the companion initializes.
 */
package app.random

import app.platform.RandomFactory
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt2(): Int

    companion object DefaultRandomSource : RandomSource(), Serializable {
        internal val DEFAULT_RANDOM: RandomSource = RandomFactory.createDefault()

        override fun nextInt2(): Int = DEFAULT_RANDOM.nextInt2()
    }
}
