/*
 * Drives a third-party login for any subclass that supplies credentials, a platform id, a name and
 * a login type. login hands runLogin to a thread pool, which calls the login API with the
 * subclass's current parameters and two LiveData objects owned by this instance. Observers
 * registered at construction react to them: user info goes to LoginResponseParser, and states
 * become loading events or error handling. reportResult and reportSdkError let callers publish a
 * failed result or log an SDK-side error.
 */
package auth.login

import account.AccountSettings
import android.util.Log
import androidx.lifecycle.MutableLiveData
import request.AccountRequestFactory
import app.event.LoginStateBus
import app.login.LoginLogger
import app.login2.ErrorHandler
import app.login2.LoginResponseParser
import app.bean.LoginStateEvent
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.Thread.ThreadManager
import com.zhy.http.okhttp.model.State

abstract class ThirdPartLogin {

    // 新建、获取单线程
    private val mThreadPool: ThreadManager.ThreadPoolProxy = ThreadManager.getSinglePool("thirdPartLogin")

    abstract val loginParams: Map<String, String>
    abstract val loginType: String?
    abstract val platformId: Int
    abstract val platformName: String

    private val userInfoLiveData = MutableLiveData<BaseUserInfo>()
    private val state = MutableLiveData<State>()

    /**
     * LiveData.observeForever must be called on the main thread, so every subclass has to be
     * constructed there; these observers are not removed anywhere in this class.
     */
    init {
        userInfoLiveData.observeForever { baseUserInfo ->
            handleUserInfo(baseUserInfo)
        }

        state.observeForever { s ->
            handleState(s)
        }
    }

    /**
     * 处理状态变化
     *
     * @param state 状态
     */
    private fun handleState(state: State) {
        Log.d(TAG, "state observeForever:$state")
        // Only Loading and Error are acted on; any other State is only logged.
        if (state is State.Loading) {
            LoginStateBus.post(LoginStateEvent.Loading(platformName))
        } else if (state is State.Error) {
            Log.d(
                TAG,
                "start observer error:" + state.errorMessage + " code:" + state.httpResponseCode + " status:" + state.status
            )
            ErrorHandler.showError(
                AccountSettings.getContext(),
                state,
                ErrorHandler.LoginType.LOGIN
            )

            LoginLogger.logLoginFailure(
                TAG, platformName, "api error",
                state.status.toString(), state.errorMessage ?: "",
                state.httpResponseCode.toString()
            )
        }
    }

    private val platformKey: String
        /**
         * 获取平台key
         *
         * @return 平台key
         */
        get() {
            // Maps the display name to the key the API expects; for example, dingDing becomes
            // dingtalk, and an unlisted name passes through unchanged.
            return when (platformName) {
                "WeChat" -> "weixin"
                "QQ" -> "qq"
                "dingDing" -> "dingtalk"
                "Facebook" -> "facebook"
                "Twitter" -> "twitter"
                "quickLogin" -> "oneKeyLogin"
                "Google" -> "google"
                else -> platformName
            }
        }

    /**
     * 授权登录
     */
    private fun runLogin() {
        Log.d(TAG, "loginAuth run")
        AccountRequestFactory.getLoginApi()
            .loginWithPlatform(
                platformId, platformKey, loginType,
                loginParams, userInfoLiveData, state
            )
    }

    /**
     * 登录授权
     */
    fun login() {
        Log.d(TAG, "loginAuth")
        // Credentials are read inside runLogin on the pool, so subclass setters must be called
        // before login.
        mThreadPool.execute {
            runLogin()
        }
    }

    /**
     * 登录失败
     */
    fun reportResult() {
        LoginStateBus.post(LoginStateEvent.LoginResult(state = false, platformName))
    }

    /**
     * 上报sdk错误结果
     *
     * @param code 错误码
     * @param msg  消息
     */
    fun reportSdkError(code: String?, msg: String?) {
        LoginLogger.logLoginFailure(
            TAG, platformName, "sdk error", code.toString(),
            msg.toString(), "10003"
        )
    }

    /**
     * 处理用户信息
     *
     * @param baseUserInfo 用户信息
     */
    private fun handleUserInfo(baseUserInfo: BaseUserInfo) {
        LoginResponseParser.handleLoginResponse(
            AccountSettings.getContext(),
            TAG,
            platformName,
            baseUserInfo
        )
    }

    private companion object {
        const val TAG = "WXBaseAuthLogin"
    }
}
