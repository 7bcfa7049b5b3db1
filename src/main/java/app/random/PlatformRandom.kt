/*
 * Serves nextInt2 from nextInt() of a subclass-supplied java.util.Random.
 */
package app.random

import java.util.Random

internal abstract class PlatformRandom : RandomSource() {

    override fun nextInt2(): Int = random.nextInt()

    abstract val random: Random
}
