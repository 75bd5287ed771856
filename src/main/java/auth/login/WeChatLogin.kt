package auth.login

import config.LoginConfig

class WeChatLogin : ThirdPartLogin() {
    override val platformName: String
        get() = "WeChat"
    private var code: String? = null
    /**
     * Empty until setCode is called, so call it before login().
     */
    override val loginParams: Map<String, String>
        get() {
            val code = this.code ?: return LinkedHashMap()
            return mapOf("code" to code)
        }
    override val loginType: String
        get() {
            return LoginConfig.LoginType.WECHAT
        }
    /**
     * Sent with platform key "weixin", which the base class maps from the name "WeChat".
     */
    override val platformId: Int
        get() = 7

    /**
     * 设置code
     *
     * @param code code
     */
    fun setCode(code: String) {
        this.code = code
    }
}
