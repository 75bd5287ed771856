package com.pelnemex.common.business

import android.app.Application
import android.content.Context
import com.pelnemex.common.CommonApplication
import com.pelnemex.common.business.utils.AppStorageUtil
import com.pelnemex.common.logger.Logger
import privacy.PrivacyHelper

/**
 * Base Application of the app: holds the instance for [getInstance], sets up the common library
 * and runs [initAfterAgreePrivacy] at start when the user has already agreed to the privacy policy
 * (the splash screen calls it on first agreement).
 */
abstract class CommonBusinessApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
        CommonApplication.getInstance().applicationOnCreate(this)
    }

    override fun onCreate() {
        super.onCreate()
        CommonApplication.getInstance().init()
        if (!PrivacyHelper.needShowPrivacyDialog(this)) {
            initAfterAgreePrivacy()
        }
    }

    /** Work that needs the user's consent: the file log the feedback screen sends. */
    open fun initAfterAgreePrivacy() {
        Logger.setLogDir(AppStorageUtil.LOG_DIR)
    }

    companion object {
        private lateinit var instance: CommonBusinessApplication

        @JvmStatic
        fun getInstance(): CommonBusinessApplication = instance
    }
}
