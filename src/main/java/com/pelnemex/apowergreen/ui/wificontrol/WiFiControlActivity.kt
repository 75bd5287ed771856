/*
 * Hosts a remote-control screen whose buttons send commands over a socket connection through
 * WiFiControlViewModel. Nothing is enabled until the user picks one of three layers: background,
 * camera or float. Picking a layer tells the view model which layer later commands apply to. It
 * also restores that layer's visibility and play icons and turns on only the arrows and buttons
 * that layer uses. Each command handler first checks the connection with ensureLoggedIn, and the
 * screen closes itself when the connection is lost or a disconnect event arrives on the event bus.
 */
package com.pelnemex.apowergreen.ui.wificontrol

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityWifiControlBinding
import com.pelnemex.apowergreen.ui.web.WebActivity
import com.pelnemex.apowergreen.widget.RemoteControllerView
import com.blankj.utilcode.util.SizeUtils
import event.SocketDisconnectEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.socket.SocketClientManager
import app.util.UrlConfig

class WiFiControlActivity : Hilt_WiFiControlActivity<ActivityWifiControlBinding>() {

    /**
     * Scoped to this activity, so the selected layer and the per-layer flags survive configuration
     * changes but not finish.
     */
    private val viewModel by viewModels<WiFiControlViewModel>()

    override fun createBinding(): ActivityWifiControlBinding {
        return ActivityWifiControlBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        binding.titleLayout.tvTitle.text = getString(R.string.key_catg_wifiRemoteControl)

        // Adds a 20x20 dp tutorial icon to the right side of the title bar. The click listener is
        // set on the container rlRight, so a tap anywhere in it opens the tutorial.
        val imageView = ImageView(this)
        imageView.setImageResource(R.drawable.ic_tutorial)
        val layoutParams = RelativeLayout.LayoutParams(
            SizeUtils.dp2px(20f), SizeUtils.dp2px(20f)
        )
        layoutParams.marginEnd = SizeUtils.dp2px(21f)
        imageView.layoutParams = layoutParams
        binding.titleLayout.rlRight.addView(imageView)

        binding.titleLayout.ivBack.setOnClickListener(this::onBackClick)
        binding.titleLayout.rlRight.setOnClickListener(this::openWebPage)

        // Starts on the play icon, which matches every layer's initial play state of true in the
        // view model.
        binding.ivPlayPause.setImageResource(R.drawable.bg_play)
        binding.ivPlayPause.setOnClickListener(this::togglePlayPause)

        binding.tvBg.setOnClickListener(this::selectBgLayer)
        binding.tvCamera.setOnClickListener(this::selectCameraLayer)
        binding.tvFloat.setOnClickListener(this::selectFloatLayer)

        binding.ivVolumeUp.setOnClickListener(this::onVolumeUpClick)
        binding.ivVolumeDown.setOnClickListener(this::onVolumeDownClick)

        // Directional pad callbacks. Down sends the center-tap code with true and up sends it with
        // false. Left and right send direction codes, and the center sets the current layer's
        // visibility.
        binding.controlView.setRemoteControllerClickListener(object : RemoteControllerView.RemoteControllerClickListener {
            override fun onDownClick() {
                if (!ensureLoggedIn()) return
                viewModel.reportCenterTapEvent(true)
            }

            override fun onRightClick() {
                if (!ensureLoggedIn()) return
                viewModel.reportDirectionEvent(false)
            }

            override fun onCenterClick(isVisible: Boolean) {
                if (!ensureLoggedIn()) return
                viewModel.setVisible(isVisible)
            }

            override fun onUpClick() {
                if (!ensureLoggedIn()) return
                viewModel.reportCenterTapEvent(false)
            }

            override fun onLeftClick() {
                if (!ensureLoggedIn()) return
                viewModel.reportDirectionEvent(true)
            }

        })
        // Must run after the click listeners are set, because setOnClickListener makes a view
        // clickable again and would undo the isClickable = false set here.
        resetControls()

        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. It closes the screen when a disconnect event with disconnect set to
     * true is posted, including the one ensureLoggedIn posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SocketDisconnectEvent) {
        if (event.disconnect) {
            finish()
        }
    }

