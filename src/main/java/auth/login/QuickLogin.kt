/*
 * Supplies one-key login credentials to the shared login flow, sending the token from setToken
 * together with fixed region and country code values.
 */
package auth.login

import config.LoginConfig
import java.util.UUID

class QuickLogin : ThirdPartLogin() {
    override val platformName: String
        get() = "quickLogin"
    override val loginType: String
        get() = LoginConfig.LoginType.QUICK_LOGIN
    private var token: String? = null

    override val loginParams: Map<String, String>
        get() {
            val token = this.token ?: return LinkedHashMap()
            // outId is a fresh random UUID on every read of loginParams, so two reads give
            // different maps.
            return mapOf(
                "token" to token,
                "region" to "CN",
                "country_code" to "+86",
                "outId" to UUID.randomUUID().toString()
            )
        }

    override val platformId: Int
        get() = 24

    /**
     * 设置token
     *
     * @param token token
     */
    fun setToken(token: String) {
        this.token = token
    }

}
