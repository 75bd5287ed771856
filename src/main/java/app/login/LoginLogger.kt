package app.login

import android.util.Log
import app.account.AccountSettings
import app.account.api.LoginStateEvent
import app.event.AccountReporter
import app.event.LoginStateBus
import com.pelnemex.common.event.LiveEventBus

/**
 * Report calls run only when reporting is enabled in AccountSettings, but the bus posts always
 * happen.
 */
object LoginLogger {
    fun logLoginSuccess(TAG: String, loginMethod: String, isRegister: Boolean) {
        Log.d(TAG, "loginSuccessLog loginMethod=$loginMethod")
        if (AccountSettings.getInstance().isReportEnabled()) {
            AccountReporter.reportSuccess(loginMethod, isRegister)
        }
        if (isRegister) {
            val map = mutableMapOf<String, Any>()
            // Fires only for registrations, whatever the report setting, and carries an empty map.
            LiveEventBus.get().with("flyer_conversion_registration").postValue(map)
        }
    }

    fun logLoginFailure(
        TAG: String,
        loginMethod: String,
        logMessage: String,
        code: String,
        networkMessage: String,
        responseCode: String
    ) {
        Log.d(TAG, "loginFailLog loginMethod=$loginMethod, cause=$logMessage code:${code} networkMessage:${networkMessage} responseCode:${responseCode}")
        if (AccountSettings.getInstance().isReportEnabled()) {
            AccountReporter.reportFailure(loginMethod, logMessage, code)
        }
        // Observers get the failure even when reporting is off; the reporter only receives method,
        // message and code.
        LoginStateBus.post(LoginStateEvent.Failure(responseCode, code, networkMessage, loginMethod))
    }
}
