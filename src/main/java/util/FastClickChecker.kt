package util

import android.content.Context
import android.os.SystemClock

/**
 * Drops a second tap that comes within [INTERVAL] ms of the last accepted one.
 */
object FastClickChecker {
    private const val INTERVAL = 500L
    private var lastClick = 0L

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick in 0 until INTERVAL) return true
        lastClick = now
        return false
    }

    fun isFastClick(context: Context?, record: Boolean): Boolean {
        if (!record) return lastClick != 0L && SystemClock.elapsedRealtime() - lastClick in 0 until INTERVAL
        return isFastClick()
    }
}
