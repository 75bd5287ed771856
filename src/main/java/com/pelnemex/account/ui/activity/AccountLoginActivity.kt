/*
 * Shows the login screen and picks its page by region and by the previously used login method.
 * initData registers an AuthManager callback that drives the loading dialog, success reporting and
 * failure toasts. It also adds listeners that close the page on an auto-close notification or a
 * "SameClose" event. onDestroy undoes these registrations and records whether login succeeded. The
 * time between onResume and onPause is posted as a duration log on the "LogRecord" channel.
 * initViewModel must run before initView, because it creates fragmentHelper.
 */
package com.pelnemex.account.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.pelnemex.account.bean.LogRecordBean
import com.pelnemex.account.databinding.ActivityAccountLoginBinding
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.ToastUtil
import g.i.c.f_2
import sdk.user.account.AccountApplication
import sdk.user.account.R
import sdk.user.account.manager.AutoCloseNotifier
import sdk.user.account.manager.LoginStatistics
import sdk.user.account.region.RegionStore
import sdk.user.account.ui.login.LoginFragmentHelper
import sdk.user.account.ui.login.LoginLogger
import sdk.user.account.ui.login.LoginResultReporter
import sdk.user.account.ui.login.LoginWindowHelper
import sdk.user.account.viewmodel.LastLoginViewModel
import sdk.user.auth.core.AuthManager
import sdk.user.auth.platform.alpha.ThirdPartyLoginB
import sdk.user.auth.platform.bravo.ThirdPartyLoginA
import sdk.user.auth.platform.charlie.ThirdPartyLoginD
import sdk.user.auth.platform.delta.ThirdPartyLoginC
import java.util.Observer

/**
 * 登录界面
 */
class AccountLoginActivity : BaseAccountActivity<ActivityAccountLoginBinding>() {

    /**
     * Read from the "needToast" extra, which start never sets, so pages opened through start show
     * no toast.
     */
    private var needToast = false

    lateinit var fragmentHelper: LoginFragmentHelper

    private val lastViewModel: LastLoginViewModel by viewModels()

    /**
     * Kept so that onDestroy can tell whether AuthManager still holds this instance's callback.
     */
    private var authCallback: AuthManager.Callback? = null

    override fun initData() {
        val app = AccountApplication.getInstance()
        if (app.needAutoClose()) {
            // Registered only when auto-close is enabled; onDestroy checks the same flag before
            // removing it.
            AutoCloseNotifier.getInstance().addObserver(mAutoCloseObserver)
        }
        //接收同源登录页面关闭消息
        LiveEventBus.get().with("SameClose").myObserve(this, {
            finishWithAnimation() //整体关闭
        })
        val callback = object : AuthManager.Callback {
            override fun onStart() {
                showLoadingDialog("", false)
            }

            override fun onCancel(loginMethod: String?) {
            }

            override fun onSuccess(loginMethod: String, response: String) {
                Logger.d(TAG, "Auth login Success: loginMethod=$loginMethod, $response")
                // 上报成功

                LoginResultReporter.report(
                    this@AccountLoginActivity,
                    TAG,
                    loginMethod,
                    response
                )
                hideLoadingDialog()
            }

            override fun onFail(loginMethod: String, response: String) {
                Logger.d(TAG, "Auth login fail: loginMethod=$loginMethod, $response")
                LoginLogger.logError(
                    TAG,
                    loginMethod,
                    "sdk error",
                    response

                )
                // The failure is logged even after the activity is gone; only the toast and dialog
                // are skipped then.
                if (isFinishing || isDestroyed) {
                    return
                }
                ToastUtil.showSafe(this@AccountLoginActivity, R.string.auth_login_fail)
                hideLoadingDialog()
            }
        }
        authCallback = callback
        AuthManager.getInstance().callback = callback
    }

