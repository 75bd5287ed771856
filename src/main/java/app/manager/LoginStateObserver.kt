/*
 * Listens to login events on LoginStateBus through one observer whose lifetime follows the
 * LifecycleOwner given to observe, and stores the user carried by a close event in SessionManager.
 * Other event types are ignored; saveLoginUser can also be called directly and sets hasLoggedIn
 * whenever it gets a non-null user.
 */
package app.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.event.LoginStateBus
import app.bean.LoginStateEvent
import com.pelnemex.account.bean.BaseUserInfo
import java.util.Observable

/**
 * description：登录状态管理
 */
object LoginStateObserver : Observable() {
    private var hasLoggedIn = false
    private val loginObserver = Observer<LoginStateEvent> { t ->
        onLoginEvent(t)
    }

    fun observe(lifecycleOwner: LifecycleOwner) {
        LoginStateBus.observe(lifecycleOwner, loginObserver)
    }

    private fun saveUserInfo(userInfo: BaseUserInfo?) {
        // A missing user or identity_token stops here, so nothing is stored and hasLoggedIn is
        // unchanged.
        if (userInfo == null || userInfo.identity_token == null) {
            return
        }
        SessionManager.setUserInfo(userInfo, true)
        saveLoginUser(userInfo)
    }


    private fun onLoginEvent(t: LoginStateEvent) {
        when (t) {
            is LoginStateEvent.CloseEvent -> {
                saveUserInfo(t.result)
            }
            else -> {}
        }
    }


    fun saveLoginUser(userInfo: BaseUserInfo?) {
        if (userInfo != null) {
            SessionManager.setUserInfo(userInfo, true)
            hasLoggedIn = true
        }
    }
}
