/*
 * Closes a possibly null Closeable; when an earlier failure is passed in, any exception from close
 * is attached to it as suppressed instead of being thrown.
 */
package app.io

import java.io.Closeable

object IoUtils {
    fun closeFinally(closeable: Closeable?, cause: Throwable?): Unit =
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
}
