/*
 * Abstract integer source where subclasses supply raw and bit-limited draws, and nextIntInRange
 * builds uniform ranged values from them. The companion holds one platform instance and a Default
 * object that forwards every call to it. Default serializes back to the same singleton.
 */
package random

import java.io.Serializable
import platform.PlatformImplementations

abstract class RandomSource {
    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextRawInt(): Int

    public abstract fun nextIntBounded(bound: Int): Int

    public open fun nextIntInRange(from: Int, until: Int): Int {
        checkRangeBounds(from, until)
        val n = until - from

        if (n > 0 || n == Int.MIN_VALUE) {
            // n and -n equals n only for powers of two, including Int.MIN_VALUE read as 2^31. In
            // that case nextBits(fastLog2(n)) is used with no rejection loop.
            if (n and -n == n) {//2^x
                val y = nextBits(fastLog2(n))
                return from + y
            }
            var y: Int
            // retry while bits falls into the last, incomplete block of n values
            do {
                val bits = nextRawInt().ushr(1) // ensure this is positive
                y = bits % n
            } while (bits - y + (n - 1) < 0)
            return from + y
        } else {
            // range not representable as positive Int, loop
            while (true) {
                val rn = nextRawInt()
                if (rn in from until until) return rn
            }
        }
    }

    companion object {
        private val platformRandom = PlatformImplementations.instance.defaultRandom()

        @JvmField
        public val Default = DefaultRandom()

        @JvmStatic
        fun getPlatformRandom(): RandomSource {
            return platformRandom
        }
    }

    class DefaultRandom : RandomSource(), Serializable {
        private object SerializedDefault : Serializable {
            private fun readResolve(): Any = Default
        }

        private fun writeReplace(): Any = SerializedDefault

        override fun nextBits(bitCount: Int): Int = getPlatformRandom().nextBits(bitCount)

        override fun nextRawInt(): Int =  getPlatformRandom().nextRawInt()

        override fun nextIntBounded(bound: Int): Int = getPlatformRandom().nextIntBounded(bound)

        override fun nextIntInRange(from: Int, until: Int): Int = getPlatformRandom().nextIntInRange(from, until)
    }

}
