/*
 * Handles account-and-password sign-in, with social sign-in through a horizontal list of provider
 * items and links to message login, password reset and registration. onCreateView inflates the
 * binding, registers the ViewModel observers and then wires every view in initView; loadData asks
 * SocialViewModel for the providers, which come back through its loginTypes LiveData into the
 * adapter. Every sign-in path (the login button, the Enter key on the password field, provider
 * taps and the accountName auto-start) first passes checkPolicyAgreed, which uses the checkbox's
 * selected state as the agreement flag. A valid form goes to
 * AccountLoginViewModel.loginWithPassword, and its stateLiveData then drives the host activity's
 * loading dialog and error display.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountLoginViewModel
import app.account.CredentialViewModel
import app.login.LoginLogger
import app.login2.ErrorHandler
import app.login2.HideViewTask
import app.login2.bindClearButton
import app.login2.bindSubmitEnabler
import app.login2.setAdaptiveTextSize
import app.login2.setOnEnterAction
import app.login3.FacebookLoginManager
import app.login3.GoogleLoginManager
import app.login3.TwitterLoginManager
import accountkit.AccountConfig
import app.account.AccountStrings
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.dp2px
import com.pelnemex.common.function.DeviceInfoUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountLayoutAccountLoginPwdBinding
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountRegisterActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.zhy.http.okhttp.model.State
import model.LoginTypeItem
import binder.LoginTypeBinder
import util.FastClickChecker
import util.RegisterParams
import logintype.SocialViewModel
import policy.PolicyLinkUtil
import adapter.LoginTypeAdapter

class PasswordLoginFragment : BaseFragment() {
    private lateinit var viewBinding: WxaccountLayoutAccountLoginPwdBinding
    /**
     * loginViewModel and socialViewModel are scoped to this fragment, while accountInfoViewModel
     * is scoped to the host activity, so the accountSecret and accountName read in initView come
     * from activity-level state.
     */
    private val loginViewModel: AccountLoginViewModel by viewModels()
    private val socialViewModel: SocialViewModel by viewModels()
    private val accountInfoViewModel: CredentialViewModel by activityViewModels()

    /**
     * Set by onGlobalLayout so that the adapter is refreshed only on the change from keyboard
     * shown to keyboard hidden, not on every layout pass.
     */
    private var keyboardShown: Boolean = false

    /**
     * Created with the fragment and reused; its binder is registered in initView before it is
     * attached to rvLogin.
     */
    private val loginTypeAdapter = LoginTypeAdapter()

    /**
     * Provider taps are dropped unless the policy checkbox is selected; item types other than the
     * three handled here fall through the when and do nothing.
     */
    private val loginTypeClickHandler: LoginTypeBinder =
        LoginTypeBinder(object : LoginTypeBinder.OnLoginTypeClick {
            override fun onClick(t: LoginTypeItem, view: View) {
                if (!checkPolicyAgreed()) return

                when (t.type()) {
                    LoginTypeItem.FACEBOOK -> {
                        loginWithFacebook(view.context)
                    }

                    LoginTypeItem.GOOGLE -> {
                        loginWithGoogle(view.context)
                    }

                    LoginTypeItem.TWITTER -> {
                        loginWithTwitter(view.context)
                    }
                }
            }
        })

    /**
     * 登录按钮点击事件。
     *
     * 触发账号登录验证流程，执行输入校验（手机号/邮箱 + 密码）和网络状态检查；校验通过后调用登录接口。
     *
     * @param view 登录按钮视图
     */
    private val loginClickListener = View.OnClickListener { view ->
        onLoginButtonClick(view)
    }

    /**
     * 复选框点击事件。
     *
     * 切换协议同意状态的视觉反馈；若账号和密码均非空则自动启用登录按钮。
     *
     * @param view 复选框视图
     */
    private val checkBoxClickListener = View.OnClickListener { view ->
        onCheckBoxClick(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding must be assigned here, before observeViewModels and initView, because
        // initView reads its views and a lateinit read before assignment throws.
        viewBinding = WxaccountLayoutAccountLoginPwdBinding.inflate(inflater)

        observeViewModels()
        initView()

        return viewBinding.root
    }

    /**
     * Only starts the fetch; the result reaches the adapter later through the loginTypes observer
     * set up in observeViewModels.
     */
    override fun loadData() {
        socialViewModel.loadLoginTypes()
    }

    /**
     * Each of the three social starters follows one pattern: a fast-click guard, then the
     * provider's startLogin with the host activity, doing nothing when the fragment has no
     * activity.
     */
    private fun loginWithFacebook(context: Context) {
        if (FastClickChecker.isFastClick(context, true)) return

        activity?.let {
            FacebookLoginManager.startLogin(it)
        }
    }

    private fun loginWithGoogle(context: Context) {
        if (FastClickChecker.isFastClick(context, true)) return

        activity?.let {
            GoogleLoginManager.startLogin(it)
        }
    }

    private fun loginWithTwitter(context: Context) {
        if (FastClickChecker.isFastClick(context, true)) return

        activity?.let {
            TwitterLoginManager.startLogin(it)
        }
    }

    /** 日志中使用的登录方式标识：账号为手机号时为 "password"，否则为 "mailbox"。 */
    private val loginType: String
        get() = if (StringUtil.isPhone(viewBinding.etAccount.text.toString())) "password" else "mailbox"

    /**
     * 消息登录点击事件。
     *
     * 通过 [AccountLoginActivity] 的 fragment 辅助器切换到消息登录 Fragment。
     *
     * @param view 消息登录文本视图
     */
    private fun onMsgLoginClick(view: View) {
        // Only an AccountLoginActivity host can switch to message login; under any other host the
        // click does nothing.
        if (activity is AccountLoginActivity) {
            (activity as? AccountLoginActivity)?.fragmentHelper?.showMsgLogin()
        }
    }

    /**
     * 重置密码入口点击事件。
     *
     * 检查快速点击防护后，启动 [AccountResetPwdActivity] 进入重置密码流程。
     *
     * @param view 重置密码文本视图
     */
    private fun onResetPwdClick(view: View) {
        // Uses the no-argument fast-click guard, unlike the social starters, which pass a context
        // and true.
        if (FastClickChecker.isFastClick()) return
        startActivity(Intent(activity, AccountResetPwdActivity::class.java))
    }


    /**
     * 注册入口点击事件。
     *
     * 检查快速点击防护后，以默认注册参数启动 [AccountRegisterActivity]。
     *
     * @param view 注册文本视图
     */
    private fun onRegisterClick(view: View) {
        if (FastClickChecker.isFastClick()) return
        val p = RegisterParams
        // The registration screen opens with whatever type() and value() RegisterParams holds at
        // click time.
        AccountRegisterActivity.start(view.context, p.type(), p.value())
    }

    /**
     * Treats the soft keyboard as open when the window root is taller than the fragment root by
     * more than 200.dp2px(). For example, if that threshold yields 600 px, a root of 2000 px and a
     * view of 1200 px give 800, which marks the keyboard as shown. A later pass with a gap at or
     * below the threshold clears the flag and redraws the list once.
     */
    private fun onGlobalLayout() {
        val rootView: View = viewBinding.root.rootView
        val rootHeight = rootView.height
        val viewHeight = viewBinding.root.height

        val dif = rootHeight - viewHeight

        if (dif > 200.dp2px()) {
            keyboardShown = true
        } else if (keyboardShown) {
            keyboardShown = false
            loginTypeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 密码可见性切换按钮点击事件。
     *
     * 切换密码输入框的可见/隐藏状态，并同步更新按钮图标的选中状态。
     *
     * @param view 密码可见性切换按钮视图
     */
    private fun onTogglePwdVisibility(view: View) {
        // The icon is set from the state before the toggle, so after the click "selected" means
        // the password is shown: a hidden field selects the icon and then shows the text.
        viewBinding.ivSetPwdIcon.isSelected = !isPasswordVisible()
        if (isPasswordVisible()) hidePassword() else showPassword()
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
     * if the fragment lives on.
     */
    private fun observeViewModels() {
        loginViewModel.userInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            onUserInfoChanged(userInfo)
        }

        loginViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            onLoadingStateChanged(state)
        }

        socialViewModel.loginTypes.observe(viewLifecycleOwner) { types ->
            onLoginTypesChanged(types)
        }
    }

    private fun onUserInfoChanged(userInfo: BaseUserInfo?) {

    }

    /**
     * Does nothing unless the host is AccountLoginActivity. Loading shows the dialog, Error hides
     * it and reports through ErrorHandler as a LOGIN failure, and every other state just hides it.
     */
    private fun onLoadingStateChanged(state: State) {
        val activity = activity as? AccountLoginActivity ?: return
        when (state) {
            is State.Loading -> activity.showLoadingDialog("", false)
            is State.Error -> {
                activity.hideLoadingDialog()
                ErrorHandler.showError(activity, state, ErrorHandler.LoginType.LOGIN)
            }

            else -> activity.hideLoadingDialog()
        }
    }

    /**
     * Replaces the whole item list and redraws everything rather than diffing.
     */
    private fun onLoginTypesChanged(types: List<LoginTypeItem>) {
        loginTypeAdapter.setItems(types)
        loginTypeAdapter.notifyDataSetChanged()
    }

    private fun hidePassword() {
        viewBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        // Swapping the transformation method can move the cursor, so it is put back after the last
        // character; showPassword does the same.
        viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
    }

    /**
     * Only HideReturnsTransformationMethod counts as visible; any other method, including none,
     * reads as hidden.
     */
    private fun isPasswordVisible(): Boolean {
        val method = viewBinding.etPassword.transformationMethod
        return method is HideReturnsTransformationMethod
    }

    /**
     * 使用密码和账号尝试登录。
     *
     * 执行输入验证（手机号/邮箱 + 密码长度）并检查网络连接，验证通过后发起登录请求。
     */
    private fun attemptLogin() {
        // Checks run in a fixed order and each failure shows one toast and stops: policy
        // agreement, empty account, account format, empty password, password length, then network.
        val account = viewBinding.etAccount.text.toString()
        val password = viewBinding.etPassword.text.toString()
        if (!checkPolicyAgreed()) {
            return
        }
        // 验证账号
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showSafe(context, AccountStrings.EMPTY_ACCOUNT)
            return
        }

        // In email-account mode only an email passes; otherwise either a phone number or an email
        // is accepted.
        if (AccountConfig.isEmailAccount()) {
            if (!StringUtil.isEmail(account)) {
                ToastUtil.showSafe(context, AccountStrings.INVALID_EMAIL)
                return
            }
        } else if (!StringUtil.isPhone(account) && !StringUtil.isEmail(account)) {
            ToastUtil.showSafe(context, AccountStrings.INVALID_ACCOUNT)
            return
        }

        // 验证密码
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showSafe(context, AccountStrings.EMPTY_PASSWORD)
            return
        }

        // Length bounds are inclusive: 6 and 20 characters pass, while 5 or 21 are rejected.
        if (password.length < 6 || password.length > 20) {
            ToastUtil.showSafe(context, AccountStrings.INVALID_PASSWORD_LENGTH)
            return
        }

        // 检查网络
        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtil.show(activity, AccountStrings.NO_NETWORK)
            LoginLogger.logLoginFailure(
                "PwdFragment",
                loginType,
                "net error",
                "9999",
                "network is not connected",
                ""
            )
            return
        }

        // From here the result comes back only through userInfoLiveData and stateLiveData.
        loginViewModel.loginWithPassword(account, password)
    }

    private fun showPassword() {
        viewBinding.etPassword.transformationMethod =
            HideReturnsTransformationMethod.getInstance()
        viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
    }

    companion object {
        /**
         * 创建密码登录 Fragment 实例。
         *
         * @return [PasswordLoginFragment] 实例
         */
        @JvmStatic
        fun newInstance(): Fragment {
            // Takes no arguments; the fragment reads its prefilled values from the activity-scoped
            // CredentialViewModel instead.
            return PasswordLoginFragment()
        }
    }

    private fun initView() {
        viewBinding.tvTitle.setAdaptiveTextSize()

        // The binder must be registered before the adapter is attached so rows of LoginTypeItem
        // can bind.
        loginTypeAdapter.register(LoginTypeItem::class.java, loginTypeClickHandler)
        val linearLayoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        linearLayoutManager.stackFromEnd = false
        viewBinding.rvLogin.layoutManager = linearLayoutManager
        viewBinding.rvLogin.adapter = loginTypeAdapter

        viewBinding.flThirdLogin.visibility =
            if (AccountConfig.isThirdPartyLoginEnabled()) View.VISIBLE else View.GONE

        // The password-login link is hidden because this screen already is password login.
        viewBinding.layoutAccountReset.tvPsdLogin.visibility = View.GONE
        viewBinding.layoutAccountReset.tvMsgLogin.setOnClickListener { view ->
            onMsgLoginClick(view)
        }

        viewBinding.layoutAccountReset.tvResetPsd.setOnClickListener { view ->
            onResetPwdClick(view)
        }

        viewBinding.llRegister.visibility = View.VISIBLE
        viewBinding.llRegister.setOnClickListener { view ->
            onRegisterClick(view)
        }
        // Drives onGlobalLayout, which detects the keyboard closing and refreshes the provider
        // list.
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener { onGlobalLayout() }
        if (!AccountConfig.isThirdPartyLoginEnabled()) {
            viewBinding.flThirdLogin.visibility = View.GONE
        }

        viewBinding.etAccount.setHint(
            if (AccountConfig.isEmailAccount()
            ) AccountStrings.EMAIL_HINT else AccountStrings.PHONE_HINT
        )

        viewBinding.ivClearAccountIcon.bindClearButton(viewBinding.etAccount)
        viewBinding.ivClearPasswordIcon.bindClearButton(viewBinding.etPassword)

        viewBinding.tvLogin.setOnClickListener(loginClickListener)
        // Each new view starts with the login button disabled and agreement cleared;
        // bindSubmitEnabler and onCheckBoxClick enable the button later.
        viewBinding.tvLogin.isEnabled = false
        viewBinding.ivCheckBox.isSelected = false
        viewBinding.ivCheckBox.setOnClickListener(checkBoxClickListener)

        // The checkbox is forced visible only for this metadata value; otherwise it keeps the
        // visibility set in the layout.
        if (DeviceInfoUtil.getAppMetaData(activity, "category") == "chn-huawei") {
            viewBinding.ivCheckBox.visibility = View.VISIBLE
        }

        viewBinding.etPassword.typeface = Typeface.DEFAULT
        // On EMUI at API 27 or above the field is plain text class but still masked by
        // PasswordTransformationMethod, which isPasswordVisible and the toggle rely on.
        if (DeviceUtil.isEMUI() && Build.VERSION.SDK_INT >= 27) {
            viewBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            viewBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // bindSubmitEnabler reports validity for the account and password pair, and the login
        // button follows it.
        viewBinding.etAccount.bindSubmitEnabler(viewBinding.etPassword) { valid ->
            viewBinding.tvLogin.isEnabled = valid
        }
        viewBinding.etAccount.typeface = Typeface.DEFAULT
        // The account field shows its text in full, with HideReturnsTransformationMethod rather
        // than masking.
        viewBinding.etAccount.transformationMethod = HideReturnsTransformationMethod.getInstance()
        viewBinding.ivSetPwdIcon.setOnClickListener { view ->
            onTogglePwdVisibility(view)
        }
        viewBinding.ivSetPwdIcon.isSelected = false
        // Enter on the account moves to the password field, and Enter on the password goes through
        // the same click path as the login button.
        viewBinding.etAccount.setOnEnterAction {
            openKeyBord(viewBinding.etPassword)
        }
        viewBinding.etPassword.setOnEnterAction {
            viewBinding.tvLogin.performClick()
        }
        PolicyLinkUtil.initPolicyText(activity, viewBinding.tvPolicy)

        // Prefills the account field from the activity-scoped CredentialViewModel.
        viewBinding.etAccount.setText(accountInfoViewModel.accountSecret)

        // A null accountName or any other value matches no branch, so no social login starts.
        val accountName: String? = accountInfoViewModel.accountName
        // A matching provider name starts that social login at once, after checkPolicyAgreed, as
        // taps in the login type list do.
        when (accountName) {
            "Google" -> {
                if (checkPolicyAgreed()) loginWithGoogle(viewBinding.root.context)
            }

            "Twitter" -> {
                if (checkPolicyAgreed()) loginWithTwitter(viewBinding.root.context)
            }

            "Facebook" -> {
                if (checkPolicyAgreed()) loginWithFacebook(viewBinding.root.context)
            }
        }
    }

    /**
     * 检查用户是否已同意隐私政策。
     *
     * 若复选框未选中则显示提示并隐藏软键盘。
     *
     * @return true 表示已同意，false 表示未同意
     */
    private fun checkPolicyAgreed(): Boolean {
        // When not agreed, shows ptvToast, posts a HideViewTask to hide it after 2000 ms and
        // closes the soft keyboard; each failed call posts its own task.
        if (!viewBinding.ivCheckBox.isSelected) {
            viewBinding.ptvToast.visibility = View.VISIBLE
            HandlerUtil.getMainHandler().postDelayed(HideViewTask(viewBinding.ptvToast), 2000)
            activity?.let {
                val imm: InputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
            }
            return false
        }

        return true
    }

    /**
     * 复选框点击事件。
     *
     * 切换协议同意状态的视觉反馈；若账号和密码均非空则自动启用登录按钮。
     *
     * @param view 复选框视图
     */
    private fun onCheckBoxClick(view: View) {
        // Toggles agreement and enables login only when both fields hold text. Unchecking never
        // disables the button, so attemptLogin checks agreement again.
        viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected
        if (!TextUtils.isEmpty(viewBinding.etAccount.text.toString())) {
            if (!TextUtils.isEmpty(viewBinding.etPassword.text.toString())
            ) {
                viewBinding.tvLogin.isEnabled = true
            }
        }
    }

    /**
     * 登录按钮点击事件。
     *
     * 触发账号登录验证流程，执行输入校验（手机号/邮箱 + 密码）和网络状态检查；校验通过后调用登录接口。
     *
     * @param view 登录按钮视图
     */
    private fun onLoginButtonClick(view: View) {
        // All validation lives in attemptLogin, so the button and the password field's Enter key
        // behave the same.
        attemptLogin()
    }
}
