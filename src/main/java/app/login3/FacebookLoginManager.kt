/*
 * Runs Facebook login through the SDK's LoginManager. A CallbackManager is created and registered
 * once, when the object initializes. doPlatformLogin logs out and asks for public_profile, and
 * setOnActivityResult feeds activity results into that CallbackManager. The registered
 * FacebookLoginCallback stores the access token on success and continues through startAuthLogin,
 * or reports a cancel or a failure.
 */
package app.login3

import android.app.Activity
import android.content.Intent
import auth.login.FacebookLogin
import com.pelnemex.common.logger.Logger
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

object FacebookLoginManager : BaseLoginManager<FacebookLogin>(FacebookLogin()) {

    private var accessToken: String? = null
    private lateinit var facebookCallback: CallbackManager

    /**
     * Registration must happen before any result reaches setOnActivityResult, because
     * facebookCallback is lateinit.
     */
    init {
        initFacebookCallback()
    }

    private fun initFacebookCallback() {
        facebookCallback = CallbackManager.Factory.create()
        try {
            LoginManager.getInstance().registerCallback(
                facebookCallback,
                FacebookLoginCallback()
            );
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FacebookLoginCallback : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            // A missing token goes straight to the account-null failure instead of startAuthLogin.
            result?.accessToken?.token?.let { token ->
                setAccessToken(token)
                startAuthLogin()
            } ?: doOnAccountIsNullCallback()
        }

        override fun onError(error: FacebookException) {
            doOnFailureCallback(error.toString(), error.message)
        }

        override fun onCancel() {
            doOnCancelCallback()
        }
    }

    override fun doPlatformLogin(activity: Activity) {
        // Logging out first drops any current session before a new login starts.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance()
            .logInWithReadPermissions(activity, listOf("public_profile"))
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            facebookCallback.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            Logger.e(
                e,
                "FacebookLoginManager setOnActivityResult error 没接入facebook的就不用管"
            )
        }
    }

    /**
     * An empty token counts as missing, so startAuthLogin reports account-null.
     */
    override fun setAndCheckAuthLoginParam(authLogin: FacebookLogin): Boolean {
        return accessToken?.run {
            if (this.isNotEmpty()) {
                authLogin.setAccessToken(this)
                true
            } else {
                false
            }
        } ?: false
    }

    override fun getLoginMethod(): String {
        return "Facebook"
    }

    fun setAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }
}
