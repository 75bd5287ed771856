/*
 * Runs a green-screen live room screen. It loads a room by the id in the launching intent and
 * wires clicks, touch gestures and seek bars to LiveRoomViewModel, which holds the room data and
 * the layer logic. It also animates the side panel, the bottom bar, the control drawer and the
 * record bar in and out. Startup runs in three steps: onCreate sets the full-screen flags,
 * initView sets up data, listeners, animators and the camera, and initData2 binds keyboard events
 * and the layer-selection observer. The camera is ready only after a background thread sees the
 * matting view's camera layer. Most show and hide methods first check a flag in the view model, so
 * an animation starts only on a real change of state, and the observed selectLayerIndex decides
 * which popup opens.
 */
package com.pelnemex.apowergreen.ui.room

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.marginBottom
import androidx.core.view.marginRight
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.bean.LiveMode
import com.pelnemex.apowergreen.bean.Resolution
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXLivePlanModel
import com.pelnemex.apowergreen.databinding.ActivityLiveRoomBinding
import com.pelnemex.apowergreen.ui.guide.GuideLiveActivity
import com.pelnemex.apowergreen.ui.guide.GuideMaterialActivity
import com.pelnemex.apowergreen.ui.push.PushStreamActivity
import com.pelnemex.apowergreen.ui.record.RecordPlayActivity
import com.pelnemex.apowergreen.ui.room.adapter.FilterItemAdapter
import com.pelnemex.apowergreen.ui.room.adapter.FloatItemAdapter
import com.pelnemex.apowergreen.ui.room.adapter.SceneItemAdapter
import com.pelnemex.apowergreen.ui.wificontrol.WiFiControlActivity
import com.pelnemex.apowergreen.widget.MyLayerTouchView
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.PermissionsChecker
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.date.DateShowUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.lansosdk.box.ILayerInterface
import com.lansosdk.box.LSOCamLayer
import app.dialog.ConnectStatus
import app.dialog.ConnectStatusDialog
import app.dialog.RenameDialog
import app.live.keyboardhelper.WXLiveRoomUtils
import app.helper.KeyboardEventHelper
import java.util.Observer
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.manager.PushDataManager
import app.manager.VipManager
import app.util.PermissionUtil
import app.material.popup.ControlPopup
import app.material.popup.HumanWindowPopup
import app.material.popup.MaterialPopWindow
import app.material.popup.VipLimitPopup
import app.socket.SocketClientManager
import app.socket.SocketServerManager

/**
 * The binding type comes from createBinding. The view model, adapters and binding are reachable
 * from other classes only through the companion accessors.
 */
class LiveRoomActivity : Hilt_LiveRoomActivity<ActivityLiveRoomBinding>() {

