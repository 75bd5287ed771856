package request

import app.account.api.BindApi
import app.account.api.CaptchaApi
import app.account.api.LoginApi
import app.account.api.PasswordApi
import app.account.api.RegisterApi
import app.account.api.UnregisterApi

/**
 * A fresh API object per request, so per-request state (scene, token, type) never leaks.
 */
object AccountRequestFactory {
    fun loginApi() = LoginApi()
    fun getLoginApi() = loginApi()
    fun registerApi() = RegisterApi()
    fun captchaApi() = CaptchaApi()
    fun bindApi() = BindApi()
    fun userApi() = PasswordApi()
    fun tokenLoginApi() = UnregisterApi()
}
