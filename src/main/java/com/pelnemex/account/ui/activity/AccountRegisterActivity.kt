/*
 * Runs the account sign-up screen. A phone form fragment and an email form fragment share one
 * container, and the current tab decides which one is shown. A tab value posted to
 * AccountViewModel (1 for phone, 0 for email) sets isShowPhoneRegister, swaps the visible
 * fragment, points curFragment at it and re-evaluates the register button. A register click checks
 * the agreement box, validates the current fragment's account and password, stores the password
 * and asks the view model to register. The registered-user result then either logs in through
 * LoginViewModel with that stored password or shows a success toast and closes. Errors come back
 * through the view model state and become toasts, and the screen also closes on the shared
 * "SameClose" event or, when enabled, on AutoCloseObservable.
 */
package com.pelnemex.account.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.pelnemex.account.databinding.ActivityAccountRegisterBinding
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.dp2px
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.state.State
import lib.shared.account.AccountApplication
import lib.shared.account.R
import lib.shared.account.base.AccountFragment
import lib.shared.account.event.AutoCloseObservable
import lib.shared.account.ui.helper.AccountStatLogger
import lib.shared.account.ui.helper.CountryCodeHelper
import lib.shared.account.ui.helper.LoginResultHelper
import lib.shared.account.ui.helper.StatusBarHelper
import lib.shared.account.ui.register.EmailRegisterFragment
import lib.shared.account.ui.register.PhoneRegisterFragment
import lib.shared.account.ui.register.PolicyTextHelper
import lib.shared.account.util.DeviceUtil
import lib.shared.account.util.HideViewRunnable
import lib.shared.account.util.TextStyleUtil
import lib.shared.account.viewmodel.AccountViewModel
import lib.shared.account.viewmodel.LoginViewModel
import lib.shared.common.util.ClickUtil
import java.util.Observable
import java.util.Observer

class AccountRegisterActivity : BaseAccountActivity<ActivityAccountRegisterBinding>() {

    private val viewModel: AccountViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Stays null until the first tab value is observed, so a register click before that reads an
     * empty account and stops at the empty-field toast.
     */
    private var curFragment: AccountFragment? = null

    /**
     * True while the phone tab is shown; the register click, the auto-login account choice and the
     * stat action names all depend on it.
     */
    private var isShowPhoneRegister: Boolean = true

    private var showLogin: Boolean = false

    /**
     * Set only after all client-side checks pass, just before a register request; while null, a
     * registered-user result does not trigger auto-login.
     */
    private var password: String? = null

    private var source: String = ""

    /**
     * Both instances live as long as the activity and are added once; switching tabs only hides
     * and shows them, so text typed into either form is kept.
     */
    private val phoneFragment = PhoneRegisterFragment()
    private val emailFragment = EmailRegisterFragment()

