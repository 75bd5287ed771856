/*
 * Runs Google sign-in. The options are built when the object initializes and request an ID token
 * for the configured client id plus the email. doPlatformLogin signs the client out and then
 * starts the sign-in activity with request code 100, and setOnActivityResult reads the account
 * from that result. The account's ID token is stored in idToken and passed to GoogleLogin through
 * startAuthLogin. API exceptions become cancel or failure callbacks.
 */
package app.login3

import android.app.Activity
import android.content.Intent
import auth.common.AuthConfig
import auth.login.GoogleLogin
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object GoogleLoginManager : BaseLoginManager<GoogleLogin>(GoogleLogin()) {

    private lateinit var signInOptions: GoogleSignInOptions
    private var idToken: String? = null

    init {
        initSignInOptions()
    }

    private fun launchSignIn(
        googleSignInClient: GoogleSignInClient,
        activity: Activity,
        task: Task<*>
    ) {
        //start login
        val signInIntent = googleSignInClient.signInIntent
        // Request code 100 must match the check in setOnActivityResult, or the result is ignored
        // there.
        activity.startActivityForResult(signInIntent, 100)
    }

    private fun initSignInOptions() {
        signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(AuthConfig.Keys.googleClientId)
            .requestEmail()
            .build()
    }

    /**
     * Rejects a null or empty ID token, so startAuthLogin reports account-null in that case.
     */
    override fun setAndCheckAuthLoginParam(authLogin: GoogleLogin): Boolean {
        return idToken?.run {
            if (this.isNotEmpty()) {
                authLogin.setIdToken(this)
                true
            } else {
                false
            }
        } ?: false
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are dropped without a callback, though the
        // dispatcher still clears logining.
        if (requestCode == 100) {
            var account: GoogleSignInAccount? = null
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // getResult throws ApiException when sign-in did not succeed, and the status code
                // in the catch below picks between cancel and failure.
                account = task.getResult(ApiException::class.java)
            } catch (e: ApiException) {
                e.printStackTrace()
                if (e.statusCode == 12501) {
                    // 用户主动取消登录
                    doOnCancelCallback()
                    return
                } else {
                    doOnFailureCallback(e.statusCode.toString(), e.message)
                    return
                }
            }

            // A null account fails here directly. A null or empty id token fails later through
            // startAuthLogin. Both end as account-null failures.
            account?.run {
                this@GoogleLoginManager.idToken = getIdToken()
                startAuthLogin()
            } ?: doOnAccountIsNullCallback()
        }
    }

    override fun getLoginMethod(): String {
        return "Google"
    }

    override fun doPlatformLogin(activity: Activity) {
        // A new client is built from the shared options on each login.
        val googleSignInClient = GoogleSignIn.getClient(activity, signInOptions)

        // Sign-in is launched only from the completion listener of signOut(), so that task has finished
        // before the sign-in screen opens.
        googleSignInClient.signOut().addOnCompleteListener(activity) {
            launchSignIn(googleSignInClient, activity, it)
        }
    }
}
