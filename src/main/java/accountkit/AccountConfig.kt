package accountkit

import app.login2.isMainland2

/**
 * Which login methods and pages the account screens offer.
 */
object AccountConfig {
    @JvmStatic fun isPhoneOnlyLogin() = false
    @JvmStatic fun isEmailAccount() = !isMainland2()
    @JvmStatic fun isThirdLoginEnabled() = true
    @JvmStatic fun isThirdPartyLoginEnabled() = isThirdLoginEnabled()
    @JvmStatic fun isWechatLoginEnabled() = true
    @JvmStatic fun isQqLoginEnabled() = true
    @JvmStatic fun isDingtalkLoginEnabled() = true
    @JvmStatic fun isPhoneHidden() = false
    @JvmStatic fun isEmailHidden() = false
    /** The login screen closes once a login succeeds. */
    @JvmStatic fun shouldFinishWithAnimation() = true
    @JvmStatic fun isEnThirdBindEnabled() = true
    @JvmStatic fun isCNThirdBindEnabled() = true
}
