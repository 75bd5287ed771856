/*
 * Runs a password reset by phone: the user picks a country code, requests a captcha by SMS, then
 * enters the captcha and a new password and submits. Input goes through the
 * VerificationCodeViewModel, which sends the code and runs the resend countdown, and through the
 * AccountResetViewModel, which checks the fields and performs the reset. Each of these reports
 * back through LiveData observed in observeViewModels. The enabled state of the get-captcha button
 * is shared by the countdown, the phone watcher and the country observer. The last two change it
 * only while no countdown runs, meaning the value is below zero or null.
 */
package account.email

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.account.AccountResetViewModel
import app.account.VerificationCodeViewModel
import app.account.api.CaptchaApi
import app.login.CountryCodeHelper
import app.login.LoginLogger
import app.login2.ErrorHandler
import app.login2.bindClearButton
import app.login2.bindSubmitEnabler
import app.login2.isPasswordVisible
import app.login2.isValidPhone
import app.login2.maskPassword
import app.login2.setOnEnterAction
import app.login2.showPlainText
import app.event.ModelObservable
import app.account.AccountStrings
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentPhoneResetPwdBinding
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.zhy.http.okhttp.model.State
import navigation.ActivityNavigator
import account.AccountSettings
import app.account.AccountStrings as CoreStrings
import java.util.Observable
import java.util.Observer

/**
 * "重置密码"界面
 */
class PhoneResetPwdFragment : BaseFragment() {
    // 国家码和区号信息监听
    private val stateObserver = Observer { o: Observable, arg: Any -> onCountryChanged(o, arg) }

    // 验证码与账号VM
    private val accountViewModel: AccountResetViewModel by viewModels()
    /**
     * The factory fixes this view model to the reset-password captcha scene, so the codes it
     * requests belong to that scene and not to login or sign-up.
     */
    private val captchaViewModel: VerificationCodeViewModel by viewModels {
        VerificationCodeViewModel.SceneViewModelFactory(
            CaptchaApi.CaptchaScene.SCENE_RESET_PWD
        )
    }

