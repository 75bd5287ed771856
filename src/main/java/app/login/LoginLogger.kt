/*
 * Logs login outcomes to Logcat and reports them through AccountReporter when account settings
 * enable reporting. A registration success also posts a signal on LiveEventBus, and every failure
 * posts a LoginStateEvent.Failure.
 */
package app.login

import android.util.Log
import account.AccountSettings
import app.bean.LoginStateEvent
import app.event.AccountReporter
import app.event.LoginStateBus
import com.pelnemex.common.event.LiveEventBus

object LoginLogger {
    fun logLoginSuccess(TAG: String, loginMethod: String, isRegister: Boolean) {
        Log.d(TAG, "loginSuccessLog loginMethod=$loginMethod")
        if (AccountSettings.getInstance().isReportEnabled()) {
            AccountReporter.reportSuccess(loginMethod, isRegister)
        }
        // Only registrations post to the "flyer_conversion_registration" channel, and the payload
        // is an empty map, so subscribers get just the signal.
        if (isRegister) {
            val map = mutableMapOf<String, Any>()
            LiveEventBus.get().with("flyer_conversion_registration").postValue(map)
        }
    }

    fun logLoginFailure(
        pageName: String,
        loginType: String,
        errorMessage: String,
        errorCode: String,
        detailedError: String,
        httpCode: String
    ) {
        Log.d(pageName, "loginFailLog loginMethod=$loginType, cause=$errorMessage code:${errorCode} networkMessage:${detailedError} responseCode:${httpCode}")
        if (AccountSettings.getInstance().isReportEnabled()) {
            AccountReporter.reportFailure(loginType, errorMessage, errorCode)
        }
        // Posted whether or not reporting is enabled; arguments go as httpCode, errorCode,
        // detailedError, loginType, unlike this method's parameter order.
        LoginStateBus.post(LoginStateEvent.Failure(httpCode, errorCode, detailedError, loginType))
    }
}
