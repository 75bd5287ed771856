package authsupport

import android.content.Context
import android.content.pm.PackageManager
import auth.common.WechatUtil
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import auth.common.AuthConfig

/**
 * Whether the sign-in apps are installed, so their login icons are shown.
 */
object ThirdPartyAppChecker {
    fun isWechatInstalled(context: Context?) = WechatUtil.isWechatInstalled(context)

    fun isDingtalkInstalled(context: Context?): Boolean {
        context ?: return false
        return DDShareApiFactory.createDDShareApi(context, AuthConfig.Keys.dingTalkAppId, false).isDDAppInstalled
    }

    fun isQqInstalled(context: Context?): Boolean {
        context ?: return false
        return try {
            context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