    companion object {

        private const val TAG = "AccountRegisterActivity"
        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_SHOW_LOGIN = "extra_show_login"

        fun start(
            context: Context?,
            source: String?,
            showLogin: Boolean?
        ) {
            // A null context makes this a no-op.
            context ?: return
            val intent = Intent(context, AccountRegisterActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_SHOW_LOGIN, showLogin)
            context.safeStartActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViewModel adds both fragments anew, so restored copies would sit beside them.
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
            ?.remove("android:support:fragments")
        // The fragment state has to be removed before super.onCreate, because the superclass
        // restores fragments from this bundle.
        super.onCreate(savedInstanceState)
    }

    override fun initVariables(intent: Intent) {
        // Missing extras fall back to an empty source and to hiding the Chinese-locale login link.
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        showLogin = intent.getBooleanExtra(EXTRA_SHOW_LOGIN, false)
    }

    override fun initView() {
        viewBinding.ivClose.setOnClickListener {
            // Every observer of "SameClose" finishes, including this screen's own observer set up
            // in initData, so other account screens close together with this one.
            LiveEventBus.get().with("SameClose").postValue("")
            finishWithAnimation()
        }
        StatusBarHelper.setStatusBar(this, true)
        TextStyleUtil.applyStyle(viewBinding.tvTitle)
        val isTabGone = AccountApplication.getInstance().isEmailOnly() || AccountApplication.getInstance().isPhoneOnly()
        // INVISIBLE rather than GONE keeps the tab row's space, so the layout below it does not
        // shift when only one method is offered.
        viewBinding.llTab.visibility = if (isTabGone) View.INVISIBLE else View.VISIBLE
        viewBinding.tvTabPhone.setOnClickListener(phoneTabListener)
        viewBinding.tvTabEmail.setOnClickListener(emailTabListener)
        // Stays disabled until the tab observer or the registerEnabled stream sees both fields
        // filled.
        viewBinding.tvRegister.isEnabled = false
        viewBinding.tvRegister.setOnClickListener(registerListener)
        viewBinding.tvLogin.setOnClickListener(LoginClickListener)
        viewBinding.llLoginEn.setOnClickListener(LoginEnClickListener)
        viewBinding.ivCheckBox.setOnClickListener {
            viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected
        }
        PolicyTextHelper.setPolicyText(this, viewBinding.tvPolicy)

        // A Chinese device gets an 8dp toast margin and shows tvLogin only when showLogin is set;
        // any other device gets 42dp and always shows llLoginEn.
        val hasNavHeight = DeviceUtil.isChinese(this)
        (viewBinding.ptvToast.layoutParams as ViewGroup.MarginLayoutParams).topMargin    = if (hasNavHeight) {
            dp2px(8)
        } else {
            dp2px(42)
        }
        if (hasNavHeight) {
            viewBinding.tvLogin.visibility = if (showLogin) {
                View.VISIBLE
            } else {
                View.GONE
            }
            viewBinding.llLoginEn.visibility = View.GONE
        } else {
            viewBinding.tvLogin.visibility = View.GONE
            viewBinding.llLoginEn.visibility = View.VISIBLE
        }
    }

    // Shows a hint and hides the keyboard while the agreement box is not ticked
    private fun checkBoxChecked(): Boolean {
        if (!viewBinding.ivCheckBox.isSelected) {
            viewBinding.ptvToast.visibility = View.VISIBLE
            // Each unticked click posts another hide runnable after 2000 ms without cancelling
            // earlier ones.
            HandlerUtil.getMainHandler().postDelayed(HideViewRunnable(viewBinding.ptvToast), 2000L)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    window.decorView.windowToken, 0
                )
            }
            return false
        }
        return true
    }

    /**
     * postValue delivers later on the main thread, so the actual switch happens in the tab
     * observer, not here.
     */
    private val phoneTabListener = View.OnClickListener { viewModel.getTabType().postValue(1) }

    private val emailTabListener = View.OnClickListener { viewModel.getTabType().postValue(0) }

    /**
     * Checks run in order: fast-click guard, agreement box, then phone or email validation for the
     * tab currently shown.
     */
    private val registerListener = View.OnClickListener {
        if (ClickUtil.isFastClick()) {
            return@OnClickListener
        }
        if (!checkBoxChecked()) {
            return@OnClickListener
        }
        if (isShowPhoneRegister) {
            startPhoneRegister()
        } else {
            startEmailRegister()
        }
    }

    /**
     * Declared as an object, so it holds no reference to the activity; it takes the context from
     * the clicked view and opens login with two empty strings.
     */
    private object LoginClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickUtil.isFastClick()) {
                return
            }
            AccountLoginActivity.start(
                v.context,
                "",
                ""
            )
        }
    }

    private object LoginEnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickUtil.isFastClick()) {
                return
            }
            AccountLoginActivity.start(
                v.context,
                "",
                ""
            )
        }
    }

    override fun initViewModel() {
        // Both fragments stay visible until the first tab value hides one. commitAllowingStateLoss
        // does not throw if state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, emailFragment)
            .add(R.id.fl_container, phoneFragment)
            .commitAllowingStateLoss()
        viewModel.getTabType().observe(this, {
            isShowPhoneRegister = it == 1
            viewBinding.tvTabPhone.isSelected = isShowPhoneRegister
            viewBinding.tvTabEmail.isSelected = !isShowPhoneRegister
            // For example, tab 0 makes isShowPhoneRegister false, so the phone fragment is hidden,
            // the email fragment is shown and becomes curFragment.
            val hideFragment: Fragment = if (isShowPhoneRegister) emailFragment else phoneFragment
            val showFragment: Fragment = if (isShowPhoneRegister) phoneFragment else emailFragment
            supportFragmentManager.beginTransaction().hide(hideFragment).show(showFragment)
                .commitAllowingStateLoss()
            curFragment = if (isShowPhoneRegister) phoneFragment else emailFragment
            var enable = false
            // A null curFragment makes isNullOrEmpty true, so the button stays disabled; both the
            // account and the password must be non-empty.
            if (!curFragment?.getAccount().isNullOrEmpty() && !curFragment?.getPassword().isNullOrEmpty()) {
                enable = true
            }
            viewBinding.tvRegister.isEnabled = enable
        })
        viewModel.getRegisterEnabled().observe(this, {
            viewBinding.tvRegister.isEnabled = it
        })
        viewModel.getRegisterUser().observe(this, {
            if (AccountApplication.getInstance().isAutoLogin()) {
                // With no stored password, no request was sent from this screen's validation path,
                // so the result is ignored.
                password ?: return@observe
                if (isShowPhoneRegister) {
                    // The telephone or email is chosen by the tab shown when the result arrives.
                    startAutoLogin(it.getUser().getTelephone(), password ?: "")
                } else {
                    startAutoLogin(it.getUser().getEmail(), password ?: "")
                }
            } else {
                ToastUtil.show(
                    this@AccountRegisterActivity,
                    R.string.account_register_success
                )
                AccountStatLogger.logSuccess(
                    TAG, if (isShowPhoneRegister) "phoneForRegister" else "emailForRegister",
                    true
                )
                onBackPressed()
            }
        })
        viewModel.getState().observe(this, {
            if (it is State.Error) {
                // Status 200 means the request was answered and carries a business code, which
                // errorStatusToToast maps. 400 gets a parameter-error toast; 401, 403 and any
                // other status get the generic failure toast.
                when (it.getErrorStatus()) {
                    200 -> errorStatusToToast(it.getErrorCode())
                    403 -> {
                        Logger.e("注册 授权失败或者认证失败 反馈给后台询问理由！")
                        ToastUtil.show(
                            this@AccountRegisterActivity,
                            R.string.account_register_failed
                        )
                    }
                    400 -> {
                        Logger.e("注册请求的参数错误，和后台对接不上，请检查！")
                        ToastUtil.show(
                            this@AccountRegisterActivity,
                            R.string.account_param_error
                        )
                    }
                    401 -> {
                        Logger.e("注册 授权失败或者认证失败 反馈给后台询问理由！")
                        ToastUtil.show(
                            this@AccountRegisterActivity,
                            R.string.account_register_failed
                        )
                    }
                    else -> {
                        Logger.e("注册 后台挂了？恭喜你了。")
                        ToastUtil.show(
                            this@AccountRegisterActivity,
                            R.string.account_register_failed
                        )
                    }
                }
                // The detail is recorded as "status/code", e.g. "200/-203" for an
                // already-registered account.
                AccountStatLogger.logFailure(TAG, if (isShowPhoneRegister) "phoneForRegister" else "emailForRegister", "api error", "${it.getErrorStatus()}/${it.getErrorCode()}")
            }
        })
        viewModel.getStatusCode().observe(this, {
            // Code 1000 replays a register click, so the fast-click guard, the agreement check and
            // validation all run again.
            if (it == 1000) {
                viewBinding.tvRegister.performClick()
            }
        })
        loginViewModel.getLoginResult().observe(this, {
            val action = if (isShowPhoneRegister) "phoneForRegister" else "emailForRegister"
            LoginResultHelper.handleLoginResult(this@AccountRegisterActivity, TAG, action, it)
        })
    }

    /**
     * Receives the error code, not the status. -203 means already registered and -228 means the
     * password breaks the rule. The range -400..-300 is inclusive, so -350 and -300 give the
     * server-error toast, while -299 falls through to the generic request error.
     */
    private fun errorStatusToToast(errorStatus: Int) {
        if (errorStatus == -203) {
            ToastUtil.showSafe(this,
                R.string.account_registered
            )
        } else if (errorStatus == -228) {
            ToastUtil.show(
                this,
                R.string.account_password_rule
            )
        } else if (errorStatus in -400..-300) {
            ToastUtil.show(
                this,
                R.string.account_server_error
            )
        } else {
            ToastUtil.show(
                this,
                R.string.account_request_error
            )
        }
    }

    override fun initData() {
        // Registration here and removal in onDestroy use the same flag, so they stay paired while
        // isAutoClose returns the same value.
        if (AccountApplication.getInstance().isAutoClose()) {
            AutoCloseObservable.getInstance().addObserver(mAutoCloseObserver)
        }
        LiveEventBus.get()
            .with("SameClose")
            .myObserve(this, androidx.lifecycle.Observer<Any> {
                finishWithAnimation()
            })
    }

    private fun finishWithAnimation() {
        finish()
    }

    private fun startAutoLogin(accountName: String, pwd: String) {
        loginViewModel.login(accountName, pwd)
    }

    private fun startPhoneRegister() {
        // The parsed number is discarded; a malformed code is only logged and registration
        // continues.
        try {
            val tempPhoneCode = CountryCodeHelper.getLastPhoneCode()
            tempPhoneCode.replace("+", "").toInt()
        } catch (e: NumberFormatException) {
            Logger.e(e, TAG + "startPhoneRegister format error")
        }

        // Missing values become "", which the emptiness checks below reject.
        val phoneNumber = curFragment?.getAccount() ?: ""
        val pwd = curFragment?.getPassword() ?: ""
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showSafe(this,
                R.string.account_phone_empty
            )
            return
        }

        if (!StringUtil.isPhone(phoneNumber)) {
            ToastUtil.showSafe(this,
                R.string.account_phone_invalid
            )
            return
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showSafe(this,
                R.string.account_password_empty
            )
            return
        }

        // Allowed lengths are 6 to 20 inclusive: 5 characters is rejected and 20 is accepted.
        if (pwd.length < 6 || pwd.length > 20) {
            ToastUtil.showSafe(this,
                R.string.account_password_rule
            )
            return
        }
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtil.show(
                this,
                R.string.account_network_error
            )
            // An offline failure is logged with the fixed code "10001", without any request being
            // made.
            AccountStatLogger.logFailure(TAG, "phoneForRegister", "net error", "10001")
            return
        }
        password = pwd
        // Phone registration passes 0 where email registration passes the country code.
        viewModel.registerByPhone(phoneNumber, pwd, 0)
    }

    private fun startEmailRegister() {
        val account = curFragment?.getAccount() ?: ""
        val pwd = curFragment?.getPassword() ?: ""

        if (TextUtils.isEmpty(account)) {
            ToastUtil.showSafe(this,
                R.string.account_email_empty
            )
            return
        }

        if (!StringUtil.isEmail(account)) {
            ToastUtil.showSafe(this,
                R.string.account_email_invalid
            )
            return
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showSafe(this,
                R.string.account_password_empty
            )
            return
        }

        if (pwd.length < 6 || pwd.length > 20) {
            ToastUtil.showSafe(this,
                R.string.account_password_rule
            )
            return
        }
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtil.show(
                this,
                R.string.account_network_error
            )
            AccountStatLogger.logFailure(TAG, "emailForRegister", "net error", "10001")
            return
        }

        password = pwd
        // The country code comes from CountryCodeHelper's shared instance rather than from the
        // form.
        viewModel.registerByEmail(
            account,
            pwd, CountryCodeHelper.getInstance().countryCode
        )
    }

    /**
     * Back, close, "SameClose" and auto-close all end in a plain finish.
     */
    override fun onBackPressed() {
        finishWithAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AccountApplication.getInstance().isAutoClose()) {
            AutoCloseObservable.getInstance().deleteObserver(mAutoCloseObserver)
        }
    }

    // Closes this screen when the auto-close observable notifies
    private val mAutoCloseObserver: Observer = object : Observer {
        override fun update(observable: Observable?, data: Any?) {
            // Notifications from any other Observable type are ignored.
            if (observable is AutoCloseObservable) {
                // Posted to the main handler because update can be called on whichever thread
                // notifies the observable.
                HandlerUtil.getMainHandler()
                    .post { onBackPressed() }
            }
        }
    }
}
