/*
 * An androidx.startup initializer runs the shared CommonApplication setup when the app starts and
 * returns its singleton.
 */
package com.pelnemex.common

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.pelnemex.common.logger.Logger

/**
 * 通用组件初始化
 */
class CommonInitializer : Initializer<CommonApplication> {

    /**
     * 初始化操作
     * @param context Context
     * @return CommonApplication
     */
    override fun create(context: Context): CommonApplication {
        // The safe cast means a context without an Application skips setup, and the singleton is
        // returned uninitialised.
        val application = context.applicationContext as? Application
        return if (application != null) {
            // applicationOnCreate runs before init(), whose result create returns.
            CommonApplication.getInstance().applicationOnCreate(application)
                .init()
        } else {
            Logger.e("CommonInitializer create error: context as Application error!!")
            CommonApplication.getInstance()
        }
    }

    /**
     * 此组件依赖的其他初始化组件（无）
     * @return List<Class<out Initializer<*>>>
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means startup runs no other initializer first.
        return ArrayList<Class<out Initializer<*>>>()
    }
}
