package com.pelnemex.common.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Keyed LiveData channels. Observers added with myObserve/myObserveForever get only the values
 * posted after they subscribed.
 */
class LiveEventBus private constructor() {

    private val channels = HashMap<String, BusLiveData<*>>()

    fun with(key: String): BusLiveData<Any> = with(key, Any::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): BusLiveData<T> = synchronized(channels) {
        channels.getOrPut(key) { BusLiveData<T>() } as BusLiveData<T>
    }

    class BusLiveData<T> : MutableLiveData<T>() {
        @Volatile
        private var version = 0

        private val foreverWrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T?) {
            version++
            super.setValue(value)
        }

        fun myObserve(owner: LifecycleOwner, observer: Observer<in T>) {
            observe(owner, FromNow(observer, version))
        }

        fun myObserveForever(observer: Observer<in T>) {
            val wrapper = FromNow(observer, version)
            foreverWrappers[observer] = wrapper
            observeForever(wrapper)
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper: Observer<in T> = foreverWrappers.remove(observer) ?: observer
            super.removeObserver(wrapper)
        }

        private inner class FromNow(private val target: Observer<in T>, private val since: Int) : Observer<T> {
            override fun onChanged(value: T) {
                if (version > since) target.onChanged(value)
            }
        }
    }

    companion object {
        private val INSTANCE = LiveEventBus()

        @JvmStatic
        fun get(): LiveEventBus = INSTANCE
    }
}
