/*
 * RandomSource backed by whatever java.util.Random getRandom returns; each draw calls getRandom
 * again.
 */
package random

import java.util.Random

abstract class PlatformRandom : RandomSource() {
    override fun nextBits(bitCount: Int): Int = takeUpperBits(getRandom().nextInt(), bitCount)

    override fun nextRawInt(): Int = getRandom().nextInt()
    override fun nextIntBounded(bound: Int): Int = getRandom().nextInt(bound)

    abstract fun getRandom(): Random
}
