/*
 * Supplies Google credentials to the shared login flow, sending the id token from setIdToken under
 * id_token.
 */
package auth.login

class GoogleLogin : ThirdPartLogin() {
    override val platformName: String
        get() = "Google"
    /**
     * No login type is set, so null reaches loginWithPlatform.
     */
    override val loginType: String?
        get() = null
    private var idToken: String? = null

    override val loginParams: Map<String, String>
        get() {
            val idToken = this.idToken ?: return LinkedHashMap()
            return mapOf("id_token" to idToken)
        }

    override val platformId: Int
        get() = 10

    /**
     * 设置idToken
     *
     * @param idToken idToken
     */
    fun setIdToken(idToken: String) {
        this.idToken = idToken
    }
}
