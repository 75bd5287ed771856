package com.pelnemex.common.function

import android.content.Context
import android.content.pm.PackageManager

/** Facts about the installed app. */
object DeviceInfoUtil {

    /** The manifest <application> meta-data value for [key], or null. */
    @JvmStatic
    fun getAppMetaData(context: Context?, key: String): String? {
        context ?: return null
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    @JvmStatic
    fun getVersionName(context: Context?): String {
        context ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
