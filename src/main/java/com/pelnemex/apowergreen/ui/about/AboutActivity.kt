/*
 * Shows the About screen. initData2 fills the title bar and the version label from AppConfig, then
 * wires rows that open the terms and privacy pages in WebActivity, start an update check, share
 * the app, and open EggShellUtils from the logo. The version row checks isFinishing and network
 * connectivity, shows a toast, and only then creates a MyUpdateManager, which is kept in
 * updateManager. Sharing sends plain text through a system chooser and only logs a failure.
 */
package com.pelnemex.apowergreen.ui.about

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityAboutBinding
import com.pelnemex.apowergreen.manager.MyUpdateManager
import com.pelnemex.apowergreen.ui.web.WebActivity
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.business.utils.shell.EggShellUtils
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.blankj.utilcode.util.ToastUtils
import app.util.UrlConfig

/**
 * description 关于我们
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    /**
     * Holds the most recent MyUpdateManager; each accepted tap on the version row replaces it with
     * a new instance.
     */
    private var updateManager: MyUpdateManager? = null

    /**
     * Shares the text in R.string.key_catg_share_content. Any exception from building or starting
     * the chooser is caught and only logged, so the tap then has no visible effect.
     */
    private fun share() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.key_catg_share_content))
            val chooserIntent = Intent.createChooser(shareIntent, "Share")
            // The flag is set again on the chooser because the chooser, not shareIntent, is the
            // intent passed to startActivity.
            chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(chooserIntent)
        } catch (e: Exception) {
            Logger.e("AboutActivity", "share faile")
        }
    }

    private fun showUpdateDialog() {
        // The check runs through MyUpdateManager; when a newer release exists it shows the
        // non-cancelable update dialog, else the "newest version" toast.
        updateManager = MyUpdateManager(this).apply { setNewestVersion(false) }
    }

    override fun initData2(bundle: Bundle?) {
        binding.titleLayout.flBack.setOnClickListener { finish() }
        binding.titleLayout.tvTitle.text = getString(R.string.key_mineAbout)
        // tvRight is given the official-site text but stays GONE, so it neither shows nor takes
        // space in the title bar.
        binding.titleLayout.tvRight.visibility = View.GONE
        binding.titleLayout.tvRight.text = getString(R.string.key_aboutOfficialWeb)
        // The label reads "V " followed by AppConfig's versionName, for example "V 1.2.0".
        binding.tvVersion.text = "V " + AppConfig.version().versionName

        //用户协议
        binding.rlProtocol.setOnClickListener {
            // WebActivity is started from the application context rather than this activity, which
            // is why FLAG_ACTIVITY_NEW_TASK is required. The page address goes in the "url_key"
            // extra.
            val intent = Intent(GlobalApplication.context, WebActivity::class.java)
            intent.putExtra("url_key", UrlConfig.getTermsUrl())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            GlobalApplication.context.startActivity(intent)
        }

        //隐私协议
        binding.rlPrivacy.setOnClickListener {
            // Uses the same launch pattern as the terms row, with the privacy URL.
            val intent = Intent(GlobalApplication.context, WebActivity::class.java)
            intent.putExtra("url_key", UrlConfig.getPrivacyUrl())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            GlobalApplication.context.startActivity(intent)
        }
        binding.tvVersion.text = "V " + AppConfig.version().versionName
        //版本更新
        binding.rlVersion.setOnClickListener {
            // Taps are ignored once the activity is finishing, so no toast or update manager is
            // created for a closing screen.
            if (isFinishing) {
                return@setOnClickListener
            }
            // Without a connection the no-network toast is shown and the check stops. Otherwise
            // the checking toast appears before MyUpdateManager takes over.
            if (!NetWorkUtil.isConnectNet(this)) {
                ToastUtils.showShort(getString(R.string.server_current_no_net))
                return@setOnClickListener
            }
            ToastUtils.showShort(getString(R.string.server_update_checking))
            showUpdateDialog()
        }

        //分享应用
        binding.rlShare.setOnClickListener { share() }

        // The logo passes the tapped view's context to EggShellUtils.openEggShell.
        binding.ivLogo.setOnClickListener {
            EggShellUtils.openEggShell(it.context)
        }
    }

    override fun createBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    companion object 
}
