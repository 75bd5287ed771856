/*
 * Runs a token login off the caller's thread. login queues work on the short thread pool. That
 * work sets the token on the token login API and calls unregister with both LiveData objects, the
 * user id and the source tag.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import request.AccountRequestFactory
import com.pelnemex.common.Thread.ThreadManager
import com.zhy.http.okhttp.model.State

class TokenLoginViewModel : ViewModel() {
    val loggedInLiveData = MutableLiveData<Boolean>()

    val loginStateLiveData = MutableLiveData<State>()

    fun login(token: String, userId: String, from: String?) {
        ThreadManager.getShortPool().execute {
            loginWithToken(token = token, userId = userId, from = from)
        }
    }

    private fun loginWithToken(token: String, userId: String, from: String?) {
        AccountRequestFactory
            .tokenLoginApi()
            .setToken(token)
            .unregister(
                loggedInLiveData,
                loginStateLiveData,
                userId,
                from
            )
    }
}
