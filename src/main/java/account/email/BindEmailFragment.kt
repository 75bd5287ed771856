/*
 * A screen that binds an email address to the account given by the userId and token arguments. A
 * submit click validates the typed email, checks the network, and then calls
 * AccountBindViewModel.bindEmail with the current country code. The fragment observes the view
 * model's user and state LiveData to close the screen on success, toggle the loading dialog and
 * show errors. While the view exists, it also listens on the global ModelObservable so the country
 * label follows the picker.
 */
package account.email

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.pelnemex.account.bean.BaseUser
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentBindEmailBinding
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import com.zhy.http.okhttp.model.State
import dialog.DialogViewModel
import app.event.ModelObservable
import app.login.CountryCodeHelper
import app.login.LoginLogger
import navigation.ActivityNavigator
import app.account.AccountStrings
import app.login2.ErrorHandler
import app.login2.bindSubmitEnabler
import app.login2.setAdaptiveTextSize
import app.login2.setOnEnterAction
import app.account.AccountBindViewModel
import java.util.Observable
import java.util.Observer
import app.account.AccountStrings as SharedAccountStrings

class BindEmailFragment : BaseFragment() {

    companion object {
        /**
         * Stores both values under the keys that initArguments reads back.
         */
        fun newInstance(userId: String, token: String): BindEmailFragment {
            val args = Bundle()
            args.putString("extra_user_id", userId)
            args.putString("extra_token", token)
            return BindEmailFragment().apply { arguments = args }
        }
    }

    private lateinit var binding: WxaccountFragmentBindEmailBinding
    private val viewModel: AccountBindViewModel by viewModels()

    private lateinit var dialogViewModel: DialogViewModel

    private lateinit var userId: String
    private lateinit var token: String


    override fun initArguments(data: Bundle?) {
        // A missing bundle or key gives an empty string, so both lateinit fields are always set
        // before use; empty values are passed unchanged to bindEmail.
        userId = data?.getString("extra_user_id", "") ?: ""
        token = data?.getString("extra_token", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WxaccountFragmentBindEmailBinding.inflate(inflater).also {
            // The observer is registered here and removed in onDestroyView, so each created view
            // registers exactly once.
            ModelObservable.addObserver(observer)
        }
        setupObservers()
        initView()
        return binding.root
    }

    private fun setupObservers() {
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            onUserBound(user)

        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            onStateChanged(state)

        }
        // The DialogViewModel is scoped to the host activity, so it shares one loading dialog with
        // it; the field is assigned only when the fragment is attached.
        activity?.let {
            dialogViewModel = ViewModelProvider(it).get(DialogViewModel::class.java)
        }
    }

    private fun onUserBound(user: BaseUser) {
        (activity as? AccountBinderActivity)?.onBackPressed()
        ToastUtil.showSafe(context, SharedAccountStrings.bindSuccess)
    }

    private fun onStateChanged(state: State) {
        // Loading shows a non-cancelable dialog, Error hides it and reports with isBindPhone
        // deciding the wording, and any other state just hides it.
        when (state) {
            is State.Loading -> dialogViewModel.showLoading("", false)
            is State.Error -> {
                dialogViewModel.hideLoading()
                context?.let {
                    ErrorHandler.showError(it, state, ErrorHandler.LoginType.BINDER, viewModel.isBindPhone)
                }
            }
            else -> dialogViewModel.hideLoading()
        }
    }

    private fun initView() {
        binding.tvTitle.setAdaptiveTextSize()
        binding.tvSubmit.setOnClickListener {
            onSubmitClick(binding, it)
        }
        binding.rlCountry.setOnClickListener {
            onCountryClick(it)
        }
        // This reads the initial country once; later picks arrive through onCountryChanged.
        binding.tvCountry.text = CountryCodeHelper.getCurrentCountry().name
        binding.etEmail.setOnEnterAction {
            // Enter goes through performClick, so the keyboard path runs the same checks as
            // tapping submit.
            binding.tvSubmit.performClick()
        }
        // The listener's enabled flag directly drives whether submit can be tapped.
        binding.etEmail.bindSubmitEnabler { enabled ->
            binding.tvSubmit.isEnabled = enabled
        }
    }


    private fun onSubmitClick(binding: WxaccountFragmentBindEmailBinding, view: View) {
        // The country code is read at click time, so a country picked after the view opened is
        // used.
        val code = CountryCodeHelper.getCurrentCountry().code
        val email = binding.etEmail.text.toString()
        // Checks run in order: empty, then email format, then connectivity; the first failure
        // shows a toast and stops.
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showSafe(context, AccountStrings.emailEmpty)
            return
        }
        if (!StringUtil.isEmail(email)) {
            ToastUtil.showSafe(context, AccountStrings.emailInvalid)
            return
        }
        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtil.show(activity, AccountStrings.networkUnavailable)
            LoginLogger.logLoginFailure(
                "BindEmailFragment",
                "bindEmail",
                "net error",
                "9999",
                "network is not connected",
                ""
            )
            return
        }
        // This is reached only after all three checks pass; the outcome comes back through
        // userLiveData and stateLiveData.
        viewModel.bindEmail(userId, token, email, code)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This hides the soft keyboard tied to the email field as the fragment goes away.
        closeKeyBord(binding.etEmail)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this removal, later country changes would write into a view that no longer
        // exists.
        ModelObservable.deleteObserver(observer)
    }

    private fun onCountryClick(view: View) {
        // The picker returns no activity result; its choice comes back as a ModelObservable
        // notification handled below.
        val intent = Intent(activity, AccountCountryAreaActivity::class.java)
        intent.putExtra("default_key", CountryCodeHelper.getDefaultKey())
        ActivityNavigator.startActivity(activity, intent)
    }

    /**
     * Nothing is loaded up front; every request starts from a submit click.
     */
    override fun loadData() {
    }

    // Shows the newly picked country once the country list reports a change
    private val observer = Observer { o, arg ->
        onCountryChanged(o, arg)
    }

    /**
     * The Observable argument is ignored; only the notification payload is used.
     */
    private fun onCountryChanged(o: Observable?, arg: Any?) {
        // Expects every notification from ModelObservable to carry an AccountModel; any other
        // argument throws ClassCastException here.
        val model = arg as CountryCodeHelper.AccountModel
        binding.tvCountry.text = model.name
    }

}
