/*
 * Runs Twitter login with a TwitterAuthClient created when the object initializes. doPlatformLogin
 * passes a new TwitterLoginCallback to authorize, and setOnActivityResult forwards activity
 * results to the client. The callback stores the returned session and continues through
 * startAuthLogin, which hands it to TwitterLogin. If the client could not be created, both calls
 * do nothing.
 */
package app.login3

import android.app.Activity
import android.content.Intent
import android.util.Log
import auth.login.TwitterLogin
import com.pelnemex.common.isTrue
import com.pelnemex.common.logger.Logger
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

object TwitterLoginManager : BaseLoginManager<TwitterLogin>(TwitterLogin()) {

    private var twitterClient: TwitterAuthClient? = null
    private var twitterSession: TwitterSession? = null

    init {
        initTwitterClient()
    }

    /**
     * Errors from the constructor are only logged, which leaves twitterClient null.
     */
    fun initTwitterClient() {
        try {
            twitterClient = TwitterAuthClient()
        } catch (e: Exception) {
            Logger.e(e, "TwitterLoginManager init error check code!")
        }
    }

    /**
     * A null session, such as one from a success result without data, makes startAuthLogin report
     * account-null.
     */
    override fun setAndCheckAuthLoginParam(authLogin: TwitterLogin): Boolean {
        return twitterSession?.run {
            authLogin.setSession(this)
            true
        } ?: false
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            twitterClient?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            Logger.e(
                e,
                "TwitterLoginManager setOnActivityResult error 没接入的就twitter不用管"
            )
        }
    }

    override fun getLoginMethod(): String {
        return "Twitter"
    }

    fun setTwitterSession(twitterSession: TwitterSession?) {
        TwitterLoginManager.twitterSession = twitterSession
    }

    class TwitterLoginCallback : Callback<TwitterSession?>() {
        override fun failure(twitterException: TwitterException) {
            val message = "登录失败" + twitterException.message
            Log.d("TwitterLoginManager", message)
            // A cancel is recognized only by the text "canceled" in the exception message, matched
            // case-sensitively; every other failure goes to the failure callback.
            val isCancel = twitterException.message?.contains("canceled", false).isTrue()
            if (isCancel) {
                doOnCancelCallback()
            } else {
                doOnFailureCallback(twitterException.toString(), twitterException.message)
            }
        }

        override fun success(result: Result<TwitterSession?>) {
            val message = "登录成功"
            Log.d("TwitterLoginManager", message)
            val twitterSession = result.data
            // Stored in the shared field so setAndCheckAuthLoginParam can read it during
            // startAuthLogin.
            setTwitterSession(twitterSession)
            startAuthLogin()
        }
    }

    override fun doPlatformLogin(activity: Activity) {
        twitterClient?.authorize(activity, TwitterLoginCallback())
    }
}
