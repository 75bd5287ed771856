package config

/**
 * The "account" field sent with a third-party login (the kind of credential the SDK returned).
 */
object LoginConfig {
    object LoginType {
        const val WECHAT = "code"
        const val DING_TALK = "code"
        const val FACEBOOK = "access_token"
        const val TWITTER = "access_token"
        const val QUICK_LOGIN = "token"
    }
}
