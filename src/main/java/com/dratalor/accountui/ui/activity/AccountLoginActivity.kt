/*
 * Hosts the account sign-in pages and acts on the sign-in outcome. The method and account extras
 * are kept in a CredentialViewModel, and in mainland mode the method picks the second flag for
 * FragmentHelper.showAccountPage. A CloseEvent from LoginStateBus marks sign-in as done and may
 * start AccountBinderActivity for a third-party user who lacks an email or phone. If the screen is
 * destroyed without that mark, a CancelEvent is posted.
 */
package com.dratalor.accountui.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.account.CredentialViewModel
import app.event.LoginStateBus
import app.login2.isMainland2 as isMainland
import app.login3.LoginResultDispatcher
import app.bean.LoginStateEvent
import accountkit.AccountConfig
import app.account.AccountStrings
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.databinding.WxaccountActivityAccountLoginBinding
import helper.FragmentHelper
import util.StatusBarUtil

class AccountLoginActivity : BaseAccountActivity<WxaccountActivityAccountLoginBinding>() {

    // 创建Fragment管理器
    lateinit var fragmentHelper: FragmentHelper

    // 上次页面记录 ViewModel
    private val lastViewModel: CredentialViewModel by viewModels()
    private var needToast = false
    private var intoPageTime: Long = 0

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)

        // start never sets this key, so the centered toast appears only for callers that build
        // their own intent.
        needToast = intent.getBooleanExtra("needToast", false)
        // The account extra lands in accountSecret and the method extra in accountName, which
        // initView compares with "password" and "mailbox".
        lastViewModel.accountSecret = intent.getStringExtra(EXTRA_ACCOUNT)
        lastViewModel.accountName = intent.getStringExtra(EXTRA_METHOD)
    }

    override fun initView() {
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        if (needToast) {
            ToastUtil.showCenter(
                applicationContext,
                getString(AccountStrings.q)
            )
        }
        viewBinding.ivClose.setOnClickListener { v: View? ->
            LiveEventBus.get().with("SameClose").postValue("")
            onBackPressed()
        }

        // In mainland mode the first flag is true, and the second is true only for the methods
        // "password" or "mailbox". Outside mainland mode both flags are false.
        if (isMainland()) {
            fragmentHelper.showAccountPage(true, (lastViewModel.accountName == "password" || lastViewModel.accountName == "mailbox"))
        } else {
            fragmentHelper.showAccountPage(false, false)
        }
    }

    private fun finishWithAnimation() {
        finish()
    }

    override fun initViewModel() {
        // The flag lives in the companion, so it is reset here in case an earlier instance left it
        // true.
        isLoginSuc = false
        fragmentHelper = FragmentHelper(supportFragmentManager)
        LoginStateBus.observe(this) { event ->
            if (event is LoginStateEvent.CloseEvent) {
                isLoginSuc = true
                // AccountConfig decides whether to finish now, and the binding check below runs
                // either way.
                if (AccountConfig.shouldFinishWithAnimation()) {
                    finishWithAnimation()
                }

                try {
                    val user = event.result.user
                    val email = user?.email
                    val phone = user?.telephone
                    val type = event.provider
                    // A missing user id or token throws into the catch below, which only prints
                    // the trace, so no binding screen opens.
                    val id = user?.user_id ?: throw Exception("user id is null!")
                    val token = event.result.api_token ?: throw Exception("token is null")
                    // For example, a Google user with an empty email opens the email form when
                    // English third-party binding is enabled. A WeChat user with no phone opens
                    // the phone form under the Chinese third-party switch.
                    if (email.isNullOrEmpty() && isEnThirdLogin(type) && AccountConfig.isEnThirdBindEnabled()) {
                        AccountBinderActivity.start(context = this, id, token, true)
                    } else if (phone.isNullOrEmpty() && isCNThirdLogin(type) && AccountConfig.isCNThirdBindEnabled()) {
                        AccountBinderActivity.start(context = this, id, token, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun isCNThirdLogin(type: String?): Boolean {
        return type == "QQ" || type == "dingDing" || type == "WeChat"
    }

    private fun isEnThirdLogin(type: String?): Boolean {
        return type == "Facebook" || type == "Google" || type == "Twitter"
    }


    /**
     * 将页面返回结果转交给登录结果分发器
     */ 
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The dispatcher sees each result before the base class handles it.
        LoginResultDispatcher.dispatchActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isLoginSuc) {
            // The cancel is posted only when no CloseEvent arrived.
            LoginStateBus.post(LoginStateEvent.CancelEvent(true, "Verification code"))
        }
    }

    override fun onResume() {
        super.onResume()

        // 顺便也记录页面进入时间
        intoPageTime = System.currentTimeMillis()
    }

    override fun initData() {
        LiveEventBus.get().with("SameClose").myObserve(this) { o ->
            finishWithAnimation()
        }
    }

    override fun onBackPressed() {
        finishWithAnimation()
    }

    companion object {
        private const val TAG = "AccountLoginActivity"
        private const val EXTRA_METHOD = "extra_method"
        private const val EXTRA_ACCOUNT = "extra_account"
        /**
         * Kept in the companion, so every instance of this screen shares one value.
         */
        private var isLoginSuc: Boolean = false
        fun start(context: Context,  method: String? = null, account: String? = null) {
            val starter = Intent(context, AccountLoginActivity::class.java)
            starter.putExtra(EXTRA_METHOD, method)
            starter.putExtra(EXTRA_ACCOUNT, account)
            safeStartActivity(context, starter)
        }
    }
}
