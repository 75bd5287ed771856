package com.pelnemex.common

import android.os.Handler
import android.os.Looper

/** The main-thread Handler, shared. */
object HandlerUtil {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getMainHandler(): Handler = handler
}
