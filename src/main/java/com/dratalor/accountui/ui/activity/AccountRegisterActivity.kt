/*
 * Runs a sign-up screen that registers an account by phone or by email through
 * AccountRegisterViewModel. Two input fragments share one container. A tab click posts a type to
 * the view model, and its observer hides one fragment, shows the other, and records which one is
 * current. The register button passes a fast-click guard and an agreement check, then validates
 * the current fragment's fields and connectivity before calling the view model. Observers on both
 * view models, the "SameClose" bus and LoginStateBus close the screen on success or on outside
 * signals.
 */
package com.dratalor.accountui.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.account.AccountLoginViewModel
import app.account.AccountRegisterViewModel
import app.event.LoginStateBus
import app.bean.LoginStateEvent
import app.login.CountryCodeHelper
import app.login.LoginLogger
import app.login2.ErrorHandler
import app.login2.HideViewTask
import app.login2.isMainland2
import app.login2.setAdaptiveTextSize
import account.email.RegisterEmailFragment
import account.email.RegisterPhoneFragment
import accountkit.AccountConfig
import app.account.AccountStrings
import accountkit.FragmentContainerIds
import accountinput.AccountInputFragment
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.dp2px
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.databinding.WxaccountActivityAccountRegisterBinding
import com.zhy.http.okhttp.model.State
import app.account.AccountStrings as SharedStrings
import util.StatusBarUtil
import util.FastClickChecker
import policy.PolicyLinkUtil