    /**
     * Assigned in onCreateView, so any listener or observer that reads it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WxaccountFragmentPhoneResetPwdBinding

    /**
     * Hands the country code shown now to the area activity under "default_key". No result is read
     * here, and the shown code changes only through onCountryChanged.
     */
    private fun openCountryArea(view: View) {
        val intent =
            Intent(
                activity,
                AccountCountryAreaActivity::class.java
            )
        intent.putExtra("default_key", binding.tvCountryCode.text.toString())
        ActivityNavigator.start(activity, intent)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again on each onCreateView. They call into binding, so this must run after inflation.
     */
    private fun observeViewModels() {
        // 账号重置
        accountViewModel.userInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
            onResetSucceeded(userInfo)
        }
        accountViewModel.stateLiveData.observe(viewLifecycleOwner) { state -> onResetError(state) }

        // 验证码
        captchaViewModel.successLiveData.observe(viewLifecycleOwner) { success ->
            onCaptchaSent(success)
        }
        // Each countdown tick rewrites the get button, so this observer alone controls the button
        // while a countdown runs.
        captchaViewModel.countdownLiveData.observe(viewLifecycleOwner) { time ->
            updateCountDown(
                time
            )
        }

        captchaViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            stateErrorTip(state)
        }
    }

    /**
     * Uses the application-level context from AccountSettings, so the error still shows when the
     * fragment's own context is null. onResetError does the opposite and skips the error in that
     * case.
     */
    private fun stateErrorTip(state: State?) {
        if (state is State.Error) {
            ErrorHandler.showError(AccountSettings.getContext(), state)
        }
    }

    /**
     * The toast always shows, but the screen closes only when the host is an
     * AccountResetPwdActivity. In any other host the fragment stays open.
     */
    private fun onResetSucceeded(userInfo: BaseUserInfo?) {
        ToastUtil.showSafe(context, CoreStrings.passwordResetSuccess)
        (activity as? AccountResetPwdActivity)?.onBackPressed()
    }

    private fun onResetError(state: State?) {
        if (state is State.Error) {
            context?.let { ErrorHandler.showError(it, state) }
        }
    }

    /**
     * The emitted value is not inspected, so every emission shows the toast, starts the countdown
     * and moves focus to the captcha field.
     */
    private fun onCaptchaSent(success: Boolean?) {
        ToastUtil.show(AccountSettings.getContext(), CoreStrings.captchaSent)
        captchaViewModel.startCountdown()
        openKeyBord(binding.etCaptcha)
    }

    /**
     * A value below zero means no countdown. For example, 42 disables the button and shows "42s",
     * while -1 enables it and restores the get-captcha label.
     */
    private fun updateCountDown(time: Int) {
        binding.tvGet.isEnabled = time < 0
        binding.tvGet.text = if (time < 0) getString(AccountStrings.getCaptcha) else "${time}s"
    }

    /**
     * Only an AccountModel argument updates the label, but every notification re-checks the phone.
     * A null countdown counts as -1, so the button then follows isValidPhone.
     */
    private fun onCountryChanged(o: Observable, arg: Any) {
        val parm = arg
        if (parm is CountryCodeHelper.AccountModel) {
            binding.tvCountryCode.text = parm.countryCode
        }
        val timeLeft = captchaViewModel.countdownLiveData.value ?: -1
        if (timeLeft < 0) {
            binding.tvGet.isEnabled = binding.etPhone.text.toString().isValidPhone()
        }
    }

    private fun initView() {
        binding.tvCountryCode.setText(CountryCodeHelper.getCountryCode())

        // init get button state: valid phone -> enabled
        binding.tvGet.isEnabled = false
        binding.tvGet.setOnClickListener { v -> onGetCaptchaClicked(v) }

        binding.tvSubmit.setOnClickListener { v: View -> onSubmitClicked(v) }

        // 设置各个右侧按钮逻辑（清理、密码可视化）
        binding.ivClearPhoneIcon.bindClearButton(binding.etPhone)
        binding.ivClearPhonePwdIcon.bindClearButton(binding.etSetPassword)
        binding.ivSetPwdIcon.setOnClickListener { v: View -> togglePasswordVisibility(v) }

        binding.llCountryCode.setOnClickListener { v: View -> openCountryArea(v) }

        // 设置密码默认是点而不是[]
        binding.etSetPassword.typeface = Typeface.DEFAULT

        // Phone watcher: only toggles the get button while no countdown is running
        run {
            // Only afterTextChanged acts. It uses the same countdown rule as onCountryChanged, so
            // typing never re-enables the button during a countdown.
            binding.etPhone.addTextChangedListener(object : android.text.TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val phone = s.toString()
                    val timeLeft = captchaViewModel.countdownLiveData.value ?: -1
                    if (timeLeft < 0) binding.tvGet.isEnabled = phone.isValidPhone()
                }
            })
        }

        // The submit button's enabled state is handed to bindSubmitEnabler, which is given the
        // phone and captcha fields and a callback that sets tvSubmit.
        binding.etPhone.bindSubmitEnabler(
            binding.etCaptcha,
            { binding.tvSubmit.isEnabled = it })

        // Enter key moves on to the next field, the last one submits
        binding.etPhone.setOnEnterAction {
            openKeyBord(binding.etCaptcha)
        }
        binding.etCaptcha.setOnEnterAction { openKeyBord(binding.etSetPassword) }
        // Pressing enter in the last field goes through performClick, so it runs the same checks
        // as tapping submit.
        binding.etSetPassword.setOnEnterAction { binding.tvSubmit.performClick() }
    }

    // 获取手机验证码
    private fun onGetCaptchaClicked(v: View) {
        val phone = binding.etPhone.text.toString()
        // The phone is checked by the view model. A result of -2 shows phoneInvalid, -1 shows
        // phoneEmpty, and only 1 goes on to send. Any other value returns without a message.
        val res = captchaViewModel.validatePhone(phone)
        when (res) {
            -2 -> {
                ToastUtil.showSafe(context, AccountStrings.phoneInvalid)
                return
            }

            -1 -> {
                ToastUtil.showSafe(context, AccountStrings.phoneEmpty)
                return
            }

            1 -> {
                if (!NetWorkUtil.isConnectNet(context)) {
                    ToastUtil.show(context, AccountStrings.networkUnavailable)
                    return
                }

                // 调用手机验证码接口
                try {
                    // A "+" is stripped before parsing, so "+86" becomes 86. Text that is not a
                    // number throws NumberFormatException, which is caught and logged below, and
                    // no code is sent.
                    val code =
                        binding.tvCountryCode.text.toString().replace("+", "")
                    val country = code.toInt()
                    captchaViewModel.sendPhoneCode(phone, country)
                } catch (e: Exception) {
                    Logger.e(e, "重置密码页面，国家码错误 " + binding.tvCountryCode.text)
                }
            }

            else -> return
        }
    }

    // 提交
    private fun onSubmitClicked(v: View) {
        val phone = binding.etPhone.text.toString()
        val code = binding.etCaptcha.text.toString()
        val password = binding.etSetPassword.text.toString()

        // Each negative result maps to one message and stops the submit: -5 captchaInvalid, -4
        // passwordEmpty, -3 captchaEmpty, -2 phoneInvalid, -1 phoneEmpty. A value that matches no
        // branch does nothing.
        when (accountViewModel.checkPhoneInput(phone, code, password)) {
            -5 -> {
                ToastUtil.showSafe(context, AccountStrings.captchaInvalid)
                return
            }

            -4 -> {
                ToastUtil.showSafe(context, AccountStrings.passwordEmpty)
                return
            }

            -3 -> {
                ToastUtil.showSafe(context, AccountStrings.captchaEmpty)
                return
            }

            -2 -> {
                ToastUtil.showSafe(context, AccountStrings.phoneInvalid)
                return
            }

            -1 -> {
                ToastUtil.showSafe(context, AccountStrings.phoneEmpty)
                return
            }

            1 -> {
                if (!NetWorkUtil.isConnectNet(context)) {
                    ToastUtil.show(context, AccountStrings.networkUnavailable)
                    // With no network, the attempt is logged as a failure with the fixed code
                    // "9999" and nothing is sent.
                    LoginLogger.logLoginFailure(
                        "ResetPhonePwdFragment",
                        "phoneForReset",
                        "net error",
                        "9999",
                        "network is not connected",
                        ""
                    )
                    return
                }

                // The country code is parsed the same way as in onGetCaptchaClicked. A parse
                // failure is only logged, so no reset request goes out.
                try {
                    val codeStr =
                        binding.tvCountryCode.text.toString().replace("+", "")
                    val country = codeStr.toInt()
                    accountViewModel.resetByPhone(phone, password, code, country)
                } catch (e: Exception) {
                    Logger.e(e, "重置密码页面，国家码错误 " + binding.tvCountryCode.text)
                }
            }
        }
    }

    // 密码预览切换
    private fun togglePasswordVisibility(v: View) {
        // The icon is selected when the password is about to become visible. If the password is
        // masked now, the icon becomes selected and the plain text is shown.
        binding.ivSetPwdIcon.isSelected = !binding.etSetPassword.isPasswordVisible()
        if (binding.etSetPassword.isPasswordVisible()) {
            binding.etSetPassword.maskPassword()
        } else {
            binding.etSetPassword.showPlainText()
        }
    }

    /**
     * Left empty because all data reaches this screen through the LiveData observers.
     */
    override fun loadData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 获取国家码
        ModelObservable.addObserver(stateObserver)

        // ModelObservable.addObserver runs just above this line, and the binding is created before
        // initView and observeViewModels, since both read it.
        binding = WxaccountFragmentPhoneResetPwdBinding.inflate(inflater)
        initView()
        observeViewModels()
        return binding.root
    }

    /**
     * Removes the observer added in onCreateView, so ModelObservable no longer calls a fragment
     * whose view is gone. The keyboard is closed from etCaptcha while binding is still set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeKeyBord(binding.etCaptcha)
        ModelObservable.deleteObserver(stateObserver)
    }
}
