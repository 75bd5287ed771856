/*
 * Logs a user in with a password or a captcha. Each call first records a login type label, then
 * asks loginApi to fill userInfoLiveData or stateLiveData. Observers registered in init pass each
 * delivered user info to LoginResponseParser with that label, which saves it and reports success.
 * They also log failures under the same label.
 */
package app.account

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.base.AccountViewModel
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.StringUtil
import com.zhy.http.okhttp.model.State
import app.login.LoginLogger
import app.login2.LoginResponseParser
import request.AccountRequestFactory

class AccountLoginViewModel(private val app: Application) : AccountViewModel(app) {

    val userInfoLiveData = MutableLiveData<BaseUserInfo>()
    val stateLiveData = MutableLiveData<State>()

    private var loginType: String = ""   // 登录类型 -- 用于后面埋点上报使用

    init {
        // Runs on the main thread for every user info the request posts; loginType is read here,
        // so it reflects the most recent login call.
        userInfoLiveData.observeForever { userInfo ->
            Log.d("test",  "AccountLoginViewModel observeForever:${userInfo}")
            // 保存用户信息，并上报登录成功埋点
            LoginResponseParser.handleLoginResponse(
                app.applicationContext,
                "AccountLoginViewModel",
                loginType,
                userInfo
            )
        }
        stateLiveData.observeForever { state ->
            if (state is State.Error) {
                LoginLogger.logLoginFailure(
                    pageName = "AccountLoginViewModel",
                    loginType = loginType,
                    errorMessage = "api error",
                    errorCode = state.status.toString(),
                    detailedError = state.errorMessage ?: "",
                    httpCode = state.httpResponseCode.toString()
                )
            }
        }
    }

    fun loginWithPassword(account: String, password: String) {
        // For example, an account that StringUtil.isPhone accepts is labelled "password", and any
        // other account is labelled "mailbox".
        loginType = resolveLoginType(account)
        AccountRequestFactory.loginApi()
            .loginWithAccount(account, password, userInfoLiveData, stateLiveData)
    }

    fun loginWithCode(countryCode: String, phone: String, captcha: String) {
        // Captcha login always uses this fixed label, whatever the phone number.
        loginType = "Verification code"
        AccountRequestFactory.loginApi()
            .loginWithCaptcha(countryCode, phone, captcha, userInfoLiveData, stateLiveData)
    }

    /**
     * 根据用户输入判断登录类型（密码登录区分邮箱/手机号登录）
     */
    private fun resolveLoginType(singIn: String): String {
        return if (StringUtil.isPhone(singIn)) {
            "password"
        } else {
            "mailbox"
        }
    }
}
