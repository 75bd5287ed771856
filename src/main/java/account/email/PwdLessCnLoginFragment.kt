/*
 * Runs a phone-number and SMS-code login screen, with optional third-party login buttons. onCreate
 * restores the one-time auto-login flag and registers a country-code observer. onCreateView
 * inflates the binding, then calls initViewModels before initView, so the text watchers and that
 * observer can read the captcha countdown. Requesting a code starts a countdown that owns the
 * "get" button until it goes negative. Submitting validates the input locally before calling
 * loginWithCode. Loading and error states from both view models are shown through the hosting
 * AccountLoginActivity.
 */
package account.email

import account.AccountSettings
import app.account.AccountStrings as BaseStrings
import accountkit.AccountConfig
import app.account.AccountStrings
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.account.AccountLoginViewModel
import app.account.CredentialViewModel
import app.account.VerificationCodeViewModel
import app.account.api.CaptchaApi
import app.event.ModelObservable
import app.login.CountryCodeHelper
import app.login.LoginLogger
import app.login2.ErrorHandler
import app.login2.HideViewTask
import app.login2.bindClearButton
import app.login2.bindSubmitEnabler
import app.login2.isValidPhone
import app.login2.setAdaptiveTextSize
import app.login2.setOnEnterAction
import app.login3.DingTalkLoginManager
import app.login3.QqLoginManager
import app.login3.WechatLoginManager
import policy.PolicyLinkUtil
import authsupport.ThirdPartyAppChecker
import util.FastClickChecker
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountLayoutAccountLoginLessPwdCnBinding
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.zhy.http.okhttp.model.State
import java.util.Observer
import navigation.ActivityNavigator

/**
 * 中国手机号免密登录
 */
