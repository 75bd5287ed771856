/*
 * Declares what a login provider offers: SDK setup, a preparation step, starting login from an
 * Activity with a b_2 UI config, and closing the login screen; the first three report through
 * OneKeyLoginCallback.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application
import w5.b_2

interface OneKeyLoginInterface {
     fun initSDK(application: Application, callback: OneKeyLoginCallback)
     fun loginPrepare(callback: OneKeyLoginCallback)
     fun startLogin(context: Activity, isNeedPrivacyCheck: Boolean, uiConfig : b_2, callback: OneKeyLoginCallback)
     fun finishActivity()
}
