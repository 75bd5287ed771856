package app.util

import com.pelnemex.common.HandlerUtil

/** Runs only the last of several quick posts on the main thread. */
object MainThreadDebouncer {
    private const val DEFAULT_DELAY_MS = 300L
    private var pending: Runnable? = null

    @JvmStatic
    @JvmOverloads
    fun postDebounced(delayMs: Long = DEFAULT_DELAY_MS, action: () -> Unit) {
        val handler = HandlerUtil.getMainHandler()
        synchronized(this) {
            pending?.let { handler.removeCallbacks(it) }
            val task = Runnable {
                synchronized(this) { pending = null }
                action()
            }
            pending = task
            handler.postDelayed(task, delayMs)
        }
    }
}
