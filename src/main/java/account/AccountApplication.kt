package account

import android.content.Context
import com.pelnemex.common.business.api.AppConfig

/**
 * The account module's view of the app: its context and the product id sent to the account server.
 */
class AccountApplication private constructor() {
    val proId: String
        get() = AppConfig.meta().proId

    companion object {
        private val instance = AccountApplication()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getContext(): Context = AccountSettings.getContext()
    }
}
