/*
 * Shared flow for third-party logins: startLogin marks a login as in progress and lets the
 * subclass open the platform's screen. When the platform answers, subclasses call startAuthLogin,
 * which hands the stored credential to the wrapped authLogin or reports an account-null failure.
 */
package app.login3

import android.app.Activity
import android.content.Intent
import android.util.Log
import auth.login.ThirdPartLogin

abstract class BaseLoginManager<T : ThirdPartLogin>(val authLogin: T) {

    /**
     * Set by startLogin. LoginResultDispatcher forwards activity results only while it is true,
     * and clears it afterwards.
     */
    var logining = false

    fun doOnFailureCallback(response: String?, errMessage: String?) {
        Log.d("WXBaseLoginManager", "doOnFailureCallback response:$response")
        authLogin.reportSdkError(response, errMessage)
    }

    fun startAuthLogin() {
        Log.d("WXBaseLoginManager", "startAuthLogin")
        if (setAndCheckAuthLoginParam(authLogin)) {
            authLogin.login()
        } else {
            doOnAccountIsNullCallback()
        }
    }

    fun startLogin(activity: Activity) {
        if (activity.isFinishing) return

        logining = true
        doPlatformLogin(activity)
    }

    fun doOnAccountIsNullCallback() {
        doOnFailureCallback("AccountIsNull", "get sdk account is null")
    }

    fun doOnCancelCallback() {
        authLogin.reportResult()
    }

    abstract fun setAndCheckAuthLoginParam(authLogin: T): Boolean

    abstract fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    abstract fun doPlatformLogin(activity: Activity)

    abstract fun getLoginMethod(): String
}
