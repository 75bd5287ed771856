/*
 * Binds a phone number to the account whose user id and token arrive in the fragment arguments.
 * onCreateView inflates the layout, registers a country-change observer, wires the ViewModels and
 * then the views. Editing the phone field enables the "get code" button, which asks the captcha
 * ViewModel to send a code; a sent code starts a countdown that drives the button's label and
 * enabled state. Submitting validates the input and calls bindPhone, whose state toggles an
 * activity-scoped loading dialog, and a successful bind leaves the binder activity.
 * observeViewModels must run before initView because the phone watcher reads captchaViewModel.
 */
package account.email

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.AccountBindViewModel
import app.account.VerificationCodeViewModel
import app.account.api.CaptchaApi
import account.AccountSettings
import app.account.AccountStrings
import dialog.DialogViewModel
import app.event.ModelObservable
import app.login.CountryCodeHelper
import app.login.LoginLogger
import app.login2.ErrorHandler
import app.login2.bindSubmitEnabler
import app.login2.isValidPhone
import app.login2.setAdaptiveTextSize
import app.login2.setOnEnterAction
import navigation.ActivityNavigator
import app.account.AccountStrings as AccountUiStrings
import com.pelnemex.account.bean.BaseUser
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentBindPhoneBinding
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import com.zhy.http.okhttp.model.State
import java.util.Observable
import java.util.Observer

class BindPhoneFragment : BaseFragment() {

    private lateinit var binding: WxaccountFragmentBindPhoneBinding
    private lateinit var captchaViewModel: VerificationCodeViewModel
    private lateinit var bindViewModel: AccountBindViewModel
    private lateinit var dialogViewModel: DialogViewModel
    /**
     * userId and token stay empty strings when no arguments are given, and are passed unchanged to
     * bindPhone.
     */
    private var userId = ""
    private var token = ""

