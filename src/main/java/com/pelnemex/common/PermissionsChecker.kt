package com.pelnemex.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime permission checks. */
object PermissionsChecker {

    /** True when [permission] is not granted (or there is no context to ask). */
    @JvmStatic
    fun lacksPermission(context: Context?, permission: String): Boolean =
        context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
}
