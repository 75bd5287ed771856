/*
 * Password login screen: it validates the account and password typed into the bound layout, then
 * passes them to a fragment-scoped AccountLoginViewModel. That view model's state LiveData drives
 * the host activity's loading dialog and error display. onCreateView inflates the binding first;
 * initViewModel then registers observers, and initView wires listeners, hints, clear buttons and
 * the password visibility toggle. Both password login and the third-party starts first go through
 * isPolicyChecked, which reads the agreement checkbox's selected state. The account field is
 * prefilled from the activity-scoped CredentialViewModel, and other screens are reached through
 * the host activity or an Intent.
 */
package account.email

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.account.AccountLoginViewModel
import app.account.CredentialViewModel
import accountkit.AccountConfig
import app.account.AccountStrings
import app.login.LoginLogger
import app.login2.ErrorHandler
import app.login2.HideViewTask
import app.login2.bindClearButton
import app.login2.bindSubmitEnabler
import app.login2.setAdaptiveTextSize
import app.login2.setOnEnterAction
import app.login3.DingTalkLoginManager
import app.login3.QqLoginManager
import app.login3.WechatLoginManager
import policy.PolicyLinkUtil
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.function.DeviceInfoUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountLayoutAccountLoginPwdCnBinding
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.zhy.http.okhttp.model.State

class PwdLoginFragment : BaseFragment() {
    /**
     * infoViewModel is shared with anything else using the activity scope, while viewModel is
     * created per fragment in initViewModel.
     */
    private val infoViewModel: CredentialViewModel by activityViewModels()
    private lateinit var viewModel: AccountLoginViewModel
    private lateinit var viewBinding: WxaccountLayoutAccountLoginPwdCnBinding
    /**
     * Only reacts when the host is an AccountLoginActivity; Error hides the dialog and passes the
     * state to ErrorHandler as a LOGIN failure, and any other state, including null, just hides
     * it.
     */
    private fun handleLoginState(state: State?) {
        val activity = activity as? AccountLoginActivity ?: return
        when (state) {
            is State.Loading -> activity.showLoadingDialog("",false)
            is State.Error -> {
                activity.hideLoadingDialog()
                ErrorHandler.showError(activity, state, ErrorHandler.LoginType.LOGIN)
            }
            else -> activity.hideLoadingDialog()
        }
    }

    private val loginClickListener = View.OnClickListener { view ->
        onLoginClick(view)
    }

    private fun onUserInfoChanged(userInfo: BaseUserInfo?) {

    }

    /**
     * Applies PasswordTransformationMethod, which masks the characters, then puts the cursor after
     * the last character so the swap does not move it.
     */
    private fun showPassword() {
        val method: TransformationMethod = PasswordTransformationMethod.getInstance()
        viewBinding.etPassword.transformationMethod = method
        viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
    }

    /**
     * A null method or a PasswordTransformationMethod both count as hidden; only
     * HideReturnsTransformationMethod counts as visible.
     */
    private fun isPasswordVisible(): Boolean {
        val transformationMethod = viewBinding.etPassword.transformationMethod
        return transformationMethod != null && transformationMethod is HideReturnsTransformationMethod
    }

