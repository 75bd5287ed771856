package app.request

import com.pelnemex.apowergreen.bean.BaseBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the backend call [block] on the IO dispatcher and hands its answer to [onResult] there; a
 * call that throws gives a bean with status -1 and the error's message.
 */
fun <T> launchRequest(block: suspend () -> BaseBean<T>, onResult: (BaseBean<T>) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        val result = try {
            block()
        } catch (e: Throwable) {
            BaseBean<T>().apply {
                status = -1
                message = e.message
            }
        }
        onResult(result)
    }
}
