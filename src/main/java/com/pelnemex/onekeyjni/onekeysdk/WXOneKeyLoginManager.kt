package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application
import auth.login.QuickLogin
import q5.a_2

/**
 * Carrier one-key login: prepares when the SIM belongs to a supported carrier, then signs in with
 * the carrier token through the account server ([QuickLogin]).
 */
object WXOneKeyLoginManager {
    private var application: Application? = null
    private val quickLogin = QuickLogin()

    fun init(application: Application, callback: OneKeyLoginCallback?) {
        this.application = application
        callback?.onSuccess(a_2.b().c(application))
    }

    fun loginPrepare(callback: OneKeyLoginCallback? = null) {
        val app = application
        val carrier = app?.let { a_2.b().c(it) } ?: "UNKNOWN"
        if (carrier == "UNKNOWN") {
            callback?.onFailure(OneKeyLoginCallback.CODE_PREPARE_ERROR, "no supported carrier")
        } else {
            callback?.onSuccess(carrier)
        }
    }

    fun startLogin(activity: Activity) {
        quickLogin.setToken(a_2.b().d(activity))
        quickLogin.login()
    }
}
