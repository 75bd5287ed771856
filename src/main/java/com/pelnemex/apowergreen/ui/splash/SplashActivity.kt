/*
 * Runs the launch screen. It closes itself when an existing task is brought to the front, sets the
 * slogan's letter spacing by language, and then either waits on the privacy dialog or starts
 * routing at once. Routing waits two seconds in lifecycleScope, then opens PermissionGuideActivity
 * on a first launch and MainActivity on later launches. While the dialog is up,
 * PrivacyAgreeListener carries the agree path: it records consent, runs the post-consent
 * initialisation, dismisses the dialog and calls startSplash.
 */
package com.pelnemex.apowergreen.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivitySplashBinding
import com.pelnemex.apowergreen.ui.main.MainActivity
import com.pelnemex.apowergreen.ui.permission.PermissionGuideActivity
import com.pelnemex.common.business.CommonBusinessApplication
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import app.dialog.PolicyDialog
import app.util.LanguageUtil2
import privacy.PrivacyHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    companion object

    class PrivacyAgreeListener(private val mPolicyDialog: PolicyDialog, private val mActivity: SplashActivity) :
        PolicyDialog.PolicyListener {
        override fun onAgree(v: View) {
            //同意隐私政策方法处理
            PrivacyHelper.agreePrivacy()
            (CommonBusinessApplication.getInstance()).initAfterAgreePrivacy()
            GlobalApplication.onPrivacyAgree()
            mPolicyDialog.dismiss()
            // Passes false, so even right after agreeing the user still waits the full two seconds
            // before routing.
            mActivity.startSplash(false)
        }

        override fun onDisagree(v: View) {
            GlobalApplication.onPrivacyDisagree()
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // 已有任务被带到前台时直接关闭闪屏
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        applySloganSpacing()

        // Returns early so that routing starts only from the dialog's agree callback; disagreeing
        // starts nothing here.
        if (showPrivacyPolicyIfNeeded()) return

        startSplash(false)
    }

    /**
     * 根据语言调整 slogan 字间距
     */
    private fun applySloganSpacing() {
        if (LanguageUtil2.isSimplifiedChinese()) {
            binding.tvSlogan.letterSpacing = 0.524F
        } else {
            binding.tvSlogan.letterSpacing = 0.1F
        }
    }

    /**
     * 显示隐私政策弹窗（如果需要）
     * @return true: 已拦截，等待用户操作
     */
    private fun showPrivacyPolicyIfNeeded(): Boolean {
        if (PrivacyHelper.needShowPrivacyDialog((applicationContext))) {
            val mPolicyDialog = PolicyDialog()
            mPolicyDialog.show(supportFragmentManager, "policy")
            mPolicyDialog.setListener(PrivacyAgreeListener(mPolicyDialog, this))
            return true
        }
        return false
    }

    /**
     * 启动闪屏流程：延迟后路由到对应页面
     * @param quickStart 是否快速启动（跳过延迟）
     */
    fun startSplash(quickStart: Boolean = false) {
        Logger.d("SplashActivity", "splashStart")

        lifecycleScope.launch {
            if (!quickStart) {
                delay(2000)
            }

            val mKvManager = SPUtils.getInstance()
            // A missing key counts as a first launch. Both branches then set the flag to false, so
            // only the first run that reaches this point goes to the permission guide.
            val isFirstOpenApp = mKvManager.getBoolean("keyFirstOpenApp", true)
            if (isFirstOpenApp) {
                mKvManager.put("keyFirstOpenApp", false)
                startActivity(Intent(this@SplashActivity, PermissionGuideActivity::class.java))
            } else {
                mKvManager.put("keyFirstOpenApp", false)
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            }
            // Finishing after startActivity removes the splash from the back stack.
            finish()
        }
    }

    override fun createBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

}
