package com.pelnemex.common.Thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared thread pools: one single-thread pool per name (work of one name runs in order) and a
 * pool for short tasks.
 */
object ThreadManager {
    private const val DEFAULT_SINGLE = "default"
    private val singlePools = HashMap<String, ThreadPoolProxy>()
    private val shortExecutor by lazy { ThreadPoolProxy(Executors.newCachedThreadPool(factory("short"))) }

    class ThreadPoolProxy internal constructor(private val executor: ExecutorService) {
        fun execute(task: Runnable) = executor.execute(task)

        fun submit(task: Runnable): Future<*> = executor.submit(task)
    }

    @JvmStatic
    @JvmOverloads
    fun getSinglePool(name: String = DEFAULT_SINGLE): ThreadPoolProxy = synchronized(singlePools) {
        singlePools.getOrPut(name) { ThreadPoolProxy(Executors.newSingleThreadExecutor(factory(name))) }
    }

    @JvmStatic
    fun getShortPool(): ThreadPoolProxy = shortExecutor

    private fun factory(name: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { r -> java.lang.Thread(r, "$name-${count.incrementAndGet()}").apply { isDaemon = true } }
    }
}
