package com.pelnemex.common

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * Holder of the application context for the common library; [CommonInitializer] (or the
 * application itself) hands it the Application before anything in this library is used.
 */
class CommonApplication private constructor() {

    private var application: Application? = null
    private var initialized = false

    fun applicationOnCreate(app: Application): CommonApplication {
        application = app
        return this
    }

    /** Sets up the libraries the common helpers rely on; runs once. */
    @Synchronized
    fun init(): CommonApplication {
        val app = application ?: return this
        if (!initialized) {
            initialized = true
            Utils.init(app)
        }
        return this
    }

    companion object {
        private val INSTANCE = CommonApplication()

        @JvmStatic
        fun getInstance(): CommonApplication = INSTANCE

        @JvmStatic
        fun getContext(): Context = INSTANCE.application
            ?: throw IllegalStateException("CommonApplication is not initialised")
    }
}