    override fun initArguments(arguments: Bundle?) {
        // A missing bundle or key leaves an empty string instead of null.
        userId = arguments?.getString(EXTRA_USER_ID, "") ?: ""
        token = arguments?.getString(EXTRA_TOKEN, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WxaccountFragmentBindPhoneBinding.inflate(inflater)
        // Paired with deleteObserver in onDestroyView, so country changes only reach this fragment
        // while its view exists.
        ModelObservable.addObserver(observer)
        observeViewModels()
        initView()
        return binding.root
    }

    private fun observeViewModels() {
        // Scoped to the fragment, while the observers below use viewLifecycleOwner so they detach
        // with the view.
        val bindViewModel = ViewModelProvider(this).get(AccountBindViewModel::class.java)
        this.bindViewModel = bindViewModel
        bindViewModel.userLiveData.observe(viewLifecycleOwner, ::onBindSuccess)
        bindViewModel.stateLiveData.observe(viewLifecycleOwner, ::onBindStateChanged)
        // The factory hands SCENE_BIND to the captcha ViewModel, so codes are requested for the
        // bind scene.
        val captchaViewModel =
            ViewModelProvider(this, VerificationCodeViewModel.SceneViewModelFactory(CaptchaApi.CaptchaScene.SCENE_BIND))
                .get(VerificationCodeViewModel::class.java)
        this.captchaViewModel = captchaViewModel
        captchaViewModel.successLiveData.observe(viewLifecycleOwner, ::onCaptchaSent)
        captchaViewModel.countdownLiveData.observe(viewLifecycleOwner, ::onCountDownChanged)
        captchaViewModel.stateLiveData.observe(viewLifecycleOwner, ::onCaptchaStateChanged)
        val activity = activity ?: return
        // Scoped to the activity, so the loading dialog is shared with the host activity.
        dialogViewModel = ViewModelProvider(activity).get(DialogViewModel::class.java)
    }

    // Receives the country picked in the country area screen.
    private val observer = Observer { observable, arg -> onCountryChanged(observable, arg) }

    private fun onCountryChanged(observable: Observable?, arg: Any?) {
        // Every ModelObservable notification must carry an AccountModel; any other argument makes
        // this cast throw.
        val model = arg as CountryCodeHelper.AccountModel
        // Only the label changes; onGetCaptchaClick parses this label, while onSubmitClick reads
        // the code from CountryCodeHelper.
        binding.tvCountryCode.text = model.dialCode
    }

    override fun loadData() {
    }

    private fun initView() {
        binding.tvTitle.setAdaptiveTextSize()
        binding.tvSubmit.setOnClickListener { onSubmitClick(binding, it) }
        // Starts disabled until the watcher sees a valid phone number.
        binding.tvGet.isEnabled = false
        binding.tvGet.setOnClickListener { onGetCaptchaClick(it) }
        binding.llCountryCode.setOnClickListener { onCountryCodeClick(it) }
        binding.tvCountryCode.text = CountryCodeHelper.getLastCountry().dialCode

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val email = s.toString()
                // A null countdown counts as -1, the same as a finished one. For example, 42
                // leaves the button untouched, while null enables it only if the phone is valid.
                val time = captchaViewModel.countdownLiveData.value ?: -1
                // While the countdown runs, the button stays disabled.
                if (time < 0) {
                    binding.tvGet.isEnabled = email.isValidPhone()
                }
            }
        })
        binding.etCaptcha.bindSubmitEnabler(binding.etPhone) { enabled ->
            binding.tvSubmit.isEnabled = enabled
        }
        // Enter in the phone field moves the keyboard to the code field; Enter there submits
        // through the same path as a tap.
        binding.etPhone.setOnEnterAction {
            openKeyBord(binding.etCaptcha)
        }
        binding.etCaptcha.setOnEnterAction {
            binding.tvSubmit.performClick()
        }
    }

    /**
     * The empty check runs before the format check, so each failure gets its own toast.
     */
    private fun validatePhone(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showSafe(context, AccountUiStrings.phoneEmpty)
            return false
        }
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.showSafe(context, AccountUiStrings.phoneInvalid)
            return false
        }
        return true
    }

    private fun onCountryCodeClick(view: View) {
        val intent = Intent(activity, AccountCountryAreaActivity::class.java)
        // Passes the current code so the picker can preselect it; the choice comes back through
        // ModelObservable.
        intent.putExtra("default_key", CountryCodeHelper.getCountryCode())
        ActivityNavigator.start(activity, intent)
    }

    /**
     * Checks run in order and stop at the first failure: phone, empty code, code format, then
     * network. Only the network failure is also logged.
     */
    private fun onSubmitClick(binding: WxaccountFragmentBindPhoneBinding, view: View) {
        val countryCode = CountryCodeHelper.getCountryCode()
        val phone = binding.etPhone.text.toString()
        val captcha = binding.etCaptcha.text.toString()

        if (!validatePhone(phone)) {
            return
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showSafe(context, AccountUiStrings.captchaEmpty)
            return
        }
        if (!StringUtil.isValidCaptcha(captcha)) {
            ToastUtil.showSafe(context, AccountUiStrings.captchaInvalid)
            return
        }
        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtil.show(activity, AccountUiStrings.networkError)
            LoginLogger.logLoginFailure(
                "BindPhoneFragment",
                "bindPhone",
                "net error",
                "9999",
                "network is not connected",
                ""
            )
            return
        }

        // The abbreviation comes from the last selected country and is sent alongside the numeric
        // country code.
        val countryAbbr = CountryCodeHelper.getLastCountry().countryAbbr

        bindViewModel.bindPhone(userId, token, phone, countryCode, captcha, countryAbbr)
    }

    private fun onGetCaptchaClick(view: View) {
        // The label is turned into a number by dropping the plus sign, so "+86" becomes 86.
        val countryCode =
            binding.tvCountryCode.text.toString().replace("+", "").toInt()
        val phone = binding.etPhone.text.toString()
        if (!validatePhone(phone)) {
            return
        }
        captchaViewModel.sendPhoneCode(phone, countryCode)
    }

    private fun onBindSuccess(user: BaseUser) {
        (activity as? AccountBinderActivity)?.onBackPressed()
        ToastUtil.showSafe(context, AccountStrings.bindSuccess)
    }

    /**
     * Loading shows the dialog, and every other state dismisses it. An error is reported with the
     * BINDER type and the isBindPhone flag, and only while a context is available.
     */
    private fun onBindStateChanged(state: State) {
        if (state is State.Loading) {
            dialogViewModel.showLoading("", false)
        } else if (state is State.Error) {
            dialogViewModel.dismissLoading()
            context?.let {
                ErrorHandler.showError(
                    it,
                    state,
                    ErrorHandler.LoginType.BINDER,
                    bindViewModel.isBindPhone
                )
            }
        } else {
            dialogViewModel.dismissLoading()
        }
    }

    private fun onCaptchaStateChanged(state: State) {
        if (state is State.Loading) {
            dialogViewModel.showLoading("", false)
        } else if (state is State.Error) {
            dialogViewModel.dismissLoading()
            // Uses the application-level context from AccountSettings, so this error does not
            // depend on the fragment being attached.
            ErrorHandler.showError(AccountSettings.getContext(), state)
        } else {
            dialogViewModel.dismissLoading()
        }
    }

    private fun onCountDownChanged(time: Int) {
        // A negative value means no countdown, for example -1 enables the button with the "get
        // code" label, while 30 disables it and shows "30s". Enabling here does not recheck the
        // phone.
        binding.tvGet.isEnabled = time < 0
        binding.tvGet.text =
            if (time < 0) getString(AccountUiStrings.getCaptcha) else "${time}s"
    }

    private fun onCaptchaSent(success: Boolean) {
        // The Boolean value is not read; any emission shows the toast, starts the countdown and
        // focuses the code field.
        ToastUtil.show(AccountSettings.getContext(), AccountStrings.captchaSent)
        captchaViewModel.startCountdown()
        openKeyBord(binding.etCaptcha)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard that onCaptchaSent or the Enter action may have opened.
        closeKeyBord(binding.etCaptcha)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops onCountryChanged from writing to the binding after the view is gone.
        ModelObservable.deleteObserver(observer)
    }

    companion object {

        private const val EXTRA_USER_ID = "extra_user_id"
        private const val EXTRA_TOKEN = "extra_token"

        /**
         * Puts the values in the arguments Bundle so they survive recreation; initArguments reads
         * them back with the same keys.
         */
        fun newInstance(userId: String, token: String): BindPhoneFragment {
            val fragment = BindPhoneFragment()
            val args = Bundle()
            args.putString(EXTRA_USER_ID, userId)
            args.putString(EXTRA_TOKEN, token)
            fragment.arguments = args
            return fragment
        }
    }
}
