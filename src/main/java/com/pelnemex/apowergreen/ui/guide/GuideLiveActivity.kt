/*
 * Shows a full-screen gesture guide whose four panels are stepped through by tapping the content
 * area, then returns RESULT_OK. In onCreate, the display-cutout mode is set before super.onCreate
 * runs. Immersive flags are then set, along with a listener that hides the status bar again
 * whenever it reappears. onWindowFocusChanged replaces those flags on every focus change, and
 * initData2 wires the tap sequence onto the binding that createBinding inflates.
 */
package com.pelnemex.apowergreen.ui.guide

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityGuideLiveBinding

class GuideLiveActivity : Hilt_GuideLiveActivity<ActivityGuideLiveBinding>() {
    /**
     * Back and the last tap both end with RESULT_OK, so the caller cannot tell a skipped guide
     * from a completed one.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * From API 28 (P), lets the window draw into the cutout along the short edges; on older
     * versions the attributes are written back unchanged.
     */
    private fun applyCutoutMode() {
        val params: WindowManager.LayoutParams = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyCutoutMode()
        super.onCreate(savedInstanceState)

        // Returns without setting any flags or listener if the window has no decor view.
        val decorView = window?.decorView ?: return
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        // Passes the same flag set and the reported visibility to keepSystemUiHidden, so the
        // status bar is hidden again after it is shown.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            keepSystemUiHidden(
                decorView,
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE,
                visibility
            )
        }
    }

    /**
     * Runs whenever focus is gained or lost, and swaps the onCreate flags for a set that uses
     * IMMERSIVE_STICKY and drops the LAYOUT_* flags.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    // Re-applies the immersive flags once the status bar has been brought back
    private fun keepSystemUiHidden(decorView: View, desiredVisibility: Int, actualVisibility: Int) {
        // If the reported visibility lacks SYSTEM_UI_FLAG_FULLSCREEN, meaning the status bar is
        // showing, the desired flags plus FULLSCREEN are reapplied; otherwise nothing changes.
        if (actualVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            decorView.systemUiVisibility = desiredVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // Each tap moves one panel forward: left-right, then top-bottom, then two-finger double
        // click, then double tap. A tap while none of the first three is visible finishes the
        // activity. Which panel starts visible comes from the layout, not from this code.
        binding.rlContent.setOnClickListener {
            if (binding.rlLeftRight.visibility == View.VISIBLE) {
                binding.rlLeftRight.visibility = View.GONE
                binding.rlTopBottom.visibility = View.VISIBLE
                binding.rlTwoFingersDoubleClick.visibility = View.GONE
                binding.rlDoubleTap.visibility = View.GONE
            } else if (binding.rlTopBottom.visibility == View.VISIBLE) {
                binding.rlLeftRight.visibility = View.GONE
                binding.rlTopBottom.visibility = View.GONE
                binding.rlTwoFingersDoubleClick.visibility = View.VISIBLE
                binding.rlDoubleTap.visibility = View.GONE
            } else if (binding.rlTwoFingersDoubleClick.visibility == View.VISIBLE) {
                binding.rlLeftRight.visibility = View.GONE
                binding.rlTopBottom.visibility = View.GONE
                binding.rlTwoFingersDoubleClick.visibility = View.GONE
                binding.rlDoubleTap.visibility = View.VISIBLE
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun createBinding(): ActivityGuideLiveBinding {
        return ActivityGuideLiveBinding.inflate(layoutInflater)
    }

}
