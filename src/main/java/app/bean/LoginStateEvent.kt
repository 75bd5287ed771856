package app.bean

import com.pelnemex.account.bean.BaseUserInfo

/**
 * Events of the login state channel ([app.event.LoginStateBus]).
 */
sealed class LoginStateEvent {
    class Loading(val platform: String) : LoginStateEvent()
    class Failure(val responseCode: String, val code: String, val message: String, val method: String) : LoginStateEvent()
    class CloseEvent(val result: BaseUserInfo, val provider: String) : LoginStateEvent()
    class CancelEvent(val cancel: Boolean, val method: String) : LoginStateEvent()
    class LoginResult(val state: Boolean, val platform: String) : LoginStateEvent()
    class Event(val state: Boolean, val method: String) : LoginStateEvent()
}
