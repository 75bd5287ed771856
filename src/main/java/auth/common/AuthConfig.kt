package auth.common

/**
 * Client ids of the sign-in SDKs, from the manifest meta-data "wechatAppId", "dingTalkAppId" and
 * "googleClientId" (empty when absent).
 */
object AuthConfig {
    object Keys {
        val wechatAppId: String get() = meta("wechatAppId")
        val dingTalkAppId: String get() = meta("dingTalkAppId")
        val googleClientId: String get() = meta("googleClientId")

        private fun meta(key: String): String {
            val ctx = account.AccountSettings.getContext()
            val info = ctx.packageManager.getApplicationInfo(ctx.packageName, android.content.pm.PackageManager.GET_META_DATA)
            return info.metaData?.get(key)?.toString() ?: ""
        }
    }
}
