package app.util

import java.lang.ref.WeakReference

/** Hands objects between screens without parcelling them; entries go once nothing else holds them. */
object WeakReferenceCache {
    private val map = HashMap<String, WeakReference<Any>>()

    @JvmStatic
    val instance: WeakReferenceCache
        get() = this

    @JvmStatic
    fun put(key: String, value: Any?) = synchronized(map) {
        if (value == null) map.remove(key) else map[key] = WeakReference(value)
    }

    @JvmStatic
    operator fun get(key: String): Any? = synchronized(map) {
        val value = map[key]?.get()
        if (value == null) map.remove(key)
        value
    }
}