class PwdLessCnLoginFragment : BaseFragment() {
    /**
     * Takes no arguments; the initial phone number and any third-party login preset come from the
     * activity-scoped CredentialViewModel.
     */
    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return PwdLessCnLoginFragment()
        }
    }

    private lateinit var viewModel: AccountLoginViewModel //登录请求view model类
    /**
     * Fragment-scoped and assigned in initViewModels; accountObserver and the phone text watcher
     * read its countdown, so it must be set before either of them runs.
     */
    private lateinit var captchaViewModel: VerificationCodeViewModel  //验证码请求view model类

    private lateinit var viewBinding: WxaccountLayoutAccountLoginLessPwdCnBinding

    /**
     * Shared with the host activity; initView reads accountSecret to prefill the phone field and
     * accountName to pick a third-party login.
     */
    private val loginViewModel: CredentialViewModel by activityViewModels()

    /** Whether the third-party login preset in the view model was already handled. */
    private var autoLoginHandled = false

    /** 国家区号监听器 */
    private val accountObserver: Observer = Observer { o, arg ->
        if (arg is CountryCodeHelper.AccountModel) {
                // Depends on viewBinding and captchaViewModel, which are only assigned in
                // onCreateView, even though the observer is registered in onCreate.
                viewBinding.tvCountryCode.text = arg.countryCode
                // A null countdown counts as -1, meaning idle. While the countdown is 0 or above,
                // for example 42, the button state is left to the countdown observer; only when
                // idle is it recomputed from the phone text.
                if ((captchaViewModel.countdownLiveData.value ?: -1) < 0) {
                    // 正常时判断输入是否有效
                    viewBinding.tvGet.isEnabled =
                        viewBinding.etPhone.text.toString().isValidPhone()
                }
            }
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // Restores the flag so that a recreated fragment does not start the preset third-party
        // login a second time.
        autoLoginHandled = saveInstanceState?.getBoolean("auto_login_handled", false) ?: false
        //添加观察者用来监听当前国家区号
        ModelObservable.addObserver(accountObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = WxaccountLayoutAccountLoginLessPwdCnBinding.inflate(inflater)
        // Must run before initView, which reads captchaViewModel.countdownLiveData in its watchers
        // and sets the phone text.
        initViewModels()
        initView()
        return viewBinding.root
    }

    override fun loadData() {

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back.
        outState.putBoolean("auto_login_handled", autoLoginHandled)
    }

    override fun onDestroy() {
        // Unregisters here because the observer was added in onCreate; otherwise ModelObservable
        // would keep calling into this fragment after it is destroyed.
        ModelObservable.deleteObserver(accountObserver)
        closeKeyBord(viewBinding.etCaptcha)
        super.onDestroy()
    }

    private fun onLoginClick(v: View) {
        submitLogin()
    }

    private fun openCountryArea(v: View) {
        val intent = Intent(activity, AccountCountryAreaActivity::class.java)
        // Passes the current code so the picker can show it. No result is read back here;
        // tvCountryCode changes only through accountObserver and initView.
        intent.putExtra("default_key", viewBinding.tvCountryCode.text)
        ActivityNavigator.start(activity, intent)
    }

    private fun toggleCheckBox(v: View) {
        viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected

        // After the toggle, this only enables login when both fields are non-empty and never
        // disables it. An unchecked box is caught later by checkAgreement when the user submits.
        if (!TextUtils.isEmpty(viewBinding.etCaptcha.text.toString())
            && !TextUtils.isEmpty(viewBinding.etPhone.text.toString())) {
            viewBinding.tvLogin.isEnabled = true
        }
    }

    private fun checkAgreement(): Boolean {
        // When the agreement is not accepted, shows ptvToast for 2000 ms, hides the keyboard and
        // returns false. Every caller stops at a false result.
        if (!viewBinding.ivCheckBox.isSelected) {
            viewBinding.ptvToast.visibility = View.VISIBLE
            HandlerUtil.getMainHandler().postDelayed(HideViewTask(viewBinding.ptvToast), 2000)

            // 隐藏键盘
            activity?.let {
                val inputMethodManager =
                    it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // Uses the decor view's token, so the keyboard closes whichever field has focus.
                inputMethodManager.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
            }
            return false
        }
        return true
    }


    private fun sendCaptcha(v: View) {
        // Expects text of the form "+" followed by digits: "+86" becomes "86" and then 86.
        val areaCode =
            viewBinding.tvCountryCode.text.toString().replace("+", "").toInt()
        val phone = viewBinding.etPhone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showSafe(context, AccountStrings.phoneEmpty)
            return
        }
        // The button was enabled by isValidPhone, but the request still needs StringUtil.isPhone
        // to pass.
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.showSafe(context, AccountStrings.phoneInvalid)
            return
        }
        // Success and failure arrive through successLiveData and stateLiveData, which are observed
        // in initViewModels.
        captchaViewModel.sendPhoneCode(phone, areaCode)
    }

    private fun submitLogin() {
        // Kept as the raw text including "+", whereas sendCaptcha sends the digits as an Int.
        val areaCode = viewBinding.tvCountryCode.text.toString()
        val account = viewBinding.etPhone.text.toString()
        val codeText = viewBinding.etCaptcha.text.toString()

        // The checks run in order: agreement, phone present, phone valid, code present, code
        // valid, network. The first failure shows its own message and stops the login.
        if (!checkAgreement()) {
            return
        }
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showSafe(context, AccountStrings.phoneEmpty)
            return
        }
        if (!StringUtil.isPhone(account)) {
            ToastUtil.showSafe(context, AccountStrings.phoneInvalid)
            return
        }
        if (TextUtils.isEmpty(codeText)) {
            ToastUtil.showSafe(context, AccountStrings.captchaEmpty)
            return
        }

        if (!StringUtil.isValidCaptcha(codeText)) {
            ToastUtil.showSafe(context, AccountStrings.captchaInvalid)
            return
        }

        // When offline, nothing is sent; a toast is shown and the failure is logged with code
        // "9999".
        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtil.show(activity, AccountStrings.networkError)
            LoginLogger.logLoginFailure(
                "PwdLessCnFragment",
                "Verification code",
                "net error",
                "9999",
                "network is not connected",
                ""
            )
            return
        }

        // The outcome is shown by the stateLiveData observer in initViewModels.
        viewModel.loginWithCode(areaCode, account, codeText)
    }

    private fun switchToPasswordLogin(v: View) {
        // Does nothing unless the host is AccountLoginActivity.
        if (activity is AccountLoginActivity) {
            (activity as? AccountLoginActivity)?.fragmentHelper?.switchPage(true, true)
        }
    }

    private fun loginWithWechat(v: View) {
        // Drops rapid repeat taps first, then requires the agreement, and only starts the login
        // while the fragment is attached to an activity.
        if (FastClickChecker.isFastClick(v.context, true)) {
            return
        }
        if (!checkAgreement()) {
            return
        }
        activity?.let {
            WechatLoginManager.startLogin(it)
        }

    }

    private fun loginWithDingtalk(v: View) {
        // Uses the same guard order as loginWithWechat.
        if (FastClickChecker.isFastClick(v.context, true)) {
            return
        }
        if (!checkAgreement()) {
            return
        }

        activity?.let {
            DingTalkLoginManager.startLogin(it)
        }
    }

    private fun loginWithQq(v: View) {
        // Uses the same guard order as loginWithWechat.
        if (FastClickChecker.isFastClick(v.context, true)) {
            return
        }
        if (!checkAgreement()) {
            return
        }

        activity?.let {
            QqLoginManager.startLogin(it)
        }
    }

    private fun initView() {
        viewBinding.tvTitle.setAdaptiveTextSize()
        // This page is itself the code login, so the shared footer hides its code-login link and
        // shows only the password-login link.
        viewBinding.includeAccountResetPassword.tvMsgLogin.visibility = View.GONE
        viewBinding.includeAccountResetPassword.tvPsdLogin.visibility = View.VISIBLE
        viewBinding.includeAccountResetPassword.tvPsdLogin.setOnClickListener {
            switchToPasswordLogin(it)
        }
        viewBinding.includeAccountResetPassword.tvResetPsd.visibility =
            View.GONE    // remove the "reset password"

        // Hides the whole third-party row when the feature is disabled; inside the row, each icon
        // also needs its own flag and its app installed.
        if (AccountConfig.isThirdLoginEnabled()) {
            viewBinding.includeAccountAuth.root.visibility = View.VISIBLE
        } else {
            viewBinding.includeAccountAuth.root.visibility = View.GONE
        }

        viewBinding.ivClearPhoneIcon.bindClearButton(viewBinding.etPhone)

        viewBinding.tvLogin.isEnabled = false
        viewBinding.llCountryCode.setOnClickListener { openCountryArea(it) }
        viewBinding.ivCheckBox.setOnClickListener({ toggleCheckBox(it) })
        viewBinding.tvGet.isEnabled = false
        viewBinding.tvGet.setOnClickListener { sendCaptcha(it) }
        viewBinding.tvLogin.setOnClickListener(this::onLoginClick)

        viewBinding.includeAccountAuth.run {
            ivDingtalk.setOnClickListener(this@PwdLessCnLoginFragment::loginWithDingtalk)
            ivWechat.setOnClickListener(this@PwdLessCnLoginFragment::loginWithWechat)
            ivQq.setOnClickListener(this@PwdLessCnLoginFragment::loginWithQq)

            ivWechat.visibility =
                if (AccountConfig.isWechatLoginEnabled() && ThirdPartyAppChecker.isWechatInstalled(activity))
                    View.VISIBLE
                else View.GONE
            viewBinding.includeAccountAuth.ivDingtalk.visibility =
                if (AccountConfig.isDingtalkLoginEnabled() && ThirdPartyAppChecker.isDingtalkInstalled(activity))
                    View.VISIBLE
                else View.GONE
            viewBinding.includeAccountAuth.ivQq.visibility =
                if (AccountConfig.isQqLoginEnabled() && ThirdPartyAppChecker.isQqInstalled(activity))
                    View.VISIBLE
                else View.GONE
        }

        // Shows the phone number and code as plain, unmasked text.
        viewBinding.etPhone.run {
            typeface = Typeface.DEFAULT
            transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        viewBinding.etCaptcha.run {
            typeface = Typeface.DEFAULT
            transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        viewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                editable.toString().let { number ->
                    //  如果当前不在倒数中，则正常判断
                    if ((captchaViewModel.countdownLiveData.value ?: -1) < 0) {
                        // 正常时判断输入是否有效
                        viewBinding.tvGet.isEnabled = number.isValidPhone()
                    }
                }
            }
        })

        // The login button follows the enabled flag that this helper reports for the captcha and
        // phone fields.
        viewBinding.etCaptcha.bindSubmitEnabler(viewBinding.etPhone) { enable ->
            viewBinding.tvLogin.isEnabled = enable
        }

        viewBinding.tvCountryCode.text = CountryCodeHelper.getDefaultCountryCode()

        PolicyLinkUtil.bind(activity, viewBinding.tvPolicy)

        // Enter in the phone field moves focus to the code field; Enter in the code field goes
        // through tvLogin's click handler, so it passes all the submitLogin checks.
        viewBinding.etPhone.setOnEnterAction {
            openKeyBord(viewBinding.etCaptcha)
        }

        viewBinding.etCaptcha.setOnEnterAction {
            viewBinding.tvLogin.performClick()
        }

        // Runs after the phone watcher is attached, so a prefilled number also updates the "get"
        // button.
        viewBinding.etPhone.setText(loginViewModel.accountSecret)
        // Starts the matching third-party login once, after the agreement check; other values
        // start nothing.
        val startThirdLogin = !autoLoginHandled
        // The flag is set before accountName is checked, so any value, including one that matches
        // no case, uses up the single chance. A fragment restored with true gives false here and
        // starts nothing.
        autoLoginHandled = true
        if (startThirdLogin) when (loginViewModel.accountName) {
            "dingDing" -> {
                // If the agreement is unchecked, this shows the hint and starts nothing. Because
                // the flag is already true, it is not retried later.
                if (checkAgreement()) activity?.let {
                    DingTalkLoginManager.startLogin(it)
                }
            }
            "WeChat" -> {
                if (checkAgreement()) activity?.let {
                    WechatLoginManager.startLogin(it)
                }
            }
            "QQ" -> {
                if (checkAgreement()) activity?.let {
                    QqLoginManager.startLogin(it)
                }
            }
        }
    }

    private fun initViewModels() {
        // 登录观察者，处理登录成功、失败、加载中的页面处理
        viewModel = ViewModelProvider(this)[AccountLoginViewModel::class.java].apply {
            // Tied to the view lifecycle. States are ignored unless the host is
            // AccountLoginActivity.
            stateLiveData.observe(viewLifecycleOwner) { state ->
                val activity = activity as? AccountLoginActivity ?: return@observe
                when (state) {
                    is State.Loading -> {
                        activity.showLoadingDialog("", false)
                    }

                    is State.Error -> {
                        activity.hideLoadingDialog()
                        // Hides the dialog before reporting the error as a login failure. Any
                        // other state only hides the dialog; nothing here moves on after a
                        // success.
                        ErrorHandler.showError(activity, state, ErrorHandler.LoginType.LOGIN)
                    }

                    else -> activity.hideLoadingDialog()
                }
            }
        }

        // 验证码观察者，处理成功、失败、加载中的页面处理。
        captchaViewModel = ViewModelProvider(
            this,
            VerificationCodeViewModel.SceneViewModelFactory(CaptchaApi.CaptchaScene.SCENE_LOGIN)
        )[VerificationCodeViewModel::class.java].apply {
            // 监听发送成功
            successLiveData.observe(viewLifecycleOwner) {
                // On a successful send, confirms with a toast, starts the countdown and moves
                // focus to the code field.
                ToastUtil.show(
                    AccountSettings.getContext(),
                    BaseStrings.captchaSent
                )
                captchaViewModel.startCountdown()
                openKeyBord(viewBinding.etCaptcha)
            }

            countdownLiveData.observe(viewLifecycleOwner) {
                // A negative value means idle, so the button is enabled with its normal label. Any
                // other value, such as 42, disables it and shows "42s".
                viewBinding.tvGet.isEnabled = it < 0
                viewBinding.tvGet.text = if (it < 0) getString(AccountStrings.captchaButton) else "${it}s"
            }

            // 监听加载状态和错误
            stateLiveData.observe(viewLifecycleOwner) { state ->
                val act = activity as? AccountLoginActivity
                // Unlike the login observer, this one still reports errors when the host is not
                // AccountLoginActivity, using the application context; only the dialog calls are
                // skipped.
                when (state) {
                    is State.Loading -> {
                        act?.showLoadingDialog("", false)
                    }

                    is State.Error -> {
                        act?.hideLoadingDialog()
                        ErrorHandler.showError(AccountSettings.getContext(), state)
                    }

                    else -> act?.hideLoadingDialog()
                }
            }
        }
    }
}
