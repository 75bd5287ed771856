/*
 * Keeps an account name and secret in memory; both start as null.
 */
package app.account

import android.app.Application
import app.base.AccountViewModel

/**
 * 对账号和凭据进行简单保存的 ViewModel
 */
class CredentialViewModel(app: Application) : AccountViewModel(app) {
    var accountName: String? = null
    var accountSecret: String? = null
}
