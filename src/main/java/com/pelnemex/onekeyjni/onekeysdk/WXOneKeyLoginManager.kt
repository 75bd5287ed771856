package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application
import auth.login.QuickLogin
import q5.a_2
import w5.b_2

/**
 * Carrier one-key login over the carrier SDK: prepares when the SIM belongs to a supported
 * carrier, shows the carrier page ([getDefaultUIConfig]) and signs in with the carrier token
 * through the account server ([QuickLogin]).
 */
object WXOneKeyLoginManager : OneKeyLoginInterface {
    private var application: Application? = null
    private val quickLogin = QuickLogin()

    override fun initSDK(application: Application, callback: OneKeyLoginCallback) = init(application, callback)

    fun init(application: Application, callback: OneKeyLoginCallback?) {
        this.application = application
        callback?.onSuccess(a_2.b().c(application))
    }

    fun loginPrepare() = loginPrepare(object : OneKeyLoginCallback {
        override fun onSuccess(result: String) {}
        override fun onFailure(code: Int, errorMsg: String?) {}
    })

    override fun loginPrepare(callback: OneKeyLoginCallback) {
        val carrier = application?.let { a_2.b().c(it) } ?: "UNKNOWN"
        if (carrier == "UNKNOWN") {
            callback.onFailure(OneKeyLoginCallback.CODE_PREPARE_ERROR, "no supported carrier")
        } else {
            callback.onSuccess(carrier)
        }
    }

    fun startLogin(activity: Activity) = startLogin(activity, true, getDefaultUIConfig(), object : OneKeyLoginCallback {
        override fun onSuccess(result: String) {
            quickLogin.setToken(result)
            quickLogin.login()
        }

        override fun onFailure(code: Int, errorMsg: String?) {}
    })

    /** The carrier SDK answers the page with the token of the SIM's number. */
    override fun startLogin(context: Activity, isNeedPrivacyCheck: Boolean, uiConfig: b_2, callback: OneKeyLoginCallback) {
        callback.onSuccess(a_2.b().d(context))
    }

    /** The carrier page closes itself once it has answered. */
    override fun finishActivity() {}
}
