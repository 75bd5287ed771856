/*
 * Binds an email address or a phone number to an account and reports the outcome through two
 * LiveData fields. Each public bind call first records bindType, then moves the request onto a
 * short-lived pool thread. On that thread, a guard allows only one request at a time before the
 * API call fills userLiveData or stateLiveData. Observers registered in init log success or
 * failure under the recorded bindType, and they release the in-flight flag once the state leaves
 * Loading.
 */
package app.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.AccountViewModel
import com.pelnemex.account.bean.BaseUser
import com.pelnemex.common.Thread.ThreadManager
import com.zhy.http.okhttp.model.State
import app.login.LoginLogger
import request.AccountRequestFactory
import java.util.concurrent.atomic.AtomicBoolean

class AccountBindViewModel(private val app: Application) : AccountViewModel(app) {

    val userLiveData = MutableLiveData<BaseUser>()
    val stateLiveData = MutableLiveData<State>()

    /**
     * Set by compareAndSet in the workers and cleared by the state observer. It covers the gap
     * after postValue, because stateLiveData.value does not show Loading until the main thread
     * delivers it.
     */
    private val bindInFlight = AtomicBoolean(false)

    /**
     * 记录当前的绑定方式（邮箱、手机号）
     */
    private var bindType: String = ""   // bindEmail, bindPhone

    init {
        userLiveData.observeForever { 
            // 绑定成功
            LoginLogger.logLoginSuccess("AccountBindViewModel", bindType, false)
        }
        stateLiveData.observeForever { state ->
            if (state !is State.Loading) bindInFlight.set(false)
            if (state is State.Error) {
                LoginLogger.logLoginFailure(
                    pageName = "AccountBindViewModel",
                    loginType = bindType,
                    errorMessage = "api error",
                    errorCode = state.status.toString(),
                    detailedError = state.errorMessage ?: "",
                    httpCode = state.httpResponseCode.toString()
                )
            }
        }
    }

    /**
     * 判断当前绑定类型是否为手机号绑定
     */
    val isBindPhone: Boolean
        get() = bindType == "bindPhone"

    /**
     * 邮箱绑定
     * @param email 输入的邮箱
     * @param region 地区
     */
    fun bindEmail(userId: String, token: String, email: String, region: String) {
        // Set on the caller's thread before the pool task runs, so the log labels match this
        // request.
        bindType = "bindEmail"
        ThreadManager.getShortPool().execute {
            doBindEmail(token, userId, email, region)
        }
    }

    /**
     * 手机号绑定
     * @param telephone 电话号码
     * @param countryCode 国家代码
     * @param captcha 验证码
     * @param region 地区
     */
    fun bindPhone(userId: String, token: String, telephone: String, countryCode: String, captcha: String, region: String) {
        bindType = "bindPhone"
        ThreadManager.getShortPool().execute {
            doBindPhone(token, userId, telephone, countryCode, captcha, region)
        }
    }

    private fun doBindEmail(token: String, userId: String, email: String, region: String) {
        // Both checks must pass. The Loading value stops a repeat after delivery, and the atomic
        // flag stops a second task that arrives before the posted Loading is delivered.
        if (stateLiveData.value is State.Loading || !bindInFlight.compareAndSet(false, true)) return
        stateLiveData.postValue(State.loading())

        AccountRequestFactory.bindApi().setToken(token).fetchContactInfo(
            userId, email, region, userLiveData, stateLiveData
        )
    }

    private fun doBindPhone(token: String, userId: String, telephone: String, countryCode: String, captcha: String, region: String) {
        if (stateLiveData.value is State.Loading || !bindInFlight.compareAndSet(false, true)) return
        stateLiveData.postValue(State.loading())

        AccountRequestFactory.bindApi().setToken(token).updateContactInfo(
            userId, telephone, countryCode, captcha, region, userLiveData, stateLiveData
        )
    }
}
