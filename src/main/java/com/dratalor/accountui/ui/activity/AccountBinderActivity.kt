/*
 * Shows a form for binding an email or a phone number to a signed-in account. The form is chosen
 * by a boolean extra. start packs the user id, token and that flag into the intent. initVariables
 * copies them into fields, and initData uses those fields to place BindEmailFragment or
 * BindPhoneFragment in the container. A DialogViewModel's loading state shows and hides the
 * loading dialog.
 */
package com.dratalor.accountui.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import account.email.BindEmailFragment
import account.email.BindPhoneFragment
import accountkit.FragmentContainerIds
import com.pelnemex.common.safeStartActivity
import com.dratalor.accountui.databinding.WxaccountActivityAccountBinderBinding
import dialog.DialogViewModel

class AccountBinderActivity : BaseAccountActivity<WxaccountActivityAccountBinderBinding>() {

    private lateinit var dialogViewModel: DialogViewModel
    /**
     * Both stay empty until initVariables copies the extras, and initData passes them unchanged to
     * the fragment factory.
     */
    private var token: String = ""
    private var userId: String = ""
    /**
     * Defaults to true, so a missing flag selects the email form.
     */
    private var isEmailStyle = true
    override fun initData() {
        supportFragmentManager.beginTransaction()
            .replace(
                FragmentContainerIds.j, if (!isEmailStyle) BindPhoneFragment.newInstance(
                    userId, token
                ) else BindEmailFragment.newInstance(userId, token)
            ).commit()
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)
        val extraUserId = intent.getStringExtra(EXTRA_USER_ID)
        // A missing user id or token closes the screen through onBackPressed. The return skips
        // reading the remaining extras.
        if (extraUserId == null) {
            onBackPressed()
            return
        } else userId = extraUserId

        val extraToken = intent.getStringExtra(EXTRA_TOKEN)
        if (extraToken == null) {
            onBackPressed()
            return
        } else token = extraToken

        isEmailStyle = intent.getBooleanExtra(EXTRA_BIND_EMAIL, true)

    }


    override fun initViewModel() {
        dialogViewModel = ViewModelProvider(this)[DialogViewModel::class.java]
        dialogViewModel.loadingState.observe(this) { state ->
            if (isDestroyed || isFinishing) {
                // Once the screen is finishing or destroyed, loading changes no longer touch the
                // dialog.
                return@observe
            }
            if (state.isLoading) {
                showLoadingDialog(state.title, state.cancelable)
            } else {
                hideLoadingDialog()
            }
        }
    }

    override fun onBackPressed() {
        closeKeyBord()
        finish()
    }



    override fun initView() {
        viewBinding.ivClose.setOnClickListener { v: View? -> onBackPressed() }
    }

    override fun isFitSystem(): Boolean {
        return true
    }

    companion object {
        private const val EXTRA_USER_ID = "extra_user_id"
        private const val EXTRA_TOKEN = "extra_token"
        private const val EXTRA_BIND_EMAIL = "extra_bind_email"
        /**
         * Passing true for bindEmail opens the email form, and false opens the phone form.
         */
        fun start(context: Context, userId: String, token: String, bindEmail: Boolean) {
            val intent = Intent(context, AccountBinderActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            intent.putExtra(EXTRA_TOKEN, token)
            intent.putExtra(EXTRA_BIND_EMAIL, bindEmail)
            safeStartActivity(context, intent)
        }
    }
}
