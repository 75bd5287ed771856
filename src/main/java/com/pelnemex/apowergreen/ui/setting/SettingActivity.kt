/*
 * Shows a settings screen with a back button and one on/off switch whose state lives in SPUtils
 * under "keyGestureSetting", which counts as true until it is first written. initView reads the
 * stored value once to pick the switch image. Each tap on the switch reads the value again, swaps
 * the image and writes the opposite value, so the image and the stored flag change together.
 */
package com.pelnemex.apowergreen.ui.setting

import android.os.Bundle
import android.view.View
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivitySettingBinding
import com.blankj.utilcode.util.SPUtils

class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding>() {
    override fun initData2(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        binding.titleLayout.flBack.setOnClickListener {
            closeOnClick(this, it)
        }
        binding.titleLayout.tvTitle.text = getString(R.string.key_roomSetting)
        val gestureSetting: Boolean =
            SPUtils.getInstance().getBoolean("keyGestureSetting", true)
        if (gestureSetting) {
            binding.ivGestureSetting.setImageResource(R.drawable.ic_switch_on)
        } else {
            binding.ivGestureSetting.setImageResource(R.drawable.ic_green_matting_off)
        }
        binding.ivGestureSetting.setOnClickListener {
            toggleGestureSetting(this, it)
        }
    }

    override fun createBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }
    private fun closeOnClick(mActivity: SettingActivity, view: View) {
        mActivity.finish()
    }

    private fun toggleGestureSetting(mActivity: SettingActivity, view: View) {
        // Reads the stored value rather than a field, so the switch follows whatever was last
        // written; on a fresh install the default of true makes the first tap turn it off.
        if (SPUtils.getInstance().getBoolean("keyGestureSetting", true)) {
            binding.ivGestureSetting.setImageResource(R.drawable.ic_green_matting_off)
            //关闭手势设置
            SPUtils.getInstance().put("keyGestureSetting", false)
        } else {
            binding.ivGestureSetting.setImageResource(R.drawable.ic_switch_on)
            //开启手势设置
            SPUtils.getInstance().put("keyGestureSetting", true)
        }
    }
}
