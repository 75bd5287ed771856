/*
 * Supplies QQ credentials to the shared login flow: setCredentials stores four values, and
 * loginParams turns whichever are set into the request parameters.
 */
package auth.login

class QqLogin : ThirdPartLogin() {
    override val platformName: String
        get() = "QQ"
    override val loginType: String?
        get() = null
    private var accessToken: String? = null
    private var appId: String? = null
    private var unionId: String? = null
    private var openId: String? = null
    override val loginParams: Map<String, String>
        get() {
            // A LinkedHashMap keeps insertion order, so the keys come out as access_token, appid,
            // openid, unionid; unset values are left out.
            val loginParams: MutableMap<String, String> = LinkedHashMap()
            accessToken?.let { loginParams["access_token"] = it }
            appId?.let { loginParams["appid"] = it }
            openId?.let { loginParams["openid"] = it }
            unionId?.let { loginParams["unionid"] = it }
            return loginParams
        }

    override val platformId: Int
        get() = 5

    /**
     * 设置相关的请求参数
     *
     * @param accessToken accessToken
     * @param appId       appId
     * @param unionId     unionId
     * @param openId      openId
     */
    fun setCredentials(
        accessToken: String,
        appId: String,
        unionId: String,
        openId: String
    ) {
        // The parameter list puts unionId before openId, and each value is assigned by name, so
        // callers must pass them in that order.
        this.accessToken = accessToken
        this.appId = appId
        this.openId = openId
        this.unionId = unionId
    }

}
