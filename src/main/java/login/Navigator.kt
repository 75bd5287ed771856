package login

import android.app.Activity
import app.login2.OneKeyLogin
import com.dratalor.accountui.ui.activity.AccountLoginActivity

/**
 * Login route where carrier one-key login is supported: one-key login first, the account login
 * screen when it fails.
 */
object Navigator {
    fun startLogin(context: Activity, fromPage: String) {
        OneKeyLogin.tryOneKeyLogin(context, {}, { AccountLoginActivity.start(context) })
    }
}
