/*
 * Collects a phone number and password for account registration. onCreateView inflates the
 * binding, registers the country observer and wires every view in initView, and onDestroyView
 * unregisters that observer. Country changes arrive through ModelObservable and are written to the
 * code label. Enter actions and the submit enabler post values into the activity-scoped
 * AccountRegisterViewModel. The host reads the entered text through getAccount and getPassword.
 */
package account.email

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.account.AccountRegisterViewModel
import app.event.ModelObservable
import app.login.CountryCodeHelper
import app.login2.bindClearButton
import app.login2.bindSubmitEnabler
import app.login2.isMainland2
import app.login2.setOnEnterAction
import accountinput.AccountInputFragment
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentRegisterPhoneBinding
import com.dratalor.accountui.ui.activity.AccountCountryAreaActivity
import navigation.ActivityNavigator
import java.util.Observable
import java.util.Observer

class RegisterPhoneFragment  : BaseFragment(), AccountInputFragment{

    // Shows the newly selected country's code
    private val observer = Observer { o: Observable?, `object`: Any? ->
        onCountryChanged(
            o,
            `object`
        )
    }

    /**
     * Assigned in onCreateView; every method that reads it, including getAccount and getPassword,
     * throws if called before then.
     */
    private lateinit var viewBinding: WxaccountFragmentRegisterPhoneBinding
    /**
     * Scoped to the host activity, so values posted here reach anything in that activity that uses
     * the same view model.
     */
    private val viewModel by activityViewModels<AccountRegisterViewModel>()

    private fun initView() {
        viewBinding.llCountryCode.setOnClickListener { onCountryCodeClick(it) }
        viewBinding.ivSetPwdIcon.setOnClickListener { v -> onPasswordIconClick(v) }
        viewBinding.ivSetPwdIcon.isSelected = false
        viewBinding.etSetPassword.typeface = Typeface.DEFAULT
        viewBinding.etPhone.typeface = Typeface.DEFAULT
        // Shows the phone number as plain text.
        viewBinding.etPhone.transformationMethod = HideReturnsTransformationMethod.getInstance()

        viewBinding.ivClearPhoneIcon.bindClearButton(viewBinding.etPhone)
        viewBinding.ivClearPhonePwdIcon.bindClearButton(viewBinding.etSetPassword)

        // Starts from the helper's current country; after this the label changes only in
        // onCountryChanged.
        viewBinding.tvCountryCode.text = CountryCodeHelper.getCurrentCountry().countryCode
        viewBinding.etPhone.setOnEnterAction {
            openKeyBord(
                viewBinding.etSetPassword
            )
        }
        viewBinding.etSetPassword.setOnEnterAction {
            // Posts the fixed value 1000; this fragment only posts it and never reads it.
            viewModel.countdownLiveData.postValue(1000)
        }

        // The spacer takes layout room only when isMainland2() is true.
        viewBinding.vSpace.visibility = if (isMainland2()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        viewBinding.etPhone.bindSubmitEnabler(viewBinding.etSetPassword){
            viewModel.sentLiveData.postValue(it)
        }
    }

    private fun onCountryCodeClick(v: View) {
        val intent = Intent(activity, AccountCountryAreaActivity::class.java)
        //传递手机号码区号
        intent.putExtra("default_key", viewBinding.tvCountryCode.text)
        // No result is read back here; the label changes only when ModelObservable notifies the
        // observer.
        ActivityNavigator.startActivity(activity, intent)
    }

    private fun onPasswordIconClick(v: View) {
        // The selected state is computed before the transformation changes. So a plain field
        // becomes masked with the icon unselected, and a masked field becomes plain with the icon
        // selected.
        viewBinding.ivSetPwdIcon.isSelected = !isPasswordVisible()
        if (isPasswordVisible()) {
            showPassword()
        } else {
            hidePassword()
        }
    }

    private fun showPassword() {
        viewBinding.etSetPassword.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    private fun onCountryChanged(o: Observable?, `object`: Any?) {
        // Every payload sent through ModelObservable must be an AccountModel; any other object
        // makes this cast throw.
        val accountModel = `object` as CountryCodeHelper.AccountModel
        viewBinding.tvCountryCode.text = accountModel.countryCode
    }

    private fun hidePassword() {
        viewBinding.etSetPassword.transformationMethod =
            HideReturnsTransformationMethod.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = WxaccountFragmentRegisterPhoneBinding.inflate(inflater)
        // Paired with deleteObserver in onDestroyView, so country notifications stop once this
        // view is destroyed.
        ModelObservable.addObserver(observer)
        initView()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ModelObservable.deleteObserver(observer)
    }

    override fun getAccount(): String =
        viewBinding.etPhone.text.toString()

    override fun getPassword(): String =
        viewBinding.etSetPassword.text.toString()

    private fun isPasswordVisible(): Boolean {
        // Only HideReturnsTransformationMethod counts as plain text; any other method, or none,
        // counts as hidden.
        return viewBinding.etSetPassword.transformationMethod is HideReturnsTransformationMethod
    }

    override fun loadData() {

    }
}
