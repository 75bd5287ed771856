package app.login3

import android.app.Activity
import android.content.Intent
import auth.login.FacebookLogin
import com.pelnemex.common.logger.Logger
import com.facebook.g_2
import com.facebook.k_2
import com.facebook.login.j_2
import com.facebook.m_2

object FacebookLoginManager : BaseLoginManager<FacebookLogin>(FacebookLogin()) {

    private var accessToken: String? = null
    private lateinit var facebookCallback: g_2

    /**
     * This runs once, on first access to the object, so the callback is registered a single time.
     */
    init {
        initFacebookCallback()
    }

    private fun initFacebookCallback() {
        // It is assigned before the try, so setOnActivityResult can still use it if the
        // registration below throws.
        facebookCallback = g_2.a_2.a()
        try {
            com.facebook.login.i_2.e().t(
                facebookCallback,
                FacebookLoginCallback()
            );
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FacebookLoginCallback : k_2<j_2> {
        /**
         * A missing token anywhere in the chain is reported as an account-null failure, not as a
         * cancel.
         */
        override fun b(result: j_2?) {
            result?.a()?.q()?.let { token ->
                setAccessToken(token)
                startAuthLogin()
            } ?: doOnAccountIsNullCallback()
        }

        override fun a(error: m_2) {
            doOnFailureCallback(error.toString(), error.message)
        }

        override fun onCancel() {
            doOnCancelCallback()
        }
    }

    override fun doPlatformLogin(activity: Activity) {
        com.facebook.login.i_2.e().p()
        com.facebook.login.i_2.e()
            .o(activity, listOf("public_profile"))
    }

    /**
     * Every forwarded result reaches facebookCallback whatever its request code. Errors are logged
     * and swallowed.
     */
    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            facebookCallback.a(requestCode, resultCode, data)
        } catch (e: Exception) {
            Logger.e(
                e,
                "FacebookLoginManager setOnActivityResult error 没接入facebook的就不用管"
            )
        }
    }

    /**
     * A null token and an empty token both fail the check.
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
