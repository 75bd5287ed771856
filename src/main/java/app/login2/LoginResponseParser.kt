/*
 * Finishes a login from a BaseUserInfo by logging success and then posting a close event that
 * carries the user and the login method. A missing user detail, or any exception along the way, is
 * instead logged as a parse failure with fixed codes and shown as a login-failed toast.
 */
package app.login2

import android.content.Context
import app.account.AccountStrings
import app.event.LoginStateBus
import app.login.LoginLogger
import app.bean.LoginStateEvent
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil

object LoginResponseParser {
fun handleLoginResponse(
    context: Context,
    TAG: String,
    loginMethod: String,
    user: BaseUserInfo
) {
    try {
        val details = user.user
            ?: throw Exception("user detail is null!")

        LoginLogger.logLoginSuccess(
            TAG,
            loginMethod,
            details.created_at == details.last_login_time // 是否是第一次登录
        )

        LoginStateBus.post(LoginStateEvent.CloseEvent(user, loginMethod))
    } catch (e: Exception) {
        Logger.e(e, "$TAG parseResponse")
        LoginLogger.logLoginFailure(
            TAG, loginMethod,
            "api error",
            "10002",
            "parse user data error",
            "-998"
        )
        ToastUtil.show(context, AccountStrings.loginFailed)
    }
}
}
