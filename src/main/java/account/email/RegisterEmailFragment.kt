/*
 * Collects an email address and password for registration and lets the user open a country-area
 * picker. Input handling is wired once in initView, called from onCreateView after the binding is
 * inflated. User actions are forwarded to the AccountRegisterViewModel shared with the host
 * activity, through its sentLiveData and countdownLiveData. An observer is added to
 * ModelObservable in onCreateView and removed in onDestroyView, so country notifications refresh
 * tvCountry only while this view exists. getAccount and getPassword read the current field text on
 * demand.
 */
package account.email

import accountinput.AccountInputFragment
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.account.AccountRegisterViewModel
import app.event.ModelObservable
import app.login.CountryCodeHelper
import app.login2.bindClearButton
import app.login2.bindSubmitEnabler
import app.login2.isPasswordVisible
import app.login2.maskPassword
import app.login2.setOnEnterAction
import app.login2.showPlainText
import navigation.ActivityNavigator
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentRegisterEmailBinding
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import java.util.Observable
import java.util.Observer

class RegisterEmailFragment : BaseFragment(), AccountInputFragment {
    private lateinit var viewBinding: WxaccountFragmentRegisterEmailBinding
    /**
     * activityViewModels returns the instance scoped to the host activity, so values posted here
     * reach observers outside this fragment.
     */
    private val viewModel: AccountRegisterViewModel by activityViewModels()

    /**
     * Kept in a field so that deleteObserver in onDestroyView receives the same instance that
     * addObserver registered; a fresh lambda would not match and would stay registered.
     */
    private val countryChangeObserver = Observer { o, arg -> onCountryChanged(o, arg) }

    private fun initView() {
        viewBinding.rlCountry.setOnClickListener(countryClickListener)
        viewBinding.ivClearEmailIcon.bindClearButton(viewBinding.etEmail)
        viewBinding.ivClearEmailPwdIcon.bindClearButton(viewBinding.etPassword)
        viewBinding.ivPwdIcon.setOnClickListener(this::togglePasswordVisibility)
        // The icon's selected state tracks password visibility, starting unselected;
        // togglePasswordVisibility keeps the two in step.
        viewBinding.ivPwdIcon.isSelected = false
        viewBinding.etPassword.typeface = Typeface.DEFAULT
        viewBinding.etEmail.typeface = Typeface.DEFAULT
        viewBinding.etEmail.transformationMethod = HideReturnsTransformationMethod.getInstance()
        viewBinding.tvCountry.text = CountryCodeHelper.getCurrentCountry().areaName
        viewBinding.etEmail.setOnEnterAction { openKeyBord(viewBinding.etPassword) }
        // Pressing enter in the password field posts 1000 to countdownLiveData; postValue delivers
        // it asynchronously on the main thread.
        viewBinding.etPassword.setOnEnterAction { viewModel.countdownLiveData.postValue(1000) }
        // The callback forwards each enabled flag to sentLiveData, so the activity decides what to
        // enable.
        viewBinding.etEmail.bindSubmitEnabler(viewBinding.etPassword) { enabled: Boolean ->
            viewModel.sentLiveData.postValue(enabled)
        }
    }

    private val countryClickListener = View.OnClickListener { v: View? -> openCountryPicker(v) }

    private fun openCountryPicker(view: View?) {
        val intent = Intent(
            activity,
            AccountCountryAreaActivity::class.java
        )
        // The picker receives the helper's default key under the "default_key" extra.
        intent.putExtra("default_key", CountryCodeHelper.getDefaultKey())
        ActivityNavigator.startActivity(activity, intent)
    }

    private fun togglePasswordVisibility(view: View) {
        // The selection is computed from the state before the toggle. If the password is visible,
        // the icon becomes unselected and the text is masked. If it is hidden, the icon becomes
        // selected and plain text is shown.
        viewBinding.ivPwdIcon.isSelected = !viewBinding.etPassword.isPasswordVisible()
        if (viewBinding.etPassword.isPasswordVisible()) {
            viewBinding.etPassword.maskPassword()
        } else {
            viewBinding.etPassword.showPlainText()
        }
    }

    private fun onCountryChanged(o: Observable?, arg: Any?) {
        // Throws ClassCastException if the notification argument is not an AccountModel.
        val countryModel = arg as CountryCodeHelper.AccountModel
        // The area name from the notification replaces the one set in initView.
        viewBinding.tvCountry.text = countryModel.areaName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root is returned to the framework, which attaches it.
        viewBinding = WxaccountFragmentRegisterEmailBinding.inflate(inflater)
        // Registration must precede any country change, and it is paired with the removal in
        // onDestroyView.
        ModelObservable.addObserver(countryChangeObserver)
        initView()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this removal, later notifications would write into the destroyed view's binding.
        ModelObservable.deleteObserver(countryChangeObserver)
    }

    override fun getAccount(): String {
        // viewBinding is lateinit, so calling this before onCreateView throws
        // UninitializedPropertyAccessException.
        return viewBinding.etEmail.text.toString()
    }

    override fun getPassword(): String {
        return viewBinding.etPassword.text.toString()
    }

    override fun loadData() {
    }
}
