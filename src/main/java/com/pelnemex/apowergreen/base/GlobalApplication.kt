package com.pelnemex.apowergreen.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.login2.OneKeyLogin
import app.manager.WxBehaviorManager
import com.blankj.utilcode.util.ActivityUtils
import server.facade.ServerFacadeApplication

/**
 * The app's Application (manifest android:name). Its companion hands the one instance to every
 * caller under the names they use.
 */
class GlobalApplication : Hilt_GlobalApplication() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var app: GlobalApplication

        @get:JvmName("instance")
        val instance: GlobalApplication get() = app

        @JvmStatic
        fun getInstance(): GlobalApplication = app

        @get:JvmName("context")
        val context: Context get() = app

        @JvmStatic
        fun getContext(): Context = app

        @get:JvmName("appContext")
        val appContext: Context get() = app

        @JvmStatic
        fun getAppContext(): Context = app

        @JvmStatic
        fun getApp(): Application = app

        @JvmStatic
        fun getGlobalContext(): Context = app

        /** Called once the user has accepted the privacy policy. */
        @JvmStatic
        fun onPrivacyAgree() {
        }

        /** Without consent the app does not go on: every screen is closed. */
        @JvmStatic
        fun onPrivacyDisagree() {
            ActivityUtils.finishAllActivities()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        app = this
    }

    override fun initAfterAgreePrivacy() {
        super.initAfterAgreePrivacy()
        WxBehaviorManager.init(this)
        OneKeyLogin.initSdk(this)
    }
}
