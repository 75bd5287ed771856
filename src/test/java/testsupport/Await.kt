package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper every 20 ms of real time (advancing its clock by [step] when given, so the app's delayed
 * posts run) until [condition] holds or [timeoutMs] passes; answers whether it holds.
 */
fun awaitMain(timeoutMs: Long, step: Duration? = null, condition: () -> Boolean): Boolean {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < end) {
        if (step == null) looper.idle() else looper.idleFor(step)
        Thread.sleep(20)
    }
    return condition()
}
