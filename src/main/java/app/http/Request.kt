package app.http

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnemex.apowergreen.bean.BaseBean
import kotlinx.coroutines.launch

/** What a backend call made by [request] came to; [exception] is set when it failed. */
class RequestResult<T>(val isSuccess: Boolean, val data: T?, val exception: RequestException?)

/** [code]: the backend status, or -1 when the call itself failed (no network, bad body). */
class RequestException(val code: Int, message: String?) : Exception(message)

/**
 * Runs the backend call [block] in the ViewModel's scope and hands its result to [callback] on the
 * main thread; a status other than 200 or a thrown error is a failure.
 */
fun <T> ViewModel.request(block: suspend () -> BaseBean<T>, callback: (RequestResult<T>) -> Unit) {
    viewModelScope.launch {
        val result = try {
            val bean = block()
            if (bean.isSuccess()) RequestResult(true, bean.data, null)
            else RequestResult(false, bean.data, RequestException(bean.status, bean.message))
        } catch (e: Exception) {
            RequestResult<T>(false, null, RequestException(-1, e.message))
        }
        callback(result)
    }
}