    /**
     * Built on the first showHumanWindow call that finds a current camera model, then reused and
     * only re-shown with fresh values.
     */
    private var humanWindow: HumanWindowPopup? = null
    /**
     * Background material popup, built once in showMaterialPopWindow and refilled on every later
     * call.
     */
    private var materialPopWindow: MaterialPopWindow? = null
    /**
     * Replaced by a new popup each time showFloatPopWindow runs, so it always refers to the most
     * recent float.
     */
    private var floatPopWindow: MaterialPopWindow? = null
    /**
     * All animators are created in initAnimators and are null until then, so any ?.start() call
     * made before initView does nothing.
     */
    private var hidePanelAnimator: ValueAnimator? = null
    private var showPanelAnimator: ValueAnimator? = null
    private var showControlAnimator: ValueAnimator? = null
    private var hideControlAnimator: ValueAnimator? = null
    private var hideRecordAnimator: ValueAnimator? = null
    private var recordBarAnimator: ValueAnimator? = null
    private var hideLiveAnimator: ValueAnimator? = null
    private var previewAnimator: ValueAnimator? = null
    /**
     * Created on the first WiFi click that finds no socket connection, then reused.
     */
    private var wifiPopWindow: ControlPopup? = null
    /**
     * Holds the latest scene-limit popup. It is assigned only when a non-VIP user tries to add a
     * third scene.
     */
    private var scenePopWindow: VipLimitPopup? = null
    /**
     * Lazily created and shared with the view model through initFloatAdapter; getFloatAdapterOf
     * exposes it to other classes.
     */
    private val floatAdapter: FloatItemAdapter by lazy {
        FloatItemAdapter()
    }
    private val sceneAdapter by lazy {
        SceneItemAdapter()
    }
    /**
     * True until the window first gains focus. onWindowFocusChanged then opens the popup for the
     * selected layer once and clears the flag, so later focus changes don't reopen it.
     */
    private var needShowBgPopWindow = true
    private val viewModel: LiveRoomViewModel by viewModels()

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the activity starts. It receives the plan returned by PushStreamActivity, which
     * tvNext launches.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val plan = result.data?.getParcelableExtra<WXLivePlanModel>("bean")
            val startLive = result.data?.getBooleanExtra("startLive", false) ?: false
            if (result.resultCode == Activity.RESULT_OK) {
                Logger.d(TAG, "push result:$plan")
                // The returned plan replaces the current one as is, even when the bean extra is
                // absent and plan is null, and it is saved at once.
                viewModel.liveRoom.curWxLivePlanModel = plan
                viewModel.saveRoom()
                if (startLive) {
                    // In push mode the bottom controls hide. Push starts 200 ms later only if the
                    // live guide was already seen. On the first run, push starts when the guide
                    // returns, through onActivityResult with REQUEST_LIVE.
                    if (viewModel.liveRoom.curWxLivePlanModel.type == LiveMode.PUSH.ordinal) {
                        hideLiveControls()
                        if (SPUtils.getInstance().getBoolean("keyLiveGuide", false)) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                startPushWithPermission()
                            }, 200)
                        }
                    } else {
                        // Any non-push mode hides the whole panel and only marks the live state as
                        // started in the view model.
                        hidePanel()
                        viewModel.setLiveStarted(true)
                    }
                    // The screen stays on while live. showPanel, enterPreviewMode and
                    // stopRecordingMode clear this flag again.
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // The guide flag is stored right after the delayed open is posted, so a second
                    // live start within those 500 ms won't queue another guide.
                    if (!SPUtils.getInstance().getBoolean("keyLiveGuide", false)) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            openLiveGuideForResult()
                        }, 500)
                        SPUtils.getInstance().put("keyLiveGuide", true)
                    }
                }
            }
        }

    /**
     * dispatchKeyEvent feeds it every non-null key event. The view model's sceneBridge attaches
     * its handlers in initData2.
     */
    private var keyboardEventHelper = KeyboardEventHelper()

    /**
     * Kept so onDestroy can remove the callback from selectLayerIndex. That observable lives in
     * the view model, which survives configuration changes and would otherwise keep a reference to
     * this activity.
     */
    private var selectLayerCallback: androidx.databinding.Observable.OnPropertyChangedCallback? = null

    /**
     * A java.util.Observer that VipManager notifies. It is added in initView and removed in
     * onDestroy, and each notification refreshes the VIP state.
     */
    private var screenObserver = Observer { _, _ ->
        viewModel.refreshVipState()
    }

    /**
     * Switches to the recording layout. hideRecordAnimator slides the panel away, shows the timer
     * reset to 00:00 and the stop button, and closes the control drawer. The early return keeps
     * the animator from restarting if recording mode is already on.
     */
    private fun hideRecordPanel() {
        if (!viewModel.showRecordView)
            return

        viewModel.showRecordView = false

        hideRecordAnimator?.start()

        hideControlSlide()
    }

    /**
     * On the first call the popup is built from the room's current background material list and
     * its listeners are registered. Later calls reload that list and refresh with the "all"
     * payload. In both cases it opens over the matting view, and its controls are locked unless
     * showPushView is set.
     */
    private fun showMaterialPopWindow() {
        Logger.d(TAG, "showMaterialPopWindow")
        // The material guide opens once, 500 ms later. The flag is stored right away, so repeated
        // calls don't queue more guides.
        if (!SPUtils.getInstance().getBoolean("keyMaterialAddGuide", false)) {
            Handler(Looper.getMainLooper()).postDelayed({
                openMaterialGuide()
            }, 500)
            SPUtils.getInstance().put("keyMaterialAddGuide", true)
        }
        if (materialPopWindow == null) {
            materialPopWindow = MaterialPopWindow(
                this, WXLiveRoomUtils.getMaterialList(viewModel.liveRoom).toMutableList()
            ).apply { setupWindow(true) }
            // Called when the material list is edited. It requests a save, stores the list as the
            // background materials and refreshes the popup.
            materialPopWindow?.listen = { list, _ ->
                viewModel.markSaveRequested()
                viewModel.setBgMaterials(list)
                materialPopWindow?.refreshDelayed()
            }
            // Called for one material position. The view model opens that material's page with the
            // current list.
            materialPopWindow?.materialListener = { viewPosition, list ->
                viewModel.markSaveRequested()
                viewModel.openBgMaterialPage(this, viewPosition, list)
                materialPopWindow?.refreshDelayed()
            }
            materialPopWindow?.showAt(binding.greenMattingView)
            // showPushView is true in preview and false while live controls are hidden, so the
            // popup can be edited only in preview.
            materialPopWindow?.setControlsLocked(!viewModel.showPushView)
        } else {
            materialPopWindow?.adapter?.setList(WXLiveRoomUtils.getMaterialList(viewModel.liveRoom).toMutableList())
            materialPopWindow?.refreshDelayed(payload = "all")
            materialPopWindow?.showAt(binding.greenMattingView)
            materialPopWindow?.setControlsLocked(!viewModel.showPushView)
        }
    }

    /**
     * Called before super.onCreate so the window attributes apply from the start. On API 28 and
     * above, content may extend into short-edge cutouts. Below that, the attributes are assigned
     * back unchanged.
     */
    @SuppressLint("WrongConstant")
    private fun setDisplayCutoutMode() {
        val layoutParams = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = layoutParams
    }

    /**
     * Returns from live to preview. The flag is set to true, previewAnimator brings back only the
     * title and the bottom bar, and the screen may turn off again. The guard makes repeated calls
     * do nothing.
     */
    private fun enterPreviewMode() {
        if (viewModel.showPushView)
            return

        viewModel.showPushView = true
        previewAnimator?.start()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Besides click handlers, this attaches both RecyclerView adapters, registers the recorder's
     * progress listener, refreshes the buttons once and applies the stored volume. initData must
     * already have loaded the room, because the scene scroll position is read here.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initClickListeners() {
        // Back in the title bar saves the cover in a coroutine and finishes. Unlike onBackPressed,
        // it doesn't stop the push.
        binding.ivBack.setOnClickListener {
            viewModel.setCurrentSceneKey("Click_LivePage_Back")
            lifecycleScope.launch {
                viewModel.saveCover()
            }
            Logger.d(TAG, "finish")
            finish()
        }
        binding.floatRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.floatRecyclerView.adapter = floatAdapter
        viewModel.initFloatAdapter(floatAdapter)
        binding.sceneRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.sceneRecyclerView.adapter = sceneAdapter
        viewModel.initSceneAdapter(sceneAdapter, this)
        // Restores the list scroll to the scene that is current after loading.
        binding.sceneRecyclerView.scrollToPosition(viewModel.liveRoom.curSceneIndex)
        // A drop at its own position is ignored. Otherwise the scenes are swapped in the view
        // model and the buttons refreshed, since the previous and next buttons depend on the
        // current index.
        sceneAdapter.setDragListener { fromPosition, toPosition ->
            if (fromPosition == toPosition)
                return@setDragListener

            viewModel.swapScene(fromPosition, toPosition)
            refreshButtons()
        }
        binding.ivArrow.setOnClickListener {
            showFloatList()
        }

        // Saves the room and redraws the touch view before leaving, so PushStreamActivity gets the
        // current plan. Its result arrives in resultLauncher.
        binding.tvNext.setOnClickListener {
            viewModel.saveRoom()
            binding.greenMattingTouchView.refresh()
            viewModel.setCurrentSceneKey("Click_LivePage_Next")
            hideControlSlide()
            val it = Intent(this, PushStreamActivity::class.java)
            it.putExtra("bean", viewModel.liveRoom.curWxLivePlanModel)
            resultLauncher.launch(it)
        }
        // Ends a live session. The exit button hides, the push stops only when the plan's type is
        // PUSH, and the panel and preview come back.
        binding.ivExit.setOnClickListener {
            binding.ivExit.visibility = View.GONE
            viewModel.liveRoom.curWxLivePlanModel?.let { plan ->
                if (plan.type == LiveMode.PUSH.ordinal) {
                    PushDataManager.stopPush()
                }
            }
            showPanel()
            enterPreviewMode()
        }
        // After adding a float, refreshFloatButton runs because the delete button depends on the
        // float count.
        binding.ivAddFloat.setOnClickListener {
            viewModel.addLiveFloat(this, floatAdapter, true)
            refreshFloatButton()
        }
        // Removes the float that WXLiveRoomUtils reports as current. The delete button is
        // re-evaluated 50 ms later in a coroutine instead of at once.
        binding.ivDeleteFloat.setOnClickListener {
            viewModel.removeFloatLayer(WXLiveRoomUtils.getCurFloat(viewModel.liveRoom), floatAdapter)
            binding.greenMattingTouchView.refresh()
            lifecycleScope.launch {
                delay(50)
                refreshFloatButton()
            }
        }
        // The view model calls back after the index changes. The adapter selection, scroll
        // position and button states then follow the new curSceneIndex.
        binding.ivPreScene.setOnClickListener {
            viewModel.prevScene {
                sceneAdapter.selectScene(viewModel.liveRoom.curSceneIndex)
                binding.sceneRecyclerView.scrollToPosition(viewModel.liveRoom.curSceneIndex)
                refreshButtons()
            }
        }
        binding.ivNextScene.setOnClickListener {
            viewModel.nextScene {
                sceneAdapter.selectScene(viewModel.liveRoom.curSceneIndex)
                binding.sceneRecyclerView.scrollToPosition(viewModel.liveRoom.curSceneIndex)
                refreshButtons()
            }
        }
        // The first open of the control drawer hides the red dot for good. initView reads the same
        // keyLiveControlShow flag to decide whether to show the dot at all.
        binding.ivControl.setOnClickListener {
            showControl()
            if (!SPUtils.getInstance().getBoolean("keyLiveControlShow", false)) {
                binding.ivRedDot.visibility = View.GONE
                SPUtils.getInstance().put("keyLiveControlShow", true)
            }
        }
        binding.ivExitControl.setOnClickListener {
            hideControlSlide()
        }
        // Non-VIP users may keep at most 2 scenes. With 2 scenes, pressing add shows
        // VipLimitPopup(this, 2) and adds nothing. refreshButtonStates separately dims add at 20
        // scenes for everyone.
        binding.ivAddScene.setOnClickListener {
            if (!VipManager.isVip() && viewModel.liveRoom.curWXLiveSceneList.size >= 2) {
                VipLimitPopup(this, 2).also { scenePopWindow = it }
                    .showAt(binding.greenMattingTouchView)
                return@setOnClickListener
            }
            viewModel.addScene {
                refreshButtons()
                // After the add, the list scrolls to the adapter's last row.
                binding.sceneRecyclerView.scrollToPosition(sceneAdapter.itemCount - 1)
            }
        }

        // refreshButtonStates dims this button when only one scene is left.
        binding.ivDeleteScene.setOnClickListener {
            viewModel.deleteScene {
                refreshButtons()
            }
        }
        // Clear-screen hides the panel and keeps the screen on. On first use it opens the live
        // guide with plain startActivity, so returning from it never starts a push.
        binding.llClearScreen.setOnClickListener {
            hidePanel()
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (!SPUtils.getInstance().getBoolean("keyLiveGuide", false)) {
                Handler(Looper.getMainLooper()).postDelayed({
                    openLiveGuide()
                }, 500)
                SPUtils.getInstance().put("keyLiveGuide", true)
            }
        }
        // Three cases: as a socket client it opens WiFiControlActivity, as a connected server it
        // shows the Connected status dialog, and otherwise it shows the connection popup, which is
        // built once.
        binding.llWifiControl.setOnClickListener {
            viewModel.markSaveRequested()
            if (SocketClientManager.isConnected()) {
                startActivity(Intent(this, WiFiControlActivity::class.java))
            } else if (SocketServerManager.isConnected()) {
                ConnectStatusDialog(ConnectStatus.Connected).show(
                    supportFragmentManager,
                    "Connected"
                )
            } else {
                if (wifiPopWindow == null) {
                    wifiPopWindow = ControlPopup(this, true)
                }
                wifiPopWindow?.showAt(binding.greenMattingView)
            }
        }
        binding.llRecord.setOnClickListener {
            // Both permissions must be granted. Because of && short-circuiting, storage is
            // requested only once audio recording has already been granted, and only below Android 10.
            if (PermissionUtil.requestPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO,
                    "keyPermissionRecord"
                ) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionUtil.requestPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "keyPermissionStorage"
                ))
            ) {
                // The panel switches to recording mode at once. The recorder itself starts only
                // when the countdown's callback runs.
                hideRecordPanel()
                binding.countDown.show {
                    // 使用1080P录制
                    val resolution = Resolution.Resolution1080
                    // Both sizes come from PushDataManager for the 1080 preset's ordinal, and the
                    // height is derived from the computed width.
                    val width =
                        PushDataManager.pushWidthFor(resolution.ordinal)
                    val height = PushDataManager.pushHeightFor(
                        width,
                        resolution.ordinal
                    )
                    // The output name ends with a timestamp in the yyyyMMdd-HHmmss pattern: 8 date
                    // digits, a dash and 6 time digits.
                    viewModel.recorder.start(
                        width,
                        height,
                        "Casttingo-" + DateShowUtil.getFormatDate(
                            System.currentTimeMillis(),
                            "yyyyMMdd-HHmmss"
                        )
                    )
                    // The timer runs in lifecycleScope, so it is cancelled with the activity's
                    // lifecycle.
                    lifecycleScope.launch {
                        viewModel.startRecordTimer()
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
        // Shows a loading toast and stops the recorder. Its completion callback hides the toast on
        // the UI thread and opens RecordPlayActivity with the output path, or an empty string when
        // there is no output file. stopRecordingMode restores the layout right away and doesn't
        // wait for that callback.
        binding.tvStopRecord.setOnClickListener {
            binding.toast.startLoading(R.string.key_catg_materialUploadSaveDuring)
            viewModel.recorder.stop {
                runOnUiThread {
                    binding.toast.hide()
                }
                RecordPlayActivity.start2(this, viewModel.recorder.outputFile?.absolutePath ?: "")
            }
            stopRecordingMode()
        }
        // Every report from the recorder is logged as an error and leads back to the normal layout
        // on the main thread. The guard in stopRecordingMode makes repeated reports do nothing.
        viewModel.recorder.progressListener = { code, msg ->
            Logger.e(TAG, "code:$code, msg:$msg")
            lifecycleScope.launch {
                stopRecordingMode()
            }
        }
        refreshButtons()

        // Works only when the room has a current scene. The dialog starts with that scene's name
        // and is capped at 100 characters. On confirm the name is stored and the title and list
        // row are refreshed.
        binding.tvSceneTitle.setOnClickListener {
            viewModel.markSaveRequested()
            WXLiveRoomUtils.withCurScene(viewModel.liveRoom) { curScene ->
                RenameDialog().run {
                    title = this@LiveRoomActivity.getString(R.string.key_catg_rename)
                    hint = this@LiveRoomActivity.getString(R.string.key_catg_liveScene)
                    name = curScene.sceneName
                    maxLength = 100
                    callback = { name ->
                        viewModel.setSceneName(curScene, name)
                        refreshSceneName()
                    }
                    show(supportFragmentManager, "rename scene")
                }
            }
        }
        // The seek bar and the stored percent are synced once at startup. The system stream volume
        // changes only when the user moves the bar.
        binding.volumeSeekBar.setProgress(viewModel.volumePercent)
        viewModel.setVolume(viewModel.volumePercent)
        binding.volumeSeekBar.setOnSeekListener {
            // Maps the 0–100 progress onto the music stream's own scale, truncated to an int. With
            // max 15, progress 50 gives 7.5, which is set as 7. setVolume keeps the percent.
            val volume = it * 1.0f / 100 * viewModel.audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            )
            viewModel.audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                volume.toInt(), 0
            )
            viewModel.setVolume(it)
        }
    }

    /**
     * Each animator runs for 300 ms over a value v that goes up from 0 to 1 or down from 1 to 0.
     * Offsets are (1 − v) × distance, so v = 1 leaves a view in place and v = 0 moves it off by
     * its size plus its margin. For example, a bottom bar 120 px tall with a 16 px margin sits at
     * translationY 68 when v = 0.5.
     */
    private fun initAnimators() {
        showPanelAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        showPanelAnimator?.duration = 300
        showPanelAnimator?.addUpdateListener {
            run {
                // The side column moves right by the drawer's measured width plus its own right
                // margin, not by its own width.
                binding.llControl.translationX =
                    (1 - it.animatedValue as Float) * (binding.rlControl.measuredWidth + binding.llControl.marginRight)
                // Visibility is set on every frame, so the title shows from the first frame, while
                // the bars are still sliding in.
                binding.rlTitle.visibility = View.VISIBLE
                binding.llBottomBar.translationY =
                    (1 - it.animatedValue as Float) * (binding.llBottomBar.measuredHeight + binding.llBottomBar.marginBottom)
            }
        }
        hidePanelAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        hidePanelAnimator?.duration = 300
        hidePanelAnimator?.addUpdateListener {
            run {
                binding.llControl.translationX =
                    (1 - it.animatedValue as Float) * (binding.rlControl.measuredWidth + binding.llControl.marginRight)
                // The title is gone from the first frame, and the bars slide out after it.
                binding.rlTitle.visibility = View.GONE
                binding.llBottomBar.translationY =
                    (1 - it.animatedValue as Float) * (binding.llBottomBar.measuredHeight + binding.llBottomBar.marginBottom)
            }
        }

        // Used by enterPreviewMode. Only the title and bottom bar return, and the side column is
        // left where it is.
        previewAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        previewAnimator?.duration = 300
        previewAnimator?.addUpdateListener {
            run {
                binding.rlTitle.visibility = View.VISIBLE
                binding.llBottomBar.translationY =
                    (1 - it.animatedValue as Float) * (binding.llBottomBar.measuredHeight + binding.llBottomBar.marginBottom)
            }
        }

        // Used by hideLiveControls. It mirrors previewAnimator and hides the title and bottom bar.
        hideLiveAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        hideLiveAnimator?.duration = 300
        hideLiveAnimator?.addUpdateListener {
            run {
                binding.rlTitle.visibility = View.GONE
                binding.llBottomBar.translationY =
                    (1 - it.animatedValue as Float) * (binding.llBottomBar.measuredHeight + binding.llBottomBar.marginBottom)
            }
        }

        // The drawer enters from the left: translationX = −(1 − v) × width. With a 300 px drawer,
        // v = 0 gives −300 and v = 1 gives 0. hideControlSlide relies on that exact 0 to know the
        // drawer is fully open.
        showControlAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        showControlAnimator?.duration = 300
        // Only the two drawer animators are linear. The others use ValueAnimator's default
        // interpolator.
        showControlAnimator?.interpolator = LinearInterpolator(this, null)
        showControlAnimator?.addUpdateListener {
            run {
                binding.rlControl.translationX =
                    (-(1 - it.animatedValue as Float) * binding.rlControl.measuredWidth)
            }
        }

        hideControlAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        hideControlAnimator?.duration = 300
        hideControlAnimator?.interpolator = LinearInterpolator(this, null)
        hideControlAnimator?.addUpdateListener {
            run {
                binding.rlControl.translationX =
                    (-(1 - it.animatedValue as Float) * binding.rlControl.measuredWidth)
            }
        }

        // Run by stopRecordingMode. It brings the panel back and hides the timer and the stop
        // button on every frame.
        recordBarAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        recordBarAnimator?.duration = 300
        recordBarAnimator?.addUpdateListener {
            run {
                binding.llControl.translationX =
                    (1 - it.animatedValue as Float) * (binding.rlControl.measuredWidth + binding.llControl.marginRight)
                binding.rlTitle.visibility = View.VISIBLE
                binding.llBottomBar.translationY =
                    (1 - it.animatedValue as Float) * (binding.llBottomBar.measuredHeight + binding.llBottomBar.marginBottom)

                binding.rlRecordTime.visibility = View.GONE
                binding.tvStopRecord.visibility = View.GONE
            }
        }
        // Run by hideRecordPanel. It slides the panel out and shows the timer and stop button, and
        // the timer text is reset to 00:00 on each frame.
        hideRecordAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        hideRecordAnimator?.duration = 300
        hideRecordAnimator?.addUpdateListener {
            run {
                binding.llControl.translationX =
                    (1 - it.animatedValue as Float) * (binding.rlControl.measuredWidth + binding.llControl.marginRight)
                binding.rlTitle.visibility = View.GONE
                binding.llBottomBar.translationY =
                    (1 - it.animatedValue as Float) * (binding.llBottomBar.measuredHeight + binding.llBottomBar.marginBottom)
                binding.rlRecordTime.visibility = View.VISIBLE
                binding.tvStopRecord.visibility = View.VISIBLE
                binding.tvRecordTime.text = "00:00"
            }
        }
    }

    /**
     * Without camera permission a toast is shown and the activity closes. Otherwise the rest runs
     * only if the room has a current camera model: the views are bound to the view model, the
     * touch listeners installed, and the wait for the camera layer begins. With no camera model,
     * the camera layer is never sized and loadScene doesn't run from here.
     */
    private fun initCamera() {
        if (PermissionsChecker.lacksPermission(this, Manifest.permission.CAMERA)) {
            Toast.makeText(applicationContext, "没有权限", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) {
            viewModel.setLayerView(binding.greenMattingView)
            viewModel.setTouchView(binding.greenMattingTouchView)
            binding.greenMattingTouchView.bindLayerView(binding.greenMattingView, false)
            binding.greenMattingTouchView.setTouchEnable(true)
            binding.greenMattingTouchView.setBorderColor(getColor(R.color.colorWhite_50))

            initTouchListeners()
            viewModel.initAfterCameraInit()

            // Both adapters are fully redrawn 100 ms after the camera views are bound.
            lifecycleScope.launch {
                delay(100)
                sceneAdapter.notifyDataSetChanged()
                floatAdapter.notifyDataSetChanged()
            }
            initCameraLayerAsync()
        }
    }

    /**
     * Polls every 20 ms on a single named pool thread until the matting view creates its camera
     * layer. It stops quietly if the activity is destroyed in the meantime. Sizing then runs on
     * the main thread 50 ms later, because it touches views.
     */
    private fun initCameraLayerAsync() {
        ThreadManager.getSinglePool("cameraLayer").execute {
            // 等待摄像头图层创建完成
            while (binding.greenMattingView.cameraLayer == null) {
                if (isDestroyed) return@execute
                Thread.sleep(20)
            }
            HandlerUtil.getMainHandler().postDelayed({
                initCameraLayerSize()
            }, 50)
        }
    }

    /**
     * Leaves recording mode. It sets showRecordView to true, restores the panel with
     * recordBarAnimator and lets the screen turn off. It also runs through showRecordPanelOf and
     * after recorder reports, and the guard makes repeats do nothing.
     */
    private fun stopRecordingMode() {
        if (viewModel.showRecordView)
            return

        viewModel.showRecordView = true
        recordBarAnimator?.start()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * All of these callbacks request a save before changing layers, so edits made by gesture reach
     * the saved room.
     */
    private fun initTouchListeners() {
        binding.greenMattingTouchView.setDoubleClickListener(object :
            MyLayerTouchView.OnDoubleClickListener {
            // Toggles the exit button. Nothing happens while recording (showRecordView false) or
            // when the panel and preview are both showing. For example, after a live start that
            // hid the panel, a double tap shows the exit button and a second tap hides it.
            override fun onDoubleClick() {
                Logger.d(
                    TAG,
                    "showClearView:${viewModel.showClearView}, showPushView:${viewModel.showPushView}, showRecordView:${viewModel.showRecordView}"
                )

                if (viewModel.showClearView && viewModel.showPushView) {
                    return
                }
                if (!viewModel.showRecordView)
                    return
                if (binding.ivExit.visibility == View.VISIBLE)
                    binding.ivExit.visibility = View.GONE
                else
                    binding.ivExit.visibility = View.VISIBLE
            }
        })
        // A two-finger double tap toggles layer visibility, unless the gesture setting (default
        // on) has been turned off.
        binding.greenMattingTouchView.gestureHelper?.setTwoFingerDoubleClickListener {
            if (SPUtils.getInstance().getBoolean("keyGestureSetting", true)) {
                viewModel.markSaveRequested()
                viewModel.toggleLayerVisibility()
            }
        }

        binding.greenMattingTouchView.setClickListener(object :
            MyLayerTouchView.OnLayerClickListener {
            // A tap on the background (null) is ignored. A float layer becomes list index + 2 in
            // floatAdapter, because selectLayerIndex keeps 0 for the background and 1 for the
            // camera, so the first float is layer 2. A tap on the camera layer selects layer 1
            // without forcing.
            override fun onLayerClick(layer: ILayerInterface?) {
                Logger.d(
                    TAG,
                    "onClickListener:$layer"
                )
                if (layer == null) return

                viewModel.markSaveRequested()
                val float = viewModel.floatLayerHelper.getLiveFloat(layer as LSOCamLayer)
                if (!binding.greenMattingView.cameraLayer.equals(layer)) {
                    if (float != null) {
                        val index = WXLiveRoomUtils.getFloatIndex(viewModel.liveRoom, float)
                        floatAdapter.setLayer(index + 2)
                    }
                } else {
                    viewModel.selectLayer(1, force = false)
                }
            }
        })
        // While the panel is showing and recording is off, only the camera layer can return true,
        // and only if the room has a current camera model. Every other layer gets false. In every
        // other state, true is returned for all layers.
        binding.greenMattingTouchView.setInterceptTouchListener(object :
            MyLayerTouchView.OnInterceptTouchListener {
            override fun onInterceptTouch(layer: ILayerInterface?): Boolean {
                if (viewModel.showClearView && viewModel.showRecordView) {
                    val cameraLayer = binding.greenMattingView.cameraLayer
                    if (cameraLayer != null && cameraLayer.equals(layer)) {
                        var result = false
                        WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) {
                            result = true
                        }
                        Logger.d(TAG, "interceptTouchListener: $result")
                        return result
                    }
                    return false
                }
                return true
            }
        })

        binding.greenMattingTouchView.setSlideListener(object : MyLayerTouchView.OnSlideListener {
            // A right swipe calls changeBgMaterial(false) and a left swipe calls it with true. The
            // gesture setting can turn this off.
            override fun onHorizontalSlide(isRight: Boolean) {

                if (!SPUtils.getInstance().getBoolean("keyGestureSetting", true)) return

                Logger.d(TAG, "onHorizontalSlide")
                viewModel.markSaveRequested()
                viewModel.sceneBridge.changeBgMaterial(!isRight)
            }

            // The swipe direction is ignored. Both calls use the opposite of the current
            // isFrontCamera, so any vertical swipe flips the value and the camera window shows the
            // same state.
            override fun onVerticalSlide(isUp: Boolean) {
                if (!SPUtils.getInstance().getBoolean("keyGestureSetting", true)) return
                viewModel.markSaveRequested()
                updateHumanWindowFacing(!binding.greenMattingView.isFrontCamera)
                viewModel.setFrontCameraVisible(!binding.greenMattingView.isFrontCamera)
            }
        })
        binding.greenMattingTouchView.setOnLayerTouchListener(object :
            MyLayerTouchView.OnLayerTouchListener {
            // The layer is mapped to its float, which may be null, and stored as the selected
            // float before the selection is redrawn.
            override fun onLayerSelected(layer: ILayerInterface?) {
                viewModel.markSaveRequested()
                val float = viewModel.floatLayerHelper.getLiveFloat(layer as LSOCamLayer)
                Logger.d(
                    TAG,
                    "select layer:${float?.wxLiveFloatId} , ${float?.curWxRoomMaterialList?.size}"
                )
                viewModel.setSelectFloat(float)
                viewModel.refreshSelectLayer()
            }

            // Moving the camera layer stores the camera position. Moving any other layer updates
            // its float from that layer.
            override fun onLayerMove(layer: ILayerInterface?, dx: Float, dy: Float) {
                viewModel.markSaveRequested()
                if (binding.greenMattingView.cameraLayer.equals(layer)) {
                    viewModel.syncCameraPosition()
                } else {
                    viewModel.updateFloatLayer(layer as LSOCamLayer)
                }
            }

            override fun onLayerScaleRotate(
                layer: ILayerInterface?,
                rotate: Float,
                scaleX: Float,
                scaleY: Float
            ) {
                viewModel.markSaveRequested()
                if (binding.greenMattingView.cameraLayer.equals(layer)) {
                    viewModel.syncCameraPosition()
                } else {
                    viewModel.updateFloatLayer(layer as LSOCamLayer)
                }
                // After a camera pinch, the size seek bar follows setHumanWinSize(layerWidth) ×
                // 100, rounded. A value of 0.456 gives progress 46. This runs only while the
                // camera window exists.
                if (binding.greenMattingView.cameraLayer.equals(layer)) humanWindow?.binding?.layoutTab1?.sizeSeekBar?.setProgress(
                    (viewModel.setHumanWinSize(binding.greenMattingView.cameraLayer.layerWidth) * 100f).roundToInt()
                )
            }

            // Must be overridden for the interface, but does nothing here.
            override fun onLayerTouchUp() {

            }

            override fun onLayerDeleted(layer: ILayerInterface?) {

            }

            override fun onLayerMirror(layer: ILayerInterface?) {

            }

            override fun onTouchOutSide() {
                Logger.d(
                    TAG,
                    "onTouchOutSide"
                )
                viewModel.markSaveRequested()
            }
        })
    }

    /**
     * Runs on the main thread once the camera layer exists. It resets the layer and stores its
     * default box in LiveRoomViewModel's companion fields, so every view model instance reads
     * these values. initCameraLayer, loadScene and refreshVipState then run in that order, after
     * the defaults are set.
     */
    private fun initCameraLayerSize() {
        WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) {
            binding.greenMattingView.cameraLayer.resetLayout()
            binding.greenMattingView.cameraLayer.setAfterDoGreenMatting(false)
            // The camera layer's default box is based on a fixed 176.0f passed through SizeUtils.dp2px. The
            // height keeps the layer's own aspect ratio. With a layer 720 wide and 1280 tall,
            // height is that width × 1280 / 720. If the layer is missing, 1.0f stands in for both
            // sides.
            LiveRoomViewModel.defaultCameraWidth = SizeUtils.dp2px(176.0f).toFloat()
            val height = (binding.greenMattingView.cameraLayer?.layerHeight ?: 1.0f) *
                    SizeUtils.dp2px(176.0f)
            LiveRoomViewModel.defaultCameraHeight =
                height / (binding.greenMattingView.cameraLayer?.layerWidth ?: 1.0f)
            // The default Y is the layer's Y plus 0.3 of its width. A layer at Y 640 that is 720
            // wide gives 640 + 216 = 856.
            LiveRoomViewModel.defaultCameraX = binding.greenMattingView.cameraLayer?.positionX ?: 0.0f
            LiveRoomViewModel.defaultCameraY = (binding.greenMattingView.cameraLayer?.positionY ?: 0.0f) +
                    (binding.greenMattingView.cameraLayer?.layerWidth ?: 0.0f) * 0.3f
            viewModel.initCameraLayer()
            viewModel.loadScene()
            viewModel.refreshVipState()
        }
    }

    /**
     * Public so other classes can show a short message with the exclamation icon. The toast hides
     * itself.
     */
    fun showToastMessage(message: String?) {
        binding.toast.showAndAutoHide(
            R.drawable.ic_exclamation,
            message
        )
    }

    private fun openLiveGuide() {
        startActivity(Intent(this, GuideLiveActivity::class.java))
    }

    /**
     * Started for a result with REQUEST_LIVE, so onActivityResult can start the push once the
     * guide closes with RESULT_OK.
     */
    private fun openLiveGuideForResult() {
        startActivityForResult(Intent(this, GuideLiveActivity::class.java), REQUEST_LIVE)
    }

    /**
     * The camera is attached to the push only when requestPermission returns true for audio
     * recording. On false, nothing else happens in this call.
     */
    private fun startPushWithPermission() {
        if (PermissionUtil.requestPermission(
                this,
                Manifest.permission.RECORD_AUDIO,
                "keyPermissionRecord"
            )
        ) {
            PushDataManager.attachCamera(binding.greenMattingView)
        }
    }

    /**
     * Dims buttons instead of hiding them. Previous and next follow the current index, delete
     * needs more than 1 scene, and add is dimmed at 20 scenes. For example, with exactly 1 scene,
     * delete is dimmed and add stays active. The float delete button and the scene title are
     * refreshed here too.
     */
    private fun refreshButtonStates() {
        if (!WXLiveRoomUtils.hasPrevScene(viewModel.liveRoom)) {
            setViewVisibleOnUi(binding.ivPreScene, false)
        } else {
            setViewVisibleOnUi(binding.ivPreScene, true)
        }
        if (!WXLiveRoomUtils.hasNextScene(viewModel.liveRoom)) {
            setViewVisibleOnUi(binding.ivNextScene, false)
        } else {
            setViewVisibleOnUi(binding.ivNextScene, true)
        }
        refreshFloatButton()
        if (viewModel.liveRoom.curWXLiveSceneList.size <= 1) {
            setViewVisibleOnUi(binding.ivDeleteScene, false)
        } else {
            setViewVisibleOnUi(binding.ivDeleteScene, true)
        }

        if (viewModel.liveRoom.curWXLiveSceneList.size >= 20) {
            setViewVisibleOnUi(binding.ivAddScene, false)
        } else {
            setViewVisibleOnUi(binding.ivAddScene, true)
        }
        refreshSceneName()
    }

    /**
     * Deleting a float is allowed only when more than one exists. A list of 1 dims the button, so
     * at least one float is always kept.
     */
    private fun refreshFloatButton() {
        Logger.d(
            TAG,
            "refreshFloatBtn size:${WXLiveRoomUtils.getFloatList(viewModel.liveRoom).size}"
        )
        if (WXLiveRoomUtils.getFloatList(viewModel.liveRoom).size <= 1) {
            setViewVisibleOnUi(binding.ivDeleteFloat, false)
        } else {
            setViewVisibleOnUi(binding.ivDeleteFloat, true)
        }
    }

    /**
     * Public and safe to call from any thread, because the real work is posted to the UI thread.
     */
    fun refreshButtons() {
        Logger.d(TAG, "refreshBtn")
        runOnUiThread {
            refreshButtonStates()
        }
    }

    /**
     * Never changes visibility. Off means alpha 0.2 and not clickable, on means alpha 1 and
     * clickable. runOnUiThread runs at once when already on the UI thread.
     */
    private fun setViewVisibleOnUi(view: View, visible: Boolean) {
        runOnUiThread {
            if (visible) {
                view.alpha = 1f
                view.isClickable = true
            } else {
                view.alpha = 0.2f
                view.isClickable = false
            }
        }
    }

    /**
     * The title is set on the calling thread. Only the adapter row update is posted to the UI
     * thread, and any exception from it is logged and swallowed.
     */
    private fun refreshSceneName() {
        Logger.d(TAG, "refreshSceneName")
        WXLiveRoomUtils.withCurScene(viewModel.liveRoom) { curScene ->
            binding.tvSceneTitle.text = curScene.sceneName
        }
        runOnUiThread {
            try {
                sceneAdapter.notifyItemChanged(viewModel.liveRoom.curSceneIndex)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(e, e.message)
            }
        }
    }

    /**
     * Acts only when the drawer is fully open at translationX 0. While hidden or mid-slide it does
     * nothing, and showControlView keeps its value.
     */
    private fun hideControlSlide() {
        if (binding.rlControl.translationX != 0.0f)
            return

        viewModel.showControlView = false
        hideControlAnimator?.start()
    }

    /**
     * Toggles the float list in the view model, then swaps the header background, arrow icon and
     * list visibility to match. The touch view is redrawn afterwards.
     */
    private fun showFloatList() {
        viewModel.markSaveRequested()
        viewModel.isFloatListVisible = !viewModel.isFloatListVisible
        if (viewModel.isFloatListVisible) {
            binding.rlFloatControl.background = getDrawable(R.drawable.bg_square_top_8_light)
            binding.ivArrow.setImageResource(R.drawable.ic_arrow_up)
            binding.floatRecyclerView.visibility = View.VISIBLE
        } else {
            binding.rlFloatControl.background = getDrawable(R.drawable.bg_sq_8_light)
            binding.ivArrow.setImageResource(R.drawable.ic_arrow_down)
            binding.floatRecyclerView.visibility = View.GONE
        }

        binding.greenMattingTouchView.refresh()
    }

    /**
     * Shows the panel and lets the screen turn off. hidePanel doesn't set keep-screen-on itself;
     * callers that go live add it.
     */
    private fun showPanel() {
        if (viewModel.showClearView)
            return

        viewModel.showClearView = true
        showPanelAnimator?.start()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Hides the panel and also closes the control drawer when it is fully open.
     */
    private fun hidePanel() {
        if (!viewModel.showClearView)
            return

        viewModel.showClearView = false
        hidePanelAnimator?.start()

        hideControlSlide()
    }

    /**
     * The drawer is made visible before the slide starts so the slide can be seen. The room is
     * saved on the IO dispatcher each time the drawer opens.
     */
    private fun showControl() {
        if (viewModel.showControlView)
            return

        binding.rlControl.visibility = View.VISIBLE
        viewModel.showControlView = true
        showControlAnimator?.start()

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.saveRoom()
            }
        }
    }

    /**
     * When the intent has no id, −1 is passed to initRoom unchanged.
     */
    private fun initData() {
        viewModel.initRoom(intent.getLongExtra("id", -1L))

        binding.tvRoomName.text = viewModel.liveRoom.roomName
    }

    /**
     * Hides the title and bottom bar for a push session. The guard skips this if preview is
     * already off.
     */
    private fun hideLiveControls() {
        if (!viewModel.showPushView)
            return

        viewModel.showPushView = false
        hideLiveAnimator?.start()
    }

    /**
     * The helper sees each key first, but the return value still comes from normal dispatch, so
     * the helper can't consume a key.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            keyboardEventHelper.onKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Only a RESULT_OK return from the live guide is handled. In push mode the push starts 200 ms
     * later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LIVE) {
            if (viewModel.liveRoom.curWxLivePlanModel?.type == LiveMode.PUSH.ordinal) {
                Handler(Looper.getMainLooper()).postDelayed({
                    startPushWithPermission()
                }, 200)
            }
        }
    }

    /**
     * The matting view resumes on its own schedule, and the view model is told once the camera is
     * back.
     */
    @SuppressLint("InvalidWakeLockTag")
    override fun onResume() {
        super.onResume()
        binding.greenMattingView.onResumeAsync {
            viewModel.onCameraResumed()
        }
    }

    /**
     * The room is saved on every pause, so leaving the screen keeps its current state.
     */
    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause")
        binding.greenMattingView.onPause()
        viewModel.saveRoom()
    }

    override fun onBackPressed() {
        Logger.d(TAG, "onBackPressed")
        // Push is stopped unless showPushView (preview) is set, then the cover is saved and the activity
        // closes as with the back button.
        if (!viewModel.showPushView) {
            PushDataManager.stopPush()
        }
        viewModel.setCurrentSceneKey("Click_LivePage_Back")
        lifecycleScope.launch {
            viewModel.saveCover()
        }
        Logger.d(TAG, "finish")
        finish()
    }


    /**
     * Releases the recorder and matting view, closes the popups, drops the push connection, unbinds
     * the live helper and removes the VIP observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
        viewModel.recorder.stop()
        binding.greenMattingView.onDestroy()
        dismissPopWindows()
        PushDataManager.stopPush()
        PushDataManager.disconnect()
        viewModel.liveHelper.detach()
        selectLayerCallback?.let { viewModel.selectLayerIndex.removeOnPropertyChangedCallback(it) }
        selectLayerCallback = null
        VipManager.deleteObserver(screenObserver)
    }

    /**
     * Public. It closes the material, camera and float popups.
     */
    fun dismissPopWindows() {
        materialPopWindow?.dismiss()
        humanWindow?.dismiss()
        floatPopWindow?.dismiss()
    }

    /**
     * Key events from the helper can dismiss the three popups. The layer observer decides which
     * popup opens for a selection. liveHelper is attached here and detached in onDestroy.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        viewModel.sceneBridge.bindKeyboardEvents(keyboardEventHelper) {
            humanWindow?.dismiss()
            floatPopWindow?.dismiss()
            materialPopWindow?.dismiss()
        }
        viewModel.selectLayerIndex.addOnPropertyChangedCallback(object :
            androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Changes that arrive without window focus are dropped and not replayed. The first
                // popup after focus comes from onWindowFocusChanged instead.
                if (!hasWindowFocus()) {
                    Logger.e(
                        TAG,
                        "hasWindowFocus false"
                    )
                    return
                }
                Logger.d(
                    TAG,
                    "observe selectLayerIndex :${viewModel.selectLayerIndex.get()}"
                )
                // 0 is the background, which opens the material popup. 1 is the camera, which
                // opens the camera window. Any other index is a float, whose own popup opens. Each
                // branch dismisses the other popups and dims the float delete button, except in
                // the float case.
                when (viewModel.selectLayerIndex.get()) {
                    0 -> {
                        binding.greenMattingTouchView.refresh()
                        viewModel.hideEmptyFloatLayers()
                        if (viewModel.isNeedShowWindow) {
                            showMaterialPopWindow()
                        }
                        humanWindow?.dismiss()
                        floatPopWindow?.dismiss()
                        setViewVisibleOnUi(binding.ivDeleteFloat, false)
                    }
                    1 -> {
                        viewModel.hideEmptyFloatLayers()
                        if (WXLiveRoomUtils.isCameraShown(viewModel.liveRoom)) {
                            WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) {
                                binding.greenMattingTouchView.selectLayer(binding.greenMattingView.cameraLayer)
                            }
                        } else {
                            // If the camera is not shown, the touch view only redraws and no layer
                            // gets selected.
                            binding.greenMattingTouchView.refresh()
                        }
                        if (viewModel.isNeedShowWindow) {
                            showHumanWindow()
                        } else {
                            viewModel.refreshSelectLayer()
                        }
                        floatPopWindow?.dismiss()
                        materialPopWindow?.dismiss()
                        setViewVisibleOnUi(binding.ivDeleteFloat, false)
                    }
                    else -> {
                        viewModel.hideEmptyFloatLayers()
                        // Passes the same index back into the view model before looking up that
                        // float.
                        viewModel.setSelectLayerIndexValue(viewModel.selectLayerIndex.get()!!)
                        humanWindow?.dismiss()
                        materialPopWindow?.dismiss()
                        if (viewModel.isNeedShowWindow) {
                            // When no float matches the index, no popup opens.
                            WXLiveRoomUtils.getFloatByLayer(
                                viewModel.liveRoom,
                                viewModel.selectLayerIndex.get()!!
                            )?.let {
                                showFloatPopWindow(it)
                            }
                        }
                        refreshFloatButton()
                    }
                }
            }
        }.also { selectLayerCallback = it })
        viewModel.liveHelper.attach(this)
    }

    /**
     * Does nothing without a current camera model. The first call builds the popup and wires each
     * control to a view model setter, each one requesting a save first. Later calls load the
     * camera model's size, shape, mirror, matting, beauty, filter and matting level into the
     * existing popup.
     */
    private fun showHumanWindow() {
        WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) { camera ->
            if (humanWindow == null) {
                humanWindow = HumanWindowPopup(camera, this)
                humanWindow?.showAt(binding.greenMattingView)
                humanWindow?.setSizeChangeListener { shape ->
                    viewModel.markSaveRequested()
                    viewModel.setCameraShape(shape)
                }
                humanWindow?.binding?.layoutTab1?.sizeSeekBar?.setOnSeekListener {
                    viewModel.markSaveRequested()
                    viewModel.setCameraSize(it)
                }
                humanWindow?.setFrontCameraListener(SwitchToggleListener(this))
                humanWindow?.binding?.layoutTab1?.ivMirror?.setOnClickListener {
                    viewModel.markSaveRequested()
                    viewModel.toggleMirror(it as ImageView)
                }
                // Beauty is sent with the seek bar's own max, so the view model can scale the
                // progress.
                humanWindow?.binding?.layoutTab2?.beautySeekBar?.setOnSeekListener { progress ->
                    humanWindow?.binding?.layoutTab2?.beautySeekBar?.let { seekBar ->
                        val max = seekBar.max
                        viewModel.markSaveRequested()
                        viewModel.setBeauty(progress, max)
                    }
                }
                humanWindow?.binding?.layoutTab1?.mattingSeekBar?.setOnSeekListener {
                    viewModel.markSaveRequested()
                    viewModel.setMattingLevel(it)
                }
                humanWindow?.binding?.layoutTab1?.ivGreenMattingBtn?.setOnClickListener {
                    viewModel.markSaveRequested()
                    viewModel.toggleGreenMatting(it as ImageView)
                }
                humanWindow?.setFilterItemClickListener { adapter, _, position ->
                    viewModel.markSaveRequested()
                    viewModel.selectFilter(adapter as FilterItemAdapter, position)
                }
                // On every dismiss the camera model is saved and the layer selection cleared, so
                // the next tap on the camera selects it again.
                humanWindow?.setOnDismissListener {
                    viewModel.saveCameraModel()
                    viewModel.clearSelectLayer()
                }
            } else {
                updateHumanWindowFacing(binding.greenMattingView.isFrontCamera)
                // cameraScale is a fraction: 0.35 becomes progress 35.
                humanWindow?.binding?.layoutTab1?.sizeSeekBar?.setProgress(
                    (camera.cameraScale * 100.0f).roundToInt()
                )
                humanWindow?.showAt(binding.greenMattingView)
                humanWindow?.setCameraShape(camera.cameraShape)
                humanWindow?.setMirror(camera.mirror)
                humanWindow?.setGreenMatting(camera.greenMatting)
                humanWindow?.setBeauty(camera.beauty)
                humanWindow?.setFilterIndex(camera.filterIndex)
                humanWindow?.setGreenMattingLevel(camera.greenMattingLevel)
            }
        }
    }

    /**
     * Public, and also called by the vertical swipe so the window's camera switch follows the
     * view.
     */
    fun updateHumanWindowFacing(isFacing: Boolean) {
        humanWindow?.setFrontCamera(isFacing)
    }

    /**
     * If the system bars come back, meaning FULLSCREEN is missing from the reported flags, the
     * given flags are applied again. Otherwise it does nothing.
     */
    private fun keepSystemUiHidden(dec: View, umiVis: Int, vis: Int) {
        if ((vis and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            dec.systemUiVisibility = umiVis
        }
    }

    /**
     * Each focus change replaces the onCreate layout flags with fullscreen, hidden navigation and
     * sticky immersive mode. On the first gain of focus, a selection of 0 or 1 opens its popup.
     * Any other index opens nothing, but the flag is still cleared.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions

        if (hasFocus) {
            Logger.d(
                TAG,
                "needShowBgPopWindow:$needShowBgPopWindow"
            )
            if (needShowBgPopWindow) {
                when (viewModel.selectLayerIndex.get()) {
                    0 -> {
                        showMaterialPopWindow()
                    }
                    1 -> {
                        showHumanWindow()
                    }
                }
                needShowBgPopWindow = false
            }
        }
    }

    override fun createBinding(): ActivityLiveRoomBinding =
        ActivityLiveRoomBinding.inflate(layoutInflater)

    /**
     * The cutout mode is set before super.onCreate. The same layout flags are applied again by
     * keepSystemUiHidden whenever the bars reappear.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setDisplayCutoutMode()
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE
        decorView.systemUiVisibility = uiOptions
        decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            keepSystemUiHidden(
                decorView,
                uiOptions,
                visibility
            )
        }
    }

    /**
     * initData runs before initClickListeners because the listeners read the loaded room.
     * initCamera runs last, after the animators and adapters exist.
     */
    override fun initView() {
        super.initView()
        initData()
        initClickListeners()
        initAnimators()
        initCamera()
        binding.ivRedDot.visibility =
            if (SPUtils.getInstance().getBoolean("keyLiveControlShow", false)) View.GONE else View.VISIBLE
        VipManager.addObserver(screenObserver)
    }

    private fun openMaterialGuide() {
        startActivity(Intent(this, GuideMaterialActivity::class.java))
    }

    /**
     * Builds a new popup on every call from this float's material list. List edits are always
     * saved, but a material position is handled only in preview (showPushView). In both cases the
     * popup then refreshes.
     */
    fun showFloatPopWindow(float: WXLiveFloat) {
        Logger.d(TAG, "showFloatPopWindow")
        floatPopWindow = MaterialPopWindow(
            this, float.curWxRoomMaterialList.toMutableList(),
            float
        ).apply { setupWindow(true) }
        floatPopWindow?.setControlsLocked(!viewModel.showPushView)
        floatPopWindow?.showAt(binding.greenMattingView)
        floatPopWindow?.listen = { list, selectPosition ->
            viewModel.markSaveRequested()
            viewModel.setBgFloatMaterials(float, list, selectPosition)
            floatPopWindow?.refreshDelayed()
        }
        floatPopWindow?.materialListener = { viewPosition, list ->
            if (viewModel.showPushView) {
                viewModel.markSaveRequested()
                viewModel.handleFloatMaterialChange(this, float, viewPosition, list)
            }
            floatPopWindow?.refreshDelayed()
        }
    }

    /**
     * The accessors give other classes the view model, binding, float adapter and two private UI
     * refreshes. REQUEST_LIVE is the request code that links openLiveGuideForResult to
     * onActivityResult.
     */
    companion object {
        private const val TAG = "LiveRoomActivity-"
        fun getViewModelOf(a: LiveRoomActivity) = a.viewModel
        fun getBinding(a: LiveRoomActivity) = a.binding
        fun getFloatAdapterOf(a: LiveRoomActivity) = a.floatAdapter
        /**
         * Exposed under this name, but it runs stopRecordingMode, which brings back the normal
         * panel.
         */
        fun showRecordPanelOf(a: LiveRoomActivity) = a.stopRecordingMode()
        fun refreshSceneNameOf(a: LiveRoomActivity) = a.refreshSceneName()
        private const val REQUEST_LIVE = 3
    }
}
