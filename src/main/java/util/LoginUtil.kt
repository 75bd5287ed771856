package util

import account.AccountSettings
import android.content.Context
import app.login2.isMainland2

object LoginUtil {
    /**
     * Carrier one-key login is offered on the mainland when enabled in AccountSettings.
     */
    fun isLoginSupported(context: Context): Boolean =
        isMainland2(context) && AccountSettings.getInstance().isOneKeyLoginEnabled()
}
