/*
 * Backs PlatformRandom with the calling thread's ThreadLocalRandom instance.
 */
package random2

import random.PlatformRandom

class ThreadLocalRandomProvider : PlatformRandom() {
    /**
     * rangeEnd is exclusive; rangeStart >= rangeEnd throws IllegalArgumentException.
     */
    override fun nextIntInRange(rangeStart: kotlin.Int, rangeEnd: kotlin.Int): kotlin.Int =
        java.util.concurrent.ThreadLocalRandom.current().nextInt(rangeStart, rangeEnd)

    override fun getRandom(): java.util.Random = java.util.concurrent.ThreadLocalRandom.current()
}
