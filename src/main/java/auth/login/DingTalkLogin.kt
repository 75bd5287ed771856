/*
 * Supplies DingTalk credentials to the shared login flow, sending the code from setCode as the
 * only login parameter.
 */
package auth.login

import config.LoginConfig

class DingTalkLogin : ThirdPartLogin() {
    override val platformName: String
        get() = "dingDing"
    private var code: String? = null

    override val loginParams: Map<String, String>
        get() {
            // Until setCode is called, an empty map is returned and no error is raised.
            val code = this.code ?: return LinkedHashMap()
            return mapOf("code" to code)
        }

    override val platformId: Int
        get() = 9

    override val loginType: String
        get() = LoginConfig.LoginType.DING_TALK

    /**
     * 设置code
     *
     * @param code code
     */
    fun setCode(code: String) {
        this.code = code
    }
}
