package auth.common

import account.AccountSettings
import com.pelnemex.apowergreen.R

/**
 * Client ids of the sign-in SDKs (res/values/config_acct.xml).
 */
object AuthConfig {
    object Keys {
        val wechatAppId: String get() = AccountSettings.getContext().getString(R.string.wxaccount_wechat_app_id)
        val dingTalkAppId: String get() = AccountSettings.getContext().getString(R.string.wxaccount_dingtalk_app_id)
        val googleClientId: String get() = AccountSettings.getContext().getString(R.string.wxaccount_google_client_id)
    }
}
