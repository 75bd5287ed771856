package com.dratalor.accountui.ui.activity

import account.email.PhoneResetPwdFragment
import account.email.ResetEmailPwdFragment
import android.view.View
import app.login2.isMainland2
import com.dratalor.accountui.databinding.WxaccountActivityAccountResetPwdBinding

/**
 * Hosts the password reset form: by phone on the mainland, by email elsewhere (the tabs switch).
 */
class AccountResetPwdActivity : BaseAccountActivity<WxaccountActivityAccountResetPwdBinding>() {

    override fun initViewModel() {}

    override fun initView() {
        viewBinding.ivClose.setOnClickListener { onBackPressed() }
        viewBinding.tvTabPhone.setOnClickListener { showPage(true) }
        viewBinding.tvTabEmail.setOnClickListener { showPage(false) }
    }

    override fun initData() {
        if (supportFragmentManager.findFragmentById(viewBinding.flContainer.id) == null) showPage(isMainland2())
    }

    private fun showPage(phone: Boolean) {
        viewBinding.tvTabPhone.isSelected = phone
        viewBinding.tvTabEmail.isSelected = !phone
        supportFragmentManager.beginTransaction()
            .replace(viewBinding.flContainer.id, if (phone) PhoneResetPwdFragment() else ResetEmailPwdFragment())
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        closeKeyBord()
        finish()
    }
}
