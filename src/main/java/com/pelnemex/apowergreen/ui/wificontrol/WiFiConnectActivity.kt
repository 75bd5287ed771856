/*
 * Hosts a two-page pager with a live tab and a remote tab, whose pages come from MainPagerAdapter.
 * Only the two tab labels switch pages, because swiping is turned off. initData2 builds the
 * screen: it can hide the tab bar when the intent asks, sets the title, and adds a tutorial icon
 * that opens the tutorial URL in WebActivity. It then starts on the live tab. Switching to the
 * remote tab depends on a camera permission check, and the tab labels change only together with
 * the page.
 */
package com.pelnemex.apowergreen.ui.wificontrol

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityWifiConnectBinding
import com.pelnemex.apowergreen.ui.web.WebActivity
import com.blankj.utilcode.util.SizeUtils

import app.adapter.MainPagerAdapter
import app.util.PermissionUtil
import app.util.UrlConfig

class WiFiConnectActivity : Hilt_WiFiConnectActivity<ActivityWifiConnectBinding>() {

    private var pagerAdapter: MainPagerAdapter? = null

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onHelpClick(view: View) {
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added; no
        // title is passed, so WebActivity shows the page's own title.
        val intent = Intent(GlobalApplication.getContext(), WebActivity::class.java)
        intent.putExtra("url_key", UrlConfig.getTutorialUrl())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun onLiveTabClick(view: View) {
        selectTab(0)
    }

    private fun onRemoteTabClick(view: View) {
        selectTab(1)
    }

    override fun createBinding(): ActivityWifiConnectBinding {
        return ActivityWifiConnectBinding.inflate(layoutInflater)
    }

    private fun selectTab(index: Int) {
        // Any index other than 0 or 1 does nothing.
        when (index) {
            0 -> {
                binding.viewPager.currentItem = 0
                binding.tvLive.isSelected = true
                binding.tvRemote.isSelected = false
            }

            1 -> {
                // If the permission check returns false, the pager and both tab labels stay on the
                // current tab.
                if (PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, "keyPermissionCamera")) {
                    binding.viewPager.currentItem = 1
                    binding.tvLive.isSelected = false
                    binding.tvRemote.isSelected = true
                }
            }
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // With hideScan the tab bar is hidden, so the screen stays on the live tab that
        // selectTab(0) picks below.
        if (intent.getBooleanExtra("hideScan", false)) {
            binding.llTab.visibility = View.GONE
        }
        binding.titleLayout.ivBack.setOnClickListener { onBackClick(it) }
        binding.titleLayout.tvTitle?.text = getString(R.string.key_catg_wifiRemoteControl)
        run {
            val ivHelp = ImageView(this)
            ivHelp.setImageResource(R.drawable.ic_tutorial)
            val layoutParams3 = RelativeLayout.LayoutParams(
                SizeUtils.dp2px(20f), SizeUtils.dp2px(
                    20f
                )
            )
            layoutParams3.marginEnd = SizeUtils.dp2px(21f)
            ivHelp.layoutParams = layoutParams3
            binding.titleLayout.rlRight.addView(ivHelp)
            // The listener is on the whole right-hand container rather than on the icon, so a tap
            // anywhere in that area opens the tutorial.
            binding.titleLayout.rlRight.setOnClickListener { onHelpClick(it) }
        }
        binding.tvLive.setOnClickListener { onLiveTabClick(it) }
        binding.tvRemote.setOnClickListener { onRemoteTabClick(it) }
        pagerAdapter = MainPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        // With swiping off, the remote page can only be reached through selectTab and its camera
        // permission check.
        binding.viewPager.isUserInputEnabled = false
        // Start on the live tab, which needs no permission.
        selectTab(0)
    }

    companion object

}
