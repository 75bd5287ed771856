/*
 * Hosts one binding fragment, either email or phone, for a given user id and token. The static
 * start method packs the user id, token and email flag into intent extras, and initVariables reads
 * them back. If the user id or token is missing, initVariables leaves through onBackPressed.
 * initData then puts the chosen fragment into bind_container. Loading-dialog requests from
 * DialogViewModel are mirrored onto the activity, and closing hides the keyboard before finishing.
 */
package com.pelnemex.account.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelnemex.account.databinding.ActivityAccountBinderBinding
import com.pelnemex.common.safeStartActivity
import sdk.user.account.R
import sdk.user.account.ui.bind.BindEmailFragment
import sdk.user.account.ui.bind.BindPhoneFragment
import sdk.user.account.viewmodel.DialogViewModel

class AccountBinderActivity : BaseAccountActivity<ActivityAccountBinderBinding>() {

    private lateinit var dialogViewModel: DialogViewModel

    /**
     * Empty until initVariables copies the extras; initData passes whatever value is held at that
     * moment into the fragment constructor.
     */
    private var token: String = ""
    private var userId: String = ""
    /**
     * Email binding is the default, both here and when the extra is absent.
     */
    private var isEmailStyle = true

    override fun isFitSystem(): Boolean {
        return true
    }

    override fun initData() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.bind_container,
                if (isEmailStyle) {
                    BindEmailFragment(userId, token)
                } else {
                    BindPhoneFragment(userId, token)
                }
            )
            .commit()
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)
        // A missing user id finishes the activity and returns early, so token and isEmailStyle
        // keep their defaults.
        userId = intent.getStringExtra(EXTRA_USER_ID) ?: run {
            onBackPressed()
            return
        }
        token = intent.getStringExtra(EXTRA_TOKEN) ?: run {
            onBackPressed()
            return
        }
        isEmailStyle = intent.getBooleanExtra(EXTRA_BIND_EMAIL, true)
    }

    override fun initView() {
        viewBinding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initViewModel() {
        dialogViewModel = ViewModelProvider(this)[DialogViewModel::class.java]
        dialogViewModel.loadingState.observe(this, Observer {
            // Dialog changes that arrive while the activity is finishing or destroyed are dropped.
            if (!isDestroyed && !isFinishing) {
                if (it.isShow) {
                    showLoadingDialog(it.message, it.cancelable)
                } else
                    hideLoadingDialog()
            }
        })
    }

    override fun onBackPressed() {
        closeKeyBord(this)
        finish()
    }

    companion object {

        private const val EXTRA_USER_ID = "extra_user_id"
        private const val EXTRA_TOKEN = "extra_token"
        private const val EXTRA_BIND_EMAIL = "extra_bind_email"

        fun start(context: Context, userId: String, token: String, bindEmail: Boolean) {
            context.safeStartActivity(
                Intent(
                    context,
                    AccountBinderActivity::class.java
                ).apply {
                    putExtra(EXTRA_USER_ID, userId)
                    putExtra(EXTRA_TOKEN, token)
                    putExtra(EXTRA_BIND_EMAIL, bindEmail)
                }
            )
        }
    }
}
