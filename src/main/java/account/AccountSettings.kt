package account

import android.content.Context
import com.pelnemex.common.CommonApplication

/**
 * Switches of the account module: event reporting, carrier one-key login, and whether a
 * registration also counts as a login.
 */
class AccountSettings private constructor() {
    var isNeedNotifyLoginInfoSync = true
    private var reportEnabled = true
    private var oneKeyLoginEnabled = true

    fun isReportEnabled() = reportEnabled

    fun isOneKeyLoginEnabled() = oneKeyLoginEnabled

    companion object {
        private val instance = AccountSettings()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getContext(): Context = CommonApplication.getContext()
    }
}
