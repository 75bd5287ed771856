/*
 * Guides the user to pair a Bluetooth keyboard. The button opens the system Bluetooth settings. On
 * every resume the screen picks a guide image by language and, if BluetoothHelper lists any
 * keyboards, fades in a banner naming the first one. showToast fades rlToast's alpha from 0 to 1
 * over 500 ms, then after 2000 ms reverses the same animator to fade it out. fromBluetoothConnect
 * is set true when settings are opened and reset false in initData2; this code only logs it in
 * onResume.
 */
package com.pelnemex.apowergreen.ui.bluetooth

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityBluetoothGuideBinding
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.LanguageUtil
import com.pelnemex.common.logger.Logger
import app.helper.BluetoothHelper

class BluetoothGuideActivity : BaseActivity<ActivityBluetoothGuideBinding>() {
    private var fromBluetoothConnect = false

    private fun updateGuideImage() {
        val lang = LanguageUtil.getQueryLanguage()
        Logger.d("BluetoothGuideActivity", "lang:$lang")
        // Maps the query-language code to a localized drawable. Any code not listed here falls
        // back to the English image, bluetooth_en.
        val imageRes = when (lang) {
            "cn" -> {
                R.drawable.bluetooth_zh
            }

            "tw" -> {
                R.drawable.bluetooth_tw
            }

            "jp" -> {
                R.drawable.bluetooth_jp
            }

            "fr" -> {
                R.drawable.bluetooth_fr
            }

            "es" -> {
                R.drawable.bluetooth_es
            }

            "de" -> {
                R.drawable.bluetooth_de
            }

            "pt" -> {
                R.drawable.bluetooth_pt
            }

            else -> {
                R.drawable.bluetooth_en
            }
        }
        binding.ivBluetoothKeyboard.setImageResource(imageRes)
    }

    override fun initData2(bundle: Bundle?) {
        binding.titleLayout.tvTitle.text = getString(R.string.key_catg_bluetoothConnect)
        binding.titleLayout.flBack.setOnClickListener {
            finish()
        }

        // The flag is set just before leaving for the system Bluetooth settings screen, so the
        // onResume that follows the return logs true.
        binding.btnConnect.setOnClickListener {
            fromBluetoothConnect = true
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            startActivity(intent)
        }

        // Starts false when the screen is set up; only the connect button sets it true.
        fromBluetoothConnect = false

    }


    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        Logger.d("BluetoothGuideActivity", "fromBluetoothConnect:${fromBluetoothConnect}")
        // The list is checked again on every resume, so returning from settings after pairing
        // shows the banner. Only the first keyboard is named, appended directly after the hint
        // text.
        val bluetoothKeyboards = BluetoothHelper.bluetoothKeyboards
        if (bluetoothKeyboards.isNotEmpty()) {
            showToast(getString(R.string.key_catg_bluetoothConnectStep1BtnHint) + bluetoothKeyboards[0].name)
        }

        // The image is chosen again on every resume rather than once when the screen starts.
        updateGuideImage()
    }

    private fun showToast(toastText: String) {
        // Wrapped in runOnUiThread so the view and animator are only touched on the UI thread,
        // whichever thread calls showToast.
        runOnUiThread {
            binding.tvToast.text = toastText
            val animator = ObjectAnimator.ofFloat(binding.rlToast, "alpha", 0f, 1f)
            animator.duration = 500
            animator.start()
            // count makes onAnimationEnd schedule the fade-out only once. reverse() ends the
            // animator again, and without this guard each end would schedule another reverse, so
            // the banner would keep toggling.
            var count = 0
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (count == 0) {
                        count++
                        HandlerUtil.getMainHandler().postDelayed({
                            animator.reverse()
                        }, 2000)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    override fun createBinding(): ActivityBluetoothGuideBinding {
        return ActivityBluetoothGuideBinding.inflate(layoutInflater)
    }

    companion object {
    }
}
