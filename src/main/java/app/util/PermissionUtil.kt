package app.util

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.PermissionDialog
import com.blankj.utilcode.util.SPUtils
import com.pelnemex.common.PermissionsChecker

/**
 * Asks for one runtime permission: true when it is already granted; otherwise the system request
 * is started (its result arrives in the caller's onRequestPermissionsResult) and false is
 * returned. [spKey] records that the permission has been asked for; once the user has refused it
 * for good, the system no longer asks, so [PermissionDialog] points the user to the app's settings.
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
        val asks = PermissionsChecker.runtimePermissions(permission)
        if (SPUtils.getInstance().getBoolean(spKey) && asks.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            (activity as? FragmentActivity)?.let { showDenied(it.supportFragmentManager, permission) }
            return false
        }
        SPUtils.getInstance().put(spKey, true)
        ActivityCompat.requestPermissions(activity, asks, REQUEST_CODE)
        return false
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun requestFragmentPermission(fragment: Fragment, permission: String, spKey: String): Boolean {
        val context = fragment.context ?: return false
        if (!PermissionsChecker.lacksPermission(context, permission)) return true
        val asks = PermissionsChecker.runtimePermissions(permission)
        if (SPUtils.getInstance().getBoolean(spKey) && asks.none { fragment.shouldShowRequestPermissionRationale(it) }) {
            showDenied(fragment.parentFragmentManager, permission)
            return false
        }
        SPUtils.getInstance().put(spKey, true)
        fragment.requestPermissions(asks, REQUEST_CODE)
        return false
    }

    private fun showDenied(manager: FragmentManager, permission: String) {
        PermissionDialog().apply { setPermission(permission) }.show(manager, "PermissionDialog")
    }
}
