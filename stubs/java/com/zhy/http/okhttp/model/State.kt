// Stand-in for the vendor fork of okhttputils (com.zhy.http.okhttp), not served by any registry:
// the request state the fork's callbacks report into LiveData.
package com.zhy.http.okhttp.model

sealed class State {
    object Loading : State()
    object Success : State()

    /** [httpResponseCode]: HTTP code, or the client's own negative code; [status]: the server's status field. */
    data class Error(val httpResponseCode: Int, val status: Int, val errorMessage: String?) : State()

    companion object {
        @JvmStatic fun loading(): State = Loading
        @JvmStatic fun success(): State = Success
        @JvmStatic fun error(httpResponseCode: Int, status: Int, errorMessage: String?): State =
            Error(httpResponseCode, status, errorMessage)
    }
}
