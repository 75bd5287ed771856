package com.pelnemex.common

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import java.io.File

/** Installing a downloaded update package. */
object GooglePlayUtil {

    /** Opens the system installer for [apk] (through utilcode's file provider). */
    @JvmStatic
    fun installApk(context: Context?, apk: File) {
        if (context == null || !apk.exists()) return
        AppUtils.installApp(apk)
    }
}
