/*
 * Passes one activity result to the QQ, Google, Facebook and Twitter managers, but only to those
 * whose logining flag is set. Each flag is cleared after forwarding, so later results are not sent
 * again.
 */
package app.login3

import android.content.Intent

object LoginResultDispatcher {
    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        QqLoginManager.apply {
            // The flag is cleared after the call, whatever the manager did with the result.
            if (logining) {
                setOnActivityResult(requestCode, resultCode, data)
                logining = false
            }
        }

        GoogleLoginManager.apply {
            if (logining) {
                setOnActivityResult(requestCode, resultCode, data)
                logining = false
            }
        }

        FacebookLoginManager.apply {
            if (logining) {
                setOnActivityResult(requestCode, resultCode, data)
                logining = false
            }
        }

        TwitterLoginManager.apply {
            if (logining) {
                setOnActivityResult(requestCode, resultCode, data)
                logining = false
            }
        }
    }
}