    /**
     * Checks run in a fixed order and stop at the first failure: agreement, empty account, account
     * format, empty password, length, network. Only when all of them pass is loginWithPassword
     * called, and its outcome comes back through stateLiveData.
     */
    private fun attemptLogin() {
        val account = viewBinding.etAccount.text.toString()
        val password = viewBinding.etPassword.text.toString()
        if (!isPolicyChecked()) return  // 协议检查失败

        if (TextUtils.isEmpty(account)) {
            ToastUtil.showSafe(context, AccountStrings.accountEmpty)
            return
        }
        // In phone-only mode only a phone number passes; otherwise either a phone number or an
        // email address is accepted.
        if (AccountConfig.isPhoneOnlyLogin()) {
            if (!StringUtil.isPhone(account)) {
                ToastUtil.showSafe(context, AccountStrings.phoneInvalid)
                return
            }
        } else {
            if (!StringUtil.isPhone(account) && !StringUtil.isEmail(account)) {
                ToastUtil.showSafe(context, AccountStrings.accountInvalid)
                return
            }
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showSafe(context, AccountStrings.passwordEmpty)
            return
        }
        // The bounds are inclusive: a 5-character password is rejected, 6 and 20 characters pass,
        // and 21 is rejected.
        if (password.length < 6 || password.length > 20) {
            ToastUtil.showSafe(context, AccountStrings.passwordLengthInvalid)
            return
        }
        // The offline failure is logged with loginType, so the log records "password" for a
        // phone-number account and "mailbox" for anything else.
        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtil.show(activity, AccountStrings.networkError)
            LoginLogger.logLoginFailure("PwdCNFragment",loginType,"net error","9999","network is not connected","")
            return
        }
        viewModel.loginWithPassword(account, password)
    }

    /**
     * Applies HideReturnsTransformationMethod, which shows the characters as typed, and keeps the
     * cursor at the end.
     */
    private fun hidePassword() {
        val method: TransformationMethod = HideReturnsTransformationMethod.getInstance()
        viewBinding.etPassword.transformationMethod = method
        viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
    }

    override fun loadData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding has to exist before initViewModel and initView, because both read it.
        viewBinding = WxaccountLayoutAccountLoginPwdCnBinding.inflate(inflater)
        initViewModel()
        initView()
        return viewBinding.getRoot()
    }

    private fun initView() {
        val tvTitle = viewBinding.tvTitle
        tvTitle.setAdaptiveTextSize()

        // In the shared reset layout this screen hides the password-login link and shows the
        // message-login link.
        val tvPsdLogin = viewBinding.layoutAccountReset.tvPsdLogin
        tvPsdLogin.visibility = View.GONE
        val tvMsgLogin = viewBinding.layoutAccountReset.tvMsgLogin
        tvMsgLogin.visibility = View.VISIBLE
        viewBinding.layoutAccountReset.tvMsgLogin.setOnClickListener { view -> onMsgLoginClick(view) }
        viewBinding.layoutAccountReset.tvResetPsd.setOnClickListener { view -> onResetPwdClick(view) }

        // The hint follows the same phone-only switch that attemptLogin uses to validate the
        // account.
        val hint = if (AccountConfig.isPhoneOnlyLogin())
            AccountStrings.phoneHint
        else
            AccountStrings.accountHint
        viewBinding.etAccount.setHint(hint)

        val ivClearAccountIcon = viewBinding.ivClearAccountIcon
        val etAccount = viewBinding.etAccount
        ivClearAccountIcon.bindClearButton(etAccount)

        val ivClearPasswordIcon = viewBinding.ivClearPasswordIcon
        val etPassword = viewBinding.etPassword
        ivClearPasswordIcon.bindClearButton(etPassword)

        viewBinding.tvLogin.setOnClickListener(loginClickListener)
        // Login starts disabled; bindSubmitEnabler below then sets its enabled state from the two
        // fields.
        viewBinding.tvLogin.isEnabled = false

        // The agreement box always starts unselected. It is made visible here only when the app
        // meta-data "category" equals "chn-huawei"; otherwise its visibility comes from the
        // layout.
        viewBinding.ivCheckBox.isSelected = false
        viewBinding.ivCheckBox.setOnClickListener(checkBoxClickListener)
        if (DeviceInfoUtil.getAppMetaData(activity, "category") == "chn-huawei") {
            viewBinding.ivCheckBox.visibility = View.VISIBLE
        }
        viewBinding.etPassword.typeface = Typeface.DEFAULT
        // On EMUI with API 27 or higher the input type is forced to plain text, which can replace
        // the transformation method, so masking is applied again right after it; this order
        // matters.
        if (DeviceUtil.isEMUI() && Build.VERSION.SDK_INT >= 27) {
            viewBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            viewBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        val etUsername = viewBinding.etAccount
        val etPwd = viewBinding.etPassword
        etUsername.bindSubmitEnabler(etPwd) { isEnabled ->
            viewBinding.tvLogin.isEnabled = isEnabled
        }
        // The account field shows its text as typed.
        viewBinding.etAccount.typeface = Typeface.DEFAULT
        viewBinding.etAccount.transformationMethod = HideReturnsTransformationMethod.getInstance()

        viewBinding.ivSetPwdIcon.setOnClickListener { view -> onTogglePasswordClick(view) }
        // The icon's selected state follows the toggle in onTogglePasswordClick; it starts
        // unselected.
        viewBinding.ivSetPwdIcon.isSelected = false

        PolicyLinkUtil.setPolicyText(activity,viewBinding.tvPolicy)
        val editText = viewBinding.etAccount
        // Enter on the account field hands the password field to openKeyBord, and Enter on the
        // password field clicks the login button.
        editText.setOnEnterAction {
            openKeyBord(viewBinding.etPassword)
        }
        viewBinding.etPassword.setOnEnterAction {
            viewBinding.tvLogin.performClick()
        }
        // Prefills the account from accountSecret held in the activity-scoped CredentialViewModel.
        viewBinding.etAccount.setText(infoViewModel.accountSecret)
        // A matching account name starts that third-party login as soon as the view is built, after
        // the agreement check.
        when(infoViewModel.accountName){
            "WeChat" -> {
                if (isPolicyChecked()) activity?.let {
                    WechatLoginManager.startLogin(it)
                }
            }
            "QQ" -> {
                if (isPolicyChecked()) activity?.let {
                    QqLoginManager.startLogin(it)
                }
            }
            "dingDing" -> {
                if (isPolicyChecked()) activity?.let {
                    DingTalkLoginManager.startLogin(it)
                }
            }
        }
    }

    /**
     * 协议未勾选时提示并收起键盘，返回 true 表示已勾选可继续
     */
    private fun isPolicyChecked(): Boolean {
        // When the box is unselected, ptvToast is shown and a HideViewTask for it is posted on the
        // main handler 2000 ms later. The keyboard is then hidden; without an attached activity
        // the method returns false before that step.
        if (!viewBinding.ivCheckBox.isSelected) {
            val ptvToast = viewBinding.ptvToast
            ptvToast.visibility = View.VISIBLE
            HandlerUtil.getMainHandler().postDelayed(HideViewTask(ptvToast), 2000L)
            val host = activity ?: return false
            val im = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(host.window.decorView.windowToken, 0)
            return false
        }
        return true
    }

    private fun initViewModel() {
        // Observers use viewLifecycleOwner, so they are removed with the view and registered again
        // when the view is recreated.
        viewModel = ViewModelProvider(this).get(AccountLoginViewModel::class.java)
        // 观察用户信息
        viewModel.userInfoLiveData.observe(viewLifecycleOwner) { userInfo: BaseUserInfo? ->
            onUserInfoChanged(userInfo)
        }
        // 观察登录状态
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state: State? ->
            handleLoginState(state)
        }
    }

    private val checkBoxClickListener = View.OnClickListener { view -> onCheckBoxClick(view) }

    private fun onLoginClick(view: View) {
        attemptLogin()
    }

    private fun onCheckBoxClick(view: View) {
        // Toggles the agreement state. When both fields have text the login button is enabled, but
        // this method never disables it.
        viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected
        if (!TextUtils.isEmpty(viewBinding.etAccount.text.toString())) {
            if (!TextUtils.isEmpty(viewBinding.etPassword.text.toString())) {
                viewBinding.tvLogin.isEnabled = true
            }
        }
    }

    private val loginType: String
        /**
         * 根据输入大致区别用户是使用邮箱登录还是手机号登录
         */
        private get() {
            // An account that StringUtil.isPhone accepts gives "password"; anything else, such as
            // an email address, gives "mailbox".
            val account = viewBinding.etAccount.text.toString()
            return if (StringUtil.isPhone(account)) "password" else "mailbox"
        }

    private fun onMsgLoginClick(view: View) {
        // The switch to message login goes through the activity's fragmentHelper; when the
        // fragment is hosted by another activity, nothing happens.
        if (activity is AccountLoginActivity) {
            val activity = activity as? AccountLoginActivity ?: return;
            activity.fragmentHelper.showMsgLogin()
        }
    }

    private fun onResetPwdClick(view: View) {
        // Opens AccountResetPwdActivity as a separate activity; this fragment stays underneath it.
        startActivity(Intent(activity, AccountResetPwdActivity::class.java))
    }

    private fun onTogglePasswordClick(view: View) {
        // The icon is set from the state before the change, and the branch reads that same
        // unchanged state. Masked field: the icon becomes selected and hidePassword reveals the
        // text. Revealed field: the icon is cleared and showPassword masks the text again.
        viewBinding.ivSetPwdIcon.isSelected = !isPasswordVisible()
        if (isPasswordVisible()) {
            showPassword()
        } else {
            hidePassword()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return PwdLoginFragment()
        }
    }


}