    /**
     * Re-checks the connection whenever the screen comes back to the front, so a socket lost while
     * another screen was showing closes this one.
     */
    override fun onResume() {
        super.onResume()
        ensureLoggedIn()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Opens WebActivity with the tutorial URL passed under the "url_key" extra.
     */
    private fun openWebPage(view: View) {

        val intent =
            Intent(GlobalApplication.getContext(), WebActivity::class.java)
        intent.putExtra("url_key", UrlConfig.getTutorialUrl())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Passing true makes the view model flip and report the current layer's play state. On the
     * camera layer nothing is flipped and only the icon is redrawn, although that layer also
     * leaves this button unclickable.
     */
    private fun togglePlayPause(view: View) {
        if (!ensureLoggedIn()) return
        viewModel.togglePlay(binding.ivPlayPause, true)
    }

    /**
     * Order matters here. selectLayer must run before togglePlay, because togglePlay reads the
     * layer the view model currently holds. Passing false only redraws the play icon for the new
     * layer without sending a play command. The center icon shows the visibility last set for this
     * layer.
     */
    private fun selectBgLayer(view: View) {
        if (!ensureLoggedIn()) return
        binding.controlView.setCenterIconOpen(viewModel.getVisibleStates()[0])
        updateLayerSelection(binding.tvBg)
        viewModel.selectLayer(0)
        viewModel.togglePlay(binding.ivPlayPause, false)
    }

    /**
     * Same steps as selectBgLayer for index 1, whose play and volume buttons stay dimmed.
     */
    private fun selectCameraLayer(view: View) {
        if (!ensureLoggedIn()) return
        binding.controlView.setCenterIconOpen(viewModel.getVisibleStates()[1])
        updateLayerSelection(binding.tvCamera)
        viewModel.selectLayer(1)
        viewModel.togglePlay(binding.ivPlayPause, false)
    }

    /**
     * Same steps as selectBgLayer for index 2, which enables every control.
     */
    private fun selectFloatLayer(view: View) {
        if (!ensureLoggedIn()) return
        binding.controlView.setCenterIconOpen(viewModel.getVisibleStates()[2])
        updateLayerSelection(binding.tvFloat)
        viewModel.selectLayer(2)
        viewModel.togglePlay(binding.ivPlayPause, false)
    }

    private fun onVolumeUpClick(view: View) {
        if (!ensureLoggedIn()) return
        viewModel.reportVolumeEvent(true)
    }

    private fun onVolumeDownClick(view: View) {
        if (!ensureLoggedIn()) return
        viewModel.reportVolumeEvent(false)
    }

    /**
     * Initial state: no layer is selected, every direction and the center are disabled, and play
     * and volume are dimmed to 20% opacity and unclickable, so no command can go out before a
     * layer is chosen. invalidate makes the control view redraw with the new enabled flags.
     */
    private fun resetControls() {
        binding.tvBg.isSelected = false
        binding.tvCamera.isSelected = false
        binding.tvFloat.isSelected = false
        binding.controlView.setUpEnabled(false).setLeftEnabled(false).setDownEnabled(false).setRightEnabled(false).setCenterEnabled(false)
        binding.controlView.invalidate()

        binding.ivPlayPause.alpha = 0.2f
        binding.ivPlayPause.isClickable = false
        binding.ivVolumeUp.alpha = 0.2f
        binding.ivVolumeUp.isClickable = false
        binding.ivVolumeDown.alpha = 0.2f
        binding.ivVolumeDown.isClickable = false
    }

    /**
     * Background enables up, down and center, plus play and volume. Camera enables left, right and
     * center but dims play and volume. Float enables all five directions and play and volume. Any
     * other view leaves everything unchanged.
     */
    private fun updateLayerSelection(selectedView: View) {
        if (selectedView == binding.tvBg) {
            binding.tvBg.isSelected = true
            binding.tvCamera.isSelected = false
            binding.tvFloat.isSelected = false
            binding.controlView.setUpEnabled(true).setLeftEnabled(false).setDownEnabled(true).setRightEnabled(false).setCenterEnabled(true)
            binding.controlView.invalidate()

            binding.ivPlayPause.alpha = 1f
            binding.ivPlayPause.isClickable = true
            binding.ivVolumeUp.alpha = 1f
            binding.ivVolumeUp.isClickable = true
            binding.ivVolumeDown.alpha = 1f
            binding.ivVolumeDown.isClickable = true
        } else if (selectedView == binding.tvCamera) {
            binding.tvBg.isSelected = false
            binding.tvCamera.isSelected = true
            binding.tvFloat.isSelected = false
            binding.controlView.setUpEnabled(false).setLeftEnabled(true).setDownEnabled(false).setRightEnabled(true).setCenterEnabled(true)
            binding.controlView.invalidate()

            binding.ivPlayPause.alpha = 0.2f
            binding.ivPlayPause.isClickable = false
            binding.ivVolumeUp.alpha = 0.2f
            binding.ivVolumeUp.isClickable = false
            binding.ivVolumeDown.alpha = 0.2f
            binding.ivVolumeDown.isClickable = false
        } else if (selectedView == binding.tvFloat) {
            binding.tvBg.isSelected = false
            binding.tvCamera.isSelected = false
            binding.tvFloat.isSelected = true
            binding.controlView.setUpEnabled(true).setLeftEnabled(true).setDownEnabled(true).setRightEnabled(true).setCenterEnabled(true)
            binding.controlView.invalidate()

            binding.ivPlayPause.alpha = 1f
            binding.ivPlayPause.isClickable = true
            binding.ivVolumeUp.alpha = 1f
            binding.ivVolumeUp.isClickable = true
            binding.ivVolumeDown.alpha = 1f
            binding.ivVolumeDown.isClickable = true
        }

    }

    // Leaves the screen when the remote connection is gone; returns whether it is still there.
    private fun ensureLoggedIn(): Boolean {
        if (!SocketClientManager.isConnected()) {
            // The event goes to every registered subscriber, not only this activity.
            EventBus.getDefault().post(SocketDisconnectEvent(true))
            finish()
            return false
        }
        return true
    }

}