class AccountRegisterActivity :
    BaseAccountActivity<WxaccountActivityAccountRegisterBinding>() {

    private var source: String = ""
    /**
     * Set only after every check in a register flow has passed, just before the view model call.
     */
    private var password: String? = null
    /**
     * Null until registerType first delivers a value; both register flows read null as an empty
     * account and password.
     */
    private var curFragment: AccountInputFragment? = null
    /**
     * Read only on the mainland branch of initView, where it decides whether tvLogin is shown.
     */
    private var showLogin = false

    private val viewModel by viewModels<AccountRegisterViewModel>()
    private val loginViewModel by viewModels<AccountLoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViewModel adds both fragments anew, so restored copies would sit beside them.
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
            ?.remove("android:support:fragments")
        // The removal has to come before super.onCreate, because that call is where saved state
        // reaches the fragment manager.
        super.onCreate(savedInstanceState)
    }

    override fun initVariables(intent: Intent) {
        // A missing extra becomes an empty string, so source is never null.
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        showLogin = intent.getBooleanExtra(EXTRA_SHOW_LOGIN, false)
    }

    override fun initView() {
        viewBinding.ivClose.setOnClickListener {
            // This screen also observes "SameClose" in initData, so any screen listening on that
            // key closes along with this one.
            LiveEventBus.get().with("SameClose").postValue("")
            finishWithAnimation()
        }
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        viewBinding.tvTitle.setAdaptiveTextSize()
        // isInvisible keeps the tab row's space. The row is hidden when either method is hidden,
        // since there is then nothing to switch between.
        viewBinding.llTab.isInvisible = AccountConfig.isPhoneHidden() || AccountConfig.isEmailHidden()
        viewBinding.tvTabPhone.setOnClickListener(phoneTabListener)
        viewBinding.tvTabEmail.setOnClickListener(emailTabListener)
        // Stays disabled until the registerType observer or sentLiveData enables it.
        viewBinding.tvRegister.isEnabled = false
        viewBinding.tvRegister.setOnClickListener(registerListener)
        viewBinding.tvLogin.setOnClickListener {
            if (FastClickChecker.isFastClick()) {
                return@setOnClickListener
            }
            AccountLoginActivity.start(it.context, "", "")
        }
        viewBinding.llLoginEn.setOnClickListener {
            if (FastClickChecker.isFastClick()) {
                return@setOnClickListener
            }
            AccountLoginActivity.start(it.context, "", "")
        }
        viewBinding.ivCheckBox.setOnClickListener {
            // The selected state is the agreement flag that checkBoxChecked reads before any
            // registration.
            viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected
        }
        PolicyLinkUtil.setPolicyLink(this, viewBinding.tvPolicy)
        val isMainland = isMainland2()
        val layoutParams  = viewBinding.ptvToast.layoutParams as ViewGroup.MarginLayoutParams
        // Mainland places the agreement toast 8dp down and shows tvLogin only when showLogin is
        // set. Elsewhere the toast sits 42dp down and llLoginEn replaces tvLogin.
        if (isMainland) {
            layoutParams.topMargin = dp2px(8)
            viewBinding.tvLogin.isVisible = showLogin
            viewBinding.llLoginEn.isVisible = false
        } else {
            layoutParams.topMargin = dp2px(42)
            viewBinding.tvLogin.isVisible = false
            viewBinding.llLoginEn.isVisible = true
        }
    }

    override fun initViewModel() {
        val containerId = FragmentContainerIds.fragmentContainer
        // Both fragments are added with none hidden. Until registerType delivers a value, both
        // stay visible and curFragment stays null.
        supportFragmentManager.beginTransaction().add(
            containerId, emailFragment
        ).add(
            containerId, phoneFragment
        ).commitAllowingStateLoss()
        viewModel.apply {
            registerType.observe(this@AccountRegisterActivity) {
                // Only 1 selects phone; any other value selects email.
                isShowPhoneRegister = it == 1
                viewBinding.tvTabPhone.isSelected = isShowPhoneRegister
                viewBinding.tvTabEmail.isSelected = !isShowPhoneRegister
                val tabHideComponent = if (isShowPhoneRegister) emailFragment else phoneFragment
                val tabShowComponent = if (isShowPhoneRegister) phoneFragment else emailFragment
                supportFragmentManager
                    .beginTransaction()
                    .hide(tabHideComponent)
                    .show(tabShowComponent)
                    .commitAllowingStateLoss()
                curFragment = if (isShowPhoneRegister) phoneFragment else emailFragment
                // For example, switching to a tab whose password field is empty disables the
                // button, because TextUtils.isEmpty is true for both empty and null strings.
                viewBinding.tvRegister.isEnabled = !TextUtils.isEmpty(curFragment?.getAccount()) && !TextUtils.isEmpty(curFragment?.getPassword())
            }
            sentLiveData.observe(this@AccountRegisterActivity) {
                // Any later value here overrides the enabled state set by the tab observer.
                viewBinding.tvRegister.isEnabled = it
            }
            userInfoLiveData.observe(this@AccountRegisterActivity) {
                ToastUtil.showSafe(this@AccountRegisterActivity, SharedStrings.registerSuccess)
                // onBackPressed routes to finishWithAnimation, so a successful registration closes
                // the screen after the toast.
                onBackPressed()
            }
            stateLiveData.observe(this@AccountRegisterActivity) {
                if (it is State.Error) {
                    ErrorHandler.showError(this@AccountRegisterActivity, it, ErrorHandler.LoginType.REGISTER)
                }
            }
            countdownLiveData.observe(this@AccountRegisterActivity) {
                // Only exactly 1000 triggers; 999 or 2000 do nothing. performClick runs
                // registerListener, so every check still applies.
                if (it == 1000) {
                    viewBinding.tvRegister.performClick()
                }
            }
        }

        loginViewModel.userInfoLiveData.observe(this) {
            // 登录成功，关闭当前页面
            finishWithAnimation()
        }
    }

    override fun initData() {
        // Closes this screen whenever any poster, including this screen's own close button, sends
        // "SameClose".
        LiveEventBus.get().with("SameClose").myObserve(this) {
            finishWithAnimation()
        }

        LoginStateBus.observe(this) { event ->
            if (event is LoginStateEvent.CloseEvent) {
                finishWithAnimation()
            }
        }
    }

    override fun onBackPressed() {
        // Back, close and every success or close signal end through finishWithAnimation, so they
        // all behave the same way.
        finishWithAnimation()
    }

    private fun finishWithAnimation() {
        finish()
    }

    /**
     * Both fragments are built at construction, so the instances added in initViewModel are the
     * same ones later hidden, shown and read.
     */
    private val phoneFragment = RegisterPhoneFragment()

    private val emailFragment = RegisterEmailFragment()

    /**
     * Starts as true, so before the observer runs, the register button takes the phone path.
     */
    private var isShowPhoneRegister = true

    private val phoneTabListener = View.OnClickListener {
        // postValue delivers on a later main-thread pass, so the tab switch is not immediate.
        viewModel.registerType.postValue(TAB_PHONE)
    }

    private val emailTabListener = View.OnClickListener {
        viewModel.registerType.postValue(TAB_EMAIL)
    }

    /**
     * The order matters: fast clicks are dropped first, then a missing agreement stops the flow
     * before any field is validated.
     */
    private val registerListener = View.OnClickListener {
        if (FastClickChecker.isFastClick()) {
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

    private fun checkBoxChecked(): Boolean {
        // When not agreed, shows ptvToast, schedules HideViewTask for 2000ms later, and hides the
        // soft keyboard so the toast is not covered.
        if (!viewBinding.ivCheckBox.isSelected) {
            viewBinding.ptvToast.isVisible = true
            HandlerUtil.getMainHandler().postDelayed(HideViewTask(viewBinding.ptvToast), 2000)
            val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
            val imm = systemService as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            return false
        }
        return true
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: empty email, bad
     * format, empty password, length, network.
     */
    private fun startEmailRegister() {
        val email = curFragment?.getAccount()?:""
        val password = curFragment?.getPassword()?:""
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showSafe(this, AccountStrings.emailEmpty)
            return
        }
        if (!StringUtil.isEmail(email)) {
            ToastUtil.showSafe(this, AccountStrings.emailInvalid)
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showSafe(this, AccountStrings.passwordEmpty)
            return
        }
        // Lengths 6 through 20 inclusive pass; for example, 5 characters are rejected and 20
        // accepted.
        if (password.length < 6 || password.length > 20) {
            ToastUtil.showSafe(this, AccountStrings.passwordLength)
            return
        }
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtil.show(this, AccountStrings.networkError)
            // A lost connection is logged as a failure with code "9999" before returning.
            LoginLogger.logLoginFailure("AccountRegisterActivity",
                "emailForRegister", "net error",
                "9999",
                "network is not connected",
                "", )
            return
        }
        this.password = password
        // The country code from CountryCodeHelper is sent even for email registration.
        viewModel.registerByEmail(email, password, CountryCodeHelper.getCountryInfo().code)
    }

    private fun startPhoneRegister() {
        // A stored code such as "+86" loses its plus sign and parses to 86. Text that is not
        // numeric logs the error and falls back to 0.
        val phoneNumberStr = CountryCodeHelper.lastPhoneCode
        val countryCode = try {
            Integer.parseInt(phoneNumberStr.replace("+", ""))
        } catch (e: NumberFormatException) {
            Logger.e(e, "AccountRegisterActivitystartPhoneRegister format error")
            0
        }
        // Same checks and order as the email flow, except that StringUtil.isPhone replaces the
        // email format check.
        val phone = curFragment?.getAccount()?:""
        val password = curFragment?.getPassword()?:""
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showSafe(this, AccountStrings.phoneEmpty)
            return
        }
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.showSafe(this, AccountStrings.phoneInvalid)
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showSafe(this, AccountStrings.passwordEmpty)
            return
        }
        if (password.length < 6 || password.length > 20) {
            ToastUtil.showSafe(this, AccountStrings.passwordLength)
            return
        }
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtil.show(this, AccountStrings.networkError)
            LoginLogger.logLoginFailure("AccountRegisterActivity",
                "phoneForRegister", "net error",
                "9999",
                "network is not connected",
                "", )
            return
        }
        this.password = password
        viewModel.registerByPhone(telephone = phone, pwd = password, countryCode = countryCode)
    }

    companion object {
        private const val TAG = "AccountRegisterActivity"

        /**
         * These values must match the `it == 1` test in the registerType observer.
         */
        private const val TAB_PHONE = 1
        private const val TAB_EMAIL = 0

        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_SHOW_LOGIN = "extra_show_login"
        /**
         * A null context does nothing. Otherwise both values are put into the intent as given and
         * read back in initVariables.
         */
        fun start(context: Context?, source: String?, showLogin: Boolean?) {
            if (context == null) return
            val intent = Intent(context, AccountRegisterActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_SHOW_LOGIN, showLogin)
            safeStartActivity(context, intent)
        }
    }
}
