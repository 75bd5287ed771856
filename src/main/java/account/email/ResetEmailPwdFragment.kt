/*
 * Resets an account password by email: the user enters an address, requests a verification code,
 * then types the code and a new password and submits. Two view models split the work:
 * captchaViewModel sends the code and runs a countdown that locks the get-code button, while
 * resetViewModel checks the input and performs the reset. Results come back through LiveData,
 * where a sent code starts the countdown, a successful reset goes back on the host activity, and
 * error states are shown through ErrorHandler.
 */
package account.email

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.account.AccountResetViewModel
import app.account.VerificationCodeViewModel
import app.account.api.CaptchaApi
import account.AccountSettings
import app.account.AccountStrings as CommonStrings
import app.account.AccountStrings
import app.login.LoginLogger
import app.login2.ErrorHandler
import app.login2.bindClearButton
import app.login2.bindSubmitEnabler
import app.login2.isPasswordVisible
import app.login2.maskPassword
import app.login2.setOnEnterAction
import app.login2.showPlainText
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentEmailResetPwdBinding
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.zhy.http.okhttp.model.State

class ResetEmailPwdFragment : BaseFragment() {
    private lateinit var viewBinding: WxaccountFragmentEmailResetPwdBinding
    /**
     * The factory fixes the scene to SCENE_RESET_PWD, so codes requested here are for a password
     * reset.
     */
    private val captchaViewModel: VerificationCodeViewModel by viewModels({ this }) {
        VerificationCodeViewModel.SceneViewModelFactory(
            CaptchaApi.CaptchaScene.SCENE_RESET_PWD
        )
    }

    private val resetViewModel: AccountResetViewModel by viewModels()

