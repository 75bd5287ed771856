/*
 * PlatformRandom whose java.util.Random comes from a RandomStorage held per instance.
 */
package random

import java.util.Random

class ThreadLocalRandomSource : PlatformRandom() {

    private val implStorage = RandomStorage()

    override fun getRandom(): Random = implStorage.get()
}
