package app.util

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.pelnemex.common.PermissionsChecker

/**
 * Asks for one runtime permission: true when it is already granted; otherwise the system request
 * is started (its result arrives in the caller's onRequestPermissionsResult) and false is
 * returned. [spKey] records that the permission has been asked for once.
 */
object PermissionUtil {
    const val REQUEST_CODE = 0x101

    @JvmStatic
    val instance: PermissionUtil
        get() = this

    @JvmStatic
    fun requestPermission(activity: Activity?, permission: String, spKey: String): Boolean {
        activity ?: return false
        if (!PermissionsChecker.lacksPermission(activity, permission)) return true
        SPUtils.getInstance().put(spKey, true)
        ActivityCompat.requestPermissions(activity, PermissionsChecker.runtimePermissions(permission), REQUEST_CODE)
        return false
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun requestFragmentPermission(fragment: Fragment, permission: String, spKey: String): Boolean {
        val context = fragment.context ?: return false
        if (!PermissionsChecker.lacksPermission(context, permission)) return true
        SPUtils.getInstance().put(spKey, true)
        fragment.requestPermissions(PermissionsChecker.runtimePermissions(permission), REQUEST_CODE)
        return false
    }
}
