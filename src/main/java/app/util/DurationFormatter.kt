package app.util

import java.util.Locale

/** Milliseconds as "mm:ss" ("h:mm:ss" from one hour). */
object DurationFormatter {

    @JvmStatic
    val instance: DurationFormatter
        get() = this

    @JvmStatic
    fun formatDuration(ms: Long): String {
        val total = (ms.coerceAtLeast(0) / 1000)
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    @JvmStatic
    fun formatDuration(ms: Int): String = formatDuration(ms.toLong())
}
