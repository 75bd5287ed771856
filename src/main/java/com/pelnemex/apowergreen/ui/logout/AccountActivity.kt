/*
 * Account screen with two actions. Exiting ends the session through SessionManager and closes the
 * screen. The logout action opens LogoutActivity and leaves this screen running beneath it. The
 * title is hidden, and the back button simply finishes.
 */
package com.pelnemex.apowergreen.ui.logout

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.manager.SessionManager
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityAccountBinding

class AccountActivity : Hilt_AccountActivity<ActivityAccountBinding>()  {
    override fun createBinding(): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        binding.titleLayout.tvTitle.visibility = View.GONE
        binding.titleLayout.flBack.setOnClickListener(this::onBackClicked)
        binding.exitAccount.setOnClickListener(this::onExitAccountClicked)
        binding.logoutAccount.setOnClickListener(this::onLogoutAccountClicked)
    }

    private fun onLogoutAccountClicked(v: View?){
        // Started without finishing, so this screen is still there when the user comes back.
        startActivity(Intent(this,LogoutActivity::class.java))
    }

    private fun onExitAccountClicked(v: View?) {
        SessionManager.logout()
        finish()
    }

    private fun onBackClicked(v: View?) {
        finish()
    }
}