    /**
     * Ignores notifications from other Observable types. It posts the close to the main handler,
     * so onBackPressed runs on the main thread whichever thread notifies.
     */
    private val mAutoCloseObserver = Observer { observable, _ ->
        if (observable is AutoCloseNotifier) {
            HandlerUtil.getMainHandler().post {
                onBackPressed()
            }
        }
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)
        needToast = intent.getBooleanExtra("needToast", false)
        // Both extras may be null, since start passes null by default.
        lastViewModel.setAccount(intent.getStringExtra(EXTRA_ACCOUNT))
        lastViewModel.setLoginMethod(intent.getStringExtra(EXTRA_METHOD))
        Logger.d(
            TAG,
            "initVariables lastViewModel.account:${lastViewModel.getAccount()}" +
                    " lastViewModel.loginMethod:${lastViewModel.getLoginMethod()}"
        )
    }

    override fun initView() {
        LoginWindowHelper.setup(this, true)
        if (needToast) {
            ToastUtil.showCenter(applicationContext, getString(R.string.login_toast_tip))
        }
        findViewById<View>(R.id.login_close).setOnClickListener {
            LiveEventBus.get().with("SameClose").postValue("")
            onBackPressed()
        }
        if (!RegionStore.isChina(this)) {
            // Outside China both flags are false. In China the second flag is true only when the
            // last method was "pwd" or "email"; otherwise the password-less exposure log is sent.
            fragmentHelper.showPage(false, false)
        } else {
            val pwd = lastViewModel.getLoginMethod() == "pwd"
                    || lastViewModel.getLoginMethod() == "email"
            fragmentHelper.showPage(true, pwd)
            if (!pwd) {
                pwdLessLoginPageLog()
            }
        }
    }

    override fun initViewModel() {
        // Resets the shared success flag before this page's outcome can be reported through
        // setLoginSuccess.
        isLoginSuc = false
        fragmentHelper = LoginFragmentHelper(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded to all four third-party handlers before the base class sees
        // it.
        ThirdPartyLoginA.setOnActivityResult(requestCode, resultCode, data)
        ThirdPartyLoginB.setOnActivityResult(requestCode, resultCode, data)
        ThirdPartyLoginC.setOnActivityResult(requestCode, resultCode, data)
        ThirdPartyLoginD.setOnActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        closeKeyBord(this)
        finishWithAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        val app = AccountApplication.getInstance()
        if (app.needAutoClose()) {
            AutoCloseNotifier.getInstance().deleteObserver(mAutoCloseObserver)
        }
        // Cleared only if it is still this instance's callback, so a newer login page's callback
        // survives when this one is destroyed.
        if (AuthManager.getInstance().callback === authCallback) {
            AuthManager.getInstance().callback = null
        }
        // The first argument is true unless setLoginSuccess(true) was called after this page's
        // initViewModel.
        LoginStatistics.getInstance().record(!isLoginSuc, true)

    }

    override fun onResume() {
        super.onResume()
        //统计进入时间
        intoPageTime = System.currentTimeMillis()
    }


    override fun onPause() {
        super.onPause()
        // Integer division truncates to whole seconds, so 2,500 ms gives 2.
        val time = (System.currentTimeMillis() - intoPageTime) / 1000
        loginDurationLog(time.toString())
    }

    private fun loginDurationLog(second: String) {
        val list = ArrayList<LogRecordBean.LogContentBean>()
        list.add(LogRecordBean.LogContentBean("__duration__", second))
        val logBean = LogRecordBean()
        logBean.log_event_id = "duration_login"
        logBean.log_content = list
        // The value returned by f_2().t is what goes out on the "LogRecord" channel.
        val json = f_2().t(logBean)
        LiveEventBus.get()
            .with("LogRecord").postValue(json)
    }
    /**
     * Zero until the first onResume; each resume restarts the measured interval.
     */
    private var intoPageTime = 0L

    private fun finishWithAnimation() {
        finish()
    }

    companion object {

        /**
         * Lives in the companion, so it is shared by all instances; initViewModel resets it and
         * onDestroy reads it.
         */
        private var isLoginSuc = false

        fun setLoginSuccess(isSuc: Boolean) {
            isLoginSuc = isSuc
        }

        private const val EXTRA_METHOD = "extra_method"
        private const val EXTRA_ACCOUNT = "extra_account"
        private const val TAG = "AccountLoginActivity"

        /**
         * Both extras are put even when null, and initVariables hands them to lastViewModel
         * unchecked.
         */
        fun start(context: Context, loginMethod: String? = null, account: String? = null) {
            context.safeStartActivity(
                Intent(context, AccountLoginActivity::class.java).apply {
                    putExtra(EXTRA_METHOD, loginMethod)
                    putExtra(EXTRA_ACCOUNT, account)
                }
            )
        }
    }

    private fun pwdLessLoginPageLog() {
        val list = ArrayList<LogRecordBean.LogContentBean>()
        list.add(LogRecordBean.LogContentBean("__sourcePage__", "pwdLogin"))
        val logBean = LogRecordBean()
        logBean.log_event_id = "expose_pwdlessLoginPage"
        logBean.log_content = list
        val json = f_2().t(logBean)
        LiveEventBus.get()
            .with("LogRecord").postValue(json)
    }
}
