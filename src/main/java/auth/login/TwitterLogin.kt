/*
 * Supplies Twitter credentials to the shared login flow, built from the session given to
 * setSession.
 */
package auth.login

import config.LoginConfig
import com.twitter.sdk.android.core.TwitterSession as TwitterLoginSession

class TwitterLogin : ThirdPartLogin() {
    override val platformName: String
        get() = "Twitter"
    /**
     * This is read only when loginParams is built during login, so setSession must be called
     * before login.
     */
    private var session: TwitterLoginSession? = null

    override val loginParams: Map<String, String>
        get() {
            // Any missing piece (the session, the auth token or the secret) gives an empty map
            // rather than a partial one.
            val session = this.session ?: return LinkedHashMap()
            val accessToken = session.authToken?.token ?: return LinkedHashMap()
            val accessSecret = session.authToken?.secret ?: return LinkedHashMap()
            return mapOf(
                "access_token" to accessToken,
                "access_secret" to accessSecret,
                "user_id" to session.userId.toString(),
                "user_name" to session.userName
            )
        }

    override val loginType: String
        get() = LoginConfig.LoginType.TWITTER

    override val platformId: Int
        get() = 12

    /**
     * 设置相关的请求参数
     */
    fun setSession(session: TwitterLoginSession) {
        this.session = session
    }

}
