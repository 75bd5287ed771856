package com.pelnemex.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Runtime permission checks. */
object PermissionsChecker {

    /** True when [permission] is not granted (or there is no context to ask). */
    @JvmStatic
    fun lacksPermission(context: Context?, permission: String): Boolean =
        context == null || runtimePermissions(permission).any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

    /**
     * The permissions that stand for [permission] on this Android version: from Android 13 the
     * storage permission is no longer granted and reading the user's pictures and videos needs
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO instead.
     */
    @JvmStatic
    fun runtimePermissions(permission: String): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(permission)
        }
}
