/*
 * Shows a full-screen two-step guide, an edit panel followed by a delete panel, with window setup
 * matching GuideLiveActivity. The cutout mode is set before super.onCreate. Immersive flags and a
 * listener keep the status bar hidden, and onWindowFocusChanged replaces the flags on each focus
 * change. Unlike the live guide, it finishes without setting any result.
 */
package com.pelnemex.apowergreen.ui.guide

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityGuideMaterialBinding

class GuideMaterialActivity : Hilt_GuideMaterialActivity<ActivityGuideMaterialBinding>() {
    /**
     * From API 28 (P), allows drawing into short-edge cutouts; on older versions the attributes
     * are written back unchanged.
     */
    private fun applyCutoutMode() {
        val params = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyCutoutMode()
        super.onCreate(savedInstanceState)

        // The window is read without a null check, unlike GuideLiveActivity.
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            keepSystemUiHidden(
                decorView,
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE,
                visibility
            )
        }
    }

    /**
     * Fires on every focus gain or loss, overwriting the onCreate flags with a sticky immersive
     * set that has no LAYOUT_* flags.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    // Re-applies the immersive flags once the status bar has been brought back
    private fun keepSystemUiHidden(decorView: View, desiredVisibility: Int, actualVisibility: Int) {
        // The desired flags plus FULLSCREEN are restored only when the reported visibility no
        // longer includes SYSTEM_UI_FLAG_FULLSCREEN.
        if (actualVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            decorView.systemUiVisibility = desiredVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // Ignore closes from the edit step, Next swaps the edit panel for the delete panel, and
        // the delete panel's button closes the guide.
        binding.tvEditIgnore.setOnClickListener {
            binding.rlEdit.visibility = View.GONE
            finish()
        }
        binding.tvEditNext.setOnClickListener {
            binding.rlEdit.visibility = View.GONE
            binding.rlDelete.visibility = View.VISIBLE
        }
        binding.tvDeleteKnow.setOnClickListener {
            finish()
        }
    }

    override fun createBinding(): ActivityGuideMaterialBinding {
        return ActivityGuideMaterialBinding.inflate(layoutInflater)
    }

}
