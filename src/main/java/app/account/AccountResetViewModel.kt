/*
 * Runs a password reset by email or by phone. The check methods return 1 when input passes, or a
 * negative error code. The reset methods then send a request together with the two LiveData
 * objects. Observers added in init pass each posted user info to LoginResponseParser and log each
 * error state through LoginLogger. resetType is set before each request, so these handlers tag
 * their output with the reset path in use.
 */
package app.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import request.AccountRequestFactory
import app.base.AccountViewModel
import app.login.LoginLogger
import app.login2.LoginResponseParser
import app.login2.isValidPhone
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.StringUtil
import com.zhy.http.okhttp.model.State

class AccountResetViewModel(private val app: Application) : AccountViewModel(app) {
    /**
     * Stays empty until resetByEmail or resetByPhone runs; the observers read it later, so output
     * is tagged with the most recently started reset.
     */
    private var resetType = ""

    val userInfoLiveData = MutableLiveData<BaseUserInfo>()

    val stateLiveData = MutableLiveData<State>()

    init {
        // observeForever needs no lifecycle owner, so these observers fire whether or not a screen
        // is active.
        userInfoLiveData.observeForever { loginResponse ->
            saveUserInfo(loginResponse)
        }

        stateLiveData.observeForever { state ->
            // 处理状态变化
            logApiError(state)
        }
    }

    private fun logApiError(state: State?) {
        // Only error states are logged; any other state is ignored here.
        if (state is State.Error) {
            val status = state.status.toString()
            // A null message is logged as an empty string.
            val errorMessage = state.errorMessage ?: ""
            val httpResponseCode = state.httpResponseCode.toString()
            LoginLogger.logLoginFailure(
                "AccountResetViewModel",
                resetType,
                "api error",
                status,
                errorMessage,
                httpResponseCode
            )
        }
    }

    /**
     * 校验邮箱重置的输入，通过返回1，否则返回负数错误码
     */
    fun checkEmailInput(email: String, captcha: String, password: String): Int {
        if (email.isEmpty()) {
            return -1
        } else if (!StringUtil.isEmail(email)) {
            return -2
        } else if (captcha.isEmpty()) {
            return -3
        } else if (!checkCaptcha(captcha)) {
            return -5
        } else if (password.isEmpty()) {
            return -4
        }

        return 1
    }

    /**
     * Uses the same codes and order as checkEmailInput, with the phone format check as -2.
     */
    fun checkPhoneInput(phone: String, captcha: String, password: String): Int {
        if (phone.isEmpty()) {
            return -1
        } else if (!phone.isValidPhone()) {
            return -2
        } else if (captcha.isEmpty()) {
            return -3
        } else if (!checkCaptcha(captcha)) {
            return -5
        } else if (password.isEmpty()) {
            return -4
        }

        return 1
    }

    /**
     * 根据邮箱重置
     */
    fun resetByEmail(email: String, pwd: String, captcha: String) {
        // 重置
        resetType = "emailForReset"
        AccountRequestFactory.userApi().resetPasswordByEmail(email, pwd, captcha, userInfoLiveData, stateLiveData)
    }

    /**
     * 根据手机号重置
     */
    fun resetByPhone(telephone: String, pwd: String, captcha: String, regionCode: Int) {
        // 重置
        resetType = "phoneForReset"
        AccountRequestFactory.userApi().resetPasswordByPhone(telephone, pwd, captcha, regionCode, userInfoLiveData, stateLiveData)
    }

    private fun saveUserInfo(info: BaseUserInfo) {
        val context = app.applicationContext
        // The class-name constant and resetType tell the parser where this user info came from.
        LoginResponseParser.handleLoginResponse(context, ACCOUNT_RESET_VIEW_MODEL, resetType, info)
    }

    private fun checkCaptcha(captcha: String): Boolean {
        // Both StringUtil's captcha check and an exact length of 4 must hold, so "12345" fails on
        // length alone.
        return StringUtil.isValidCaptcha(captcha) && captcha.length == 4
    }

    companion object {
        private const val ACCOUNT_RESET_VIEW_MODEL = "AccountResetViewModel"
    }
}
