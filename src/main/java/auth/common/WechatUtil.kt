package auth.common

import android.content.Context
import android.content.pm.PackageManager

object WechatUtil {
    /** Whether the WeChat app is installed. */
    fun isWechatInstalled(context: Context?): Boolean {
        context ?: return false
        return try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
