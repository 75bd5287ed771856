/*
 * Registers a new account by email or by phone through registerApi, which fills userInfoLiveData
 * or stateLiveData. registerType picks the label for all reports: 1 gives "phoneForRegister" and
 * anything else gives "emailForRegister". On success, AccountSettings decides between full
 * handling through LoginResponseParser and a plain success log.
 */
package app.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.AccountViewModel
import com.pelnemex.account.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import account.AccountSettings
import app.login.LoginLogger
import app.login2.LoginResponseParser
import request.AccountRequestFactory

class AccountRegisterViewModel(private val app: Application) : AccountViewModel(app) {

    /**
     * Only the value 1 counts as phone in the label checks; null or any other number is reported
     * as email.
     */
    val registerType = MutableLiveData<Int>() // 0 --- email    1 ---tel
    val userInfoLiveData = MutableLiveData<BaseUserInfo>()
    val stateLiveData = MutableLiveData<State>()
    val countdownLiveData = MutableLiveData<Int>()
    val sentLiveData = MutableLiveData<Boolean>()

    init {
        userInfoLiveData.observeForever { userInfo ->
            // 保存用户信息，并上报注册成功埋点
            if (AccountSettings.getInstance().isNeedNotifyLoginInfoSync) {
                LoginResponseParser.handleLoginResponse(
                    app,
                    "AccountRegisterViewModel",
                    if (registerType.value == 1) "phoneForRegister" else "emailForRegister",
                    userInfo
                )
            } else {
                LoginLogger.logLoginSuccess(
                    "AccountRegisterViewModel",
                    if (registerType.value == 1) "phoneForRegister" else "emailForRegister",
                    true
                )
            }
        }
        stateLiveData.observeForever { state ->
            if (state is State.Error) {
                LoginLogger.logLoginFailure(
                    pageName = "AccountRegisterViewModel",
                    loginType = if (registerType.value == 1) "phoneForRegister" else "emailForRegister",
                    errorMessage = "api error",
                    errorCode = state.status.toString(),
                    detailedError = state.errorMessage ?: "",
                    httpCode = state.httpResponseCode.toString()
                )
            }
        }

        // 默认类型为邮箱类型
        registerType.postValue(0)
    }

    /**
     * 邮箱注册
     * @param email 邮箱地址
     * @param pwd 密码
     */
    fun registerByEmail(email: String, pwd: String, codeTicket: String?) {
        // codeTicket may be null and is passed through unchanged.
        AccountRequestFactory.registerApi()
            .registerWithEmail(email, pwd, codeTicket, userInfoLiveData, stateLiveData)
    }

    /**
     * 手机号注册
     * @param telephone 电话号码
     * @param pwd 密码
     * @param countryCode 国家码
     */
    fun registerByPhone(telephone: String, pwd: String, countryCode: Int) {
        AccountRequestFactory.registerApi()
            .registerWithPhone(telephone, pwd, countryCode, userInfoLiveData, stateLiveData)
    }
}