    override fun loadData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must be assigned before initView and observeViewModels run, because both
        // read the lateinit viewBinding and would throw otherwise.
        viewBinding = WxaccountFragmentEmailResetPwdBinding.inflate(inflater)
        initView()
        observeViewModels()
        return viewBinding.root
    }

    private fun initView() {
        viewBinding.apply {
            // The button starts disabled, and only afterTextChanged or updateCountDown turn it on.
            tvEmailGet.isEnabled = false

            tvEmailGet.setOnClickListener { onGetCaptchaClicked(it) }

            etEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    val value = editable.toString()
                    // A countdown below zero, or no value yet (read as -1), means no countdown is
                    // running. While one runs, updateCountDown owns the button, so typing a valid
                    // email with 42 seconds left leaves it disabled.
                    val countDown = captchaViewModel.countdownLiveData.value ?: -1
                    if (countDown < 0) {
                        tvEmailGet.isEnabled = StringUtil.isEmail(value)
                    }
                }
            })

            tvSubmit.setOnClickListener { onSubmitClicked(it) }

            ivClearEmailIcon.bindClearButton(etEmail)
            ivClearEmailPwdIcon.bindClearButton(etPassword)

            ivPwdIcon.setOnClickListener { onTogglePasswordClicked(it) }
            ivPwdIcon.isSelected = false
            etPassword.typeface = Typeface.DEFAULT

            etEmailCaptcha.bindSubmitEnabler(etEmail) { enabled -> tvSubmit.isEnabled = enabled }

            // Enter moves the keyboard from email to code to password. On the password field it
            // goes through performClick, so it takes the same validation path as a tap.
            etEmail.setOnEnterAction { openKeyBord(etEmailCaptcha) }
            etEmailCaptcha.setOnEnterAction { openKeyBord(etPassword) }
            etPassword.setOnEnterAction { tvSubmit.performClick() }
        }
    }

    private fun onGetCaptchaClicked(view: View) {
        val email = viewBinding.etEmail.text.toString()
        val status = captchaViewModel.validateEmail(email)

        // 1 means valid, -1 empty and -2 invalid. Any other status shows nothing.
        when (status) {
            1 -> {
                // The network check comes only after the email passes, so an empty address reports
                // emptyEmail rather than a network error.
                if (!NetWorkUtil.isConnectNet(context)) {
                    ToastUtil.show(context, AccountStrings.networkError)
                } else {
                    captchaViewModel.sendEmailCode(email)
                }
            }

            -1 -> ToastUtil.showSafe(context, AccountStrings.emptyEmail)
            -2 -> ToastUtil.showSafe(context, AccountStrings.invalidEmail)
        }
    }

    private fun onSubmitClicked(view: View) {
        val email = viewBinding.etEmail.text.toString()
        val captcha = viewBinding.etEmailCaptcha.text.toString()
        val password = viewBinding.etPassword.text.toString()
        // Status 1 means the input is valid, and -1 to -5 each map to one toast below. Any other
        // value shows nothing.
        val status = resetViewModel.checkEmailInput(email, captcha, password)

        when (status) {
            1 -> {
                if (!NetWorkUtil.isConnectNet(context)) {
                    ToastUtil.show(context, AccountStrings.networkError)
                    // Only the missing-network case is logged, with code "9999". Validation
                    // failures are shown but not logged.
                    LoginLogger.logLoginFailure(
                            "ResetEmailPwdFragment",
                            "emailForReset", "net error", "9999",
                            "network is not connected", ""
                    )
                } else {
                    // The arguments go in the order email, password, captcha, which differs from
                    // the email, captcha, password order of checkEmailInput.
                    resetViewModel.resetByEmail(email, password, captcha)
                }
            }

            -1 -> ToastUtil.showSafe(context, AccountStrings.emptyEmail)
            -2 -> ToastUtil.showSafe(context, AccountStrings.invalidEmail)
            -3 -> ToastUtil.showSafe(context, AccountStrings.captchaEmpty)
            -4 -> ToastUtil.showSafe(context, AccountStrings.passwordEmpty)
            -5 -> ToastUtil.showSafe(context, AccountStrings.invalidCaptcha)
        }
    }

    private fun onTogglePasswordClicked(view: View) {
        // Visibility is read before the toggle, so the icon takes the new state. A visible
        // password makes the icon unselected and is then masked.
        viewBinding.ivPwdIcon.isSelected = !viewBinding.etPassword.isPasswordVisible()
        if (viewBinding.etPassword.isPasswordVisible()) viewBinding.etPassword.maskPassword()
        else viewBinding.etPassword.showPlainText()
    }

    private fun observeViewModels() {
        captchaViewModel.successLiveData.observe(viewLifecycleOwner) { onCodeSent(it) }
        captchaViewModel.countdownLiveData.observe(viewLifecycleOwner) { updateCountDown(it) }
        captchaViewModel.stateLiveData.observe(viewLifecycleOwner) { handleCaptchaState(it) }

        resetViewModel.userInfoLiveData.observe(viewLifecycleOwner) { onResetSucceeded(it) }
        resetViewModel.stateLiveData.observe(viewLifecycleOwner) { handleResetState(it) }
    }

    private fun onCodeSent(sent: Boolean) {
        ToastUtil.show(AccountSettings.getContext(), CommonStrings.codeSent)
        // Countdown ticks come back through countdownLiveData into updateCountDown. Focus then
        // moves to the code field.
        captchaViewModel.startCountdown()
        openKeyBord(viewBinding.etEmailCaptcha)
    }

    private fun updateCountDown(time: Int) {
        // Any negative time means idle, which shows the get-code label and enables the button. A
        // time of 30 shows "30s" with the button disabled. When the countdown ends, the button is
        // enabled whether or not the email is valid.
        viewBinding.tvEmailGet.isEnabled = time < 0
        viewBinding.tvEmailGet.text = if (time < 0) getString(AccountStrings.getCode) else "${time}s"
    }

    private fun handleCaptchaState(state: State) {
        if (state is State.Error) {
            // Errors here use the context from AccountSettings, so they show even when the
            // fragment has no context.
            ErrorHandler.showError(AccountSettings.getContext(), state)
        }
    }

    private fun onResetSucceeded(info: BaseUserInfo) {
        // Going back happens only when the host is an AccountResetPwdActivity. Any other host just
        // shows the toast.
        ToastUtil.showSafe(context, CommonStrings.resetSuccess)
        (activity as? AccountResetPwdActivity)?.onBackPressed()
    }

    private fun handleResetState(state: State) {
        if (state is State.Error) {
            // The error is skipped when the fragment is detached and context is null.
            context?.let { ErrorHandler.showError(it, state) }
        }
    }
}
