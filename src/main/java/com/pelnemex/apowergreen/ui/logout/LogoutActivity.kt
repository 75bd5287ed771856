/*
 * Lets a signed-in user delete their account. Ticking a checkbox enables the cancel-account
 * button, which opens a confirmation dialog before the request is sent through
 * TokenLoginViewModel's login call. Two LiveData observers registered in onCreate handle the
 * outcome: an emission on the logged-in data ends the session and finishes, while error states
 * either ask for a password and resend, or report the failure.
 */
package com.pelnemex.apowergreen.ui.logout

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import app.account.TokenLoginViewModel
import app.dialog.PasswordInputDialog
import app.dialog.TipDialog
import app.manager.SessionManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityLogoutBinding
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.blankj.utilcode.util.SizeUtils
import com.zhy.http.okhttp.model.State

class LogoutActivity : Hilt_LogoutActivity<ActivityLogoutBinding>() {
    override fun createBinding(): ActivityLogoutBinding {
        return ActivityLogoutBinding.inflate(layoutInflater)
    }

    private var passwordDialog: PasswordInputDialog? = null

    private val viewModel by viewModels<TokenLoginViewModel>()


    companion object {
        private const val TAG = "LogoutActivity"
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // 设置标题和图标
        binding.titleLayout.tvTitle.text = getString(R.string.key_catg_logout)
        binding.titleLayout.tvTitle.typeface = Typeface.SANS_SERIF
        binding.titleLayout.tvTitle.setTextColor(getColor(R.color.color333333))
        binding.titleLayout.ivBack.setImageResource(R.drawable.ic_arrow_back_black_simple)
        binding.titleLayout.ivBack.layoutParams.width = SizeUtils.dp2px(12F)
        binding.titleLayout.ivBack.layoutParams.height = SizeUtils.dp2px(17F)

        // The button starts disabled and onCheckClicked keeps it in step with the checkbox, so no
        // request can be sent until the user agrees.
        binding.ivCheck.isSelected = false
        binding.tvCancelAccount.isEnabled = false
        binding.ivCheck.setOnClickListener(this::onCheckClicked)
        binding.titleLayout.flBack.setOnClickListener(this::onBackClicked)
        binding.tvCancelAccount.setOnClickListener(this::onLogoutClicked)
        val str = SpannableString(
            getString(
                R.string.key_catg_accountAgree,
                getString(R.string.key_catg_accountAgreeNotice)
            )
        )
        // Bold starts at the unformatted template's length minus two and runs to the end of the
        // formatted text. If the template ends in a two-character placeholder such as %s, that
        // start is where the inserted notice begins.
        str.setSpan(
            StyleSpan(Typeface.BOLD), getString(R.string.key_catg_accountAgree).length - 2,
            str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvHint.text = str
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }



    /**
     * The emitted value is not inspected, so any emission counts as success. The session is
     * cleared and RESULT_OK is set before the screen finishes.
     */
    private fun onAccountDeleted(d:Boolean?){
        ToastUtil.showCenter(this@LogoutActivity,getString(R.string.key_catg_accountDeleted))
        passwordDialog?.dismiss()
        SessionManager.logout()
        this.setResult(RESULT_OK)
        finish()
    }

    private fun onDeleteStateChanged(state: State){
        if(state is State.Error){
            // -228 opens a password dialog whose entry resends the request; -205 closes that
            // dialog and shows a wrong-password toast; any other status logs the message and shows
            // a generic failure toast.
            when(state.status){
                -228->{
                    // A new dialog replaces the reference each time, so later dismiss calls reach
                    // only the latest one.
                    passwordDialog = PasswordInputDialog()
                    passwordDialog?.listen = { password ->
                        deleteAccount(password)
                    }
                    passwordDialog?.show(supportFragmentManager,"PasswordInput")
                }
                -205->{
                    passwordDialog?.dismiss()
                    ToastUtil.showCenter(this@LogoutActivity,getString(R.string.key_catg_failedPassword))
                }
                else->{
                    Logger.e(TAG, state.errorMessage ?: "")
                    ToastUtil.showCenter(this@LogoutActivity,getString(R.string.key_catg_failedDelete))
                }
            }
        }
    }

    private fun initViewModel(){
        // Both observers are tied to this activity's lifecycle and are removed when it is
        // destroyed.
        viewModel.loggedInLiveData.observe(this, this::onAccountDeleted)
        viewModel.loginStateLiveData.observe(this,this::onDeleteStateChanged)
    }

    private fun onCheckClicked(v: View?) {
        binding.ivCheck.isSelected = !binding.ivCheck.isSelected
        binding.tvCancelAccount.isEnabled = binding.ivCheck.isSelected
    }

    private fun showLogoutWarning(){
        val dialog = TipDialog().apply {
            content = this@LogoutActivity.getString(R.string.key_catg_logoutWarningTips)
            leftText = this@LogoutActivity.getString(R.string.key_catg_myMatDeleteCancel)
            rightText = this@LogoutActivity.getString(R.string.key_catg_myMatDeleteSure)
        }
        dialog.show(supportFragmentManager,"tip")
        // The callback is set after show. Confirming sends the first attempt with no password.
        dialog.setRightCallback {
            deleteAccount(null)
        }
    }

    /**
     * Does nothing unless logged in with both a token and a user id. A null password is left out
     * of the request.
     */
    private fun deleteAccount(password: String?) {
        if (SessionManager.isLoggedIn() && SessionManager.getUserInfo() != null) {
            val token: String = SessionManager.getUserInfo()?.api_token ?: return
            val userId: String = SessionManager.getUserId() ?: return
            // This login call carries the deletion request, and its outcome comes back through the
            // two LiveData observed in initViewModel.
            viewModel.login(token, userId, password)
        }
    }

    private fun onBackClicked(v: View?) {
        finish()
    }

    private fun onLogoutClicked(v: View?) {
        showLogoutWarning()
    }
}
