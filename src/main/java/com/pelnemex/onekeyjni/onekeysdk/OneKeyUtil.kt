/*
 * A thin wrapper over WXOneKeyLoginManager. initSDK initialises it without a callback and starts a
 * preparation step right away. start prepares again, then either starts login and calls doSuc on
 * success, or calls doFail on any failure code.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application

class OneKeyUtil {
    fun initSDK(application: Application) {
        WXOneKeyLoginManager.init(application, null)
        WXOneKeyLoginManager.loginPrepare()
    }
    fun start(act: Activity, doSuc: ( () -> Unit), doFail:(( ) -> Unit) ){
        WXOneKeyLoginManager.loginPrepare(object : OneKeyLoginCallback {
            override fun onSuccess(result: String) {
                WXOneKeyLoginManager.startLogin(act!!)
                doSuc.invoke()
            }

            override fun onFailure(code: Int, errorMessage: String?) {
                doFail.invoke()
            }
        })
    }

}
