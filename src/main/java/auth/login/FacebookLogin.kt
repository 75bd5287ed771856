/*
 * Supplies Facebook credentials to the shared login flow, sending the access token given to
 * setAccessToken under the key access_token.
 */
package auth.login

import config.LoginConfig

class FacebookLogin : ThirdPartLogin() {
    private var accessToken: String? = null
    override val loginParams: Map<String, String>
        get() {
            // This is read when login runs, so setAccessToken must be called first; until then the
            // map is empty.
            val accessToken = this.accessToken ?: return LinkedHashMap()
            return mapOf("access_token" to accessToken)
        }
    override val loginType: String
        get() = LoginConfig.LoginType.FACEBOOK

    override val platformId: Int
        get() = 11

    override val platformName: String
        get() = "Facebook"

    /**
     * 设置accessToken
     *
     * @param accessToken accessToken
     */
    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

}
