/*
 * Turns single-key and two-key presses from a KeyboardEventHelper into edits of the live room held
 * by LiveRoomViewModel: moving, scaling, hiding and selecting layers, stepping through materials,
 * changing volume and toggling playback. Most actions branch on viewModel.layerIndexField: 0 acts
 * on the background, 1 on the camera window, and any other value, including null, on the current
 * float returned by WXLiveRoomUtils.getCurFloat. A typical handler calls markLivePull, changes an
 * LSOCamLayer or the room model, refreshes touchView, and then pushes the change back with
 * resetCameraLayer for the camera or syncLayerPosition for a float. Layer switches always call
 * floatAdapter.setLayer and setSelectLayerIndexDefaults with the same index, so the adapter and
 * the view model stay in step.
 */
package app.live.keyboardhelper

import android.view.KeyEvent
import com.pelnemex.apowergreen.bean.CameraShape
import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.ui.room.LiveRoomViewModel
import com.pelnemex.common.logger.Logger
import com.lansosdk.box.LSOCamLayer
import app.helper.KeyboardEventHelper

/**
 * 直播间蓝牙键盘快捷键处理：移动/缩放图层、切换素材、调节音量、播放暂停、切换图层等。
 * 图层下标：0 = 背景，1 = 摄像头，2+ = 浮层
 */
class LiveRoomKeyboardHelper(private val viewModel: LiveRoomViewModel) {
    companion object {
        private const val TAG = "LiveRoomBluetoothHelper"
    }

    /**
     * Installs both listeners on the given helper. Single keys go through a fixed key-code table;
     * two-key input is treated as a 1-based material number for the selected float.
     */
    fun bindKeyboardEvents(keyboardEventHelper: KeyboardEventHelper, setCurrentLayout: (() -> Unit)?) {
        keyboardEventHelper.setSingleKeyListener { key ->
            Logger.d(TAG, "key: $key")
            key.let {
                when (it) {
                    KeyEvent.KEYCODE_NUMPAD_DIVIDE -> changeLeftMaterial()
                    KeyEvent.KEYCODE_NUMPAD_MULTIPLY -> changeRightMaterial()
                    KeyEvent.KEYCODE_NUMPAD_SUBTRACT -> lowerAudio()
                    KeyEvent.KEYCODE_NUMPAD_ADD -> raiseAudio()
                    KeyEvent.KEYCODE_DEL -> nextLayer()
                    KeyEvent.KEYCODE_ENTER,
                    KeyEvent.KEYCODE_NUMPAD_ENTER -> resetHumanWindow()
                    // Digit 0 enlarges the selected layer and digit 9 (below) shrinks it; both use
                    // the same bounds and a 10% step.
                    KeyEvent.KEYCODE_0 -> scaleLarge()
                    KeyEvent.KEYCODE_DPAD_UP -> moveLayer(up = true)
                    KeyEvent.KEYCODE_DPAD_DOWN -> moveLayer(down = true)
                    KeyEvent.KEYCODE_DPAD_LEFT -> moveLayer(left = true)
                    KeyEvent.KEYCODE_DPAD_RIGHT -> moveLayer(right = true)
                    KeyEvent.KEYCODE_FORWARD_DEL,
                    KeyEvent.KEYCODE_NUMPAD_DOT -> toggleLayerVisibility()
                    KeyEvent.KEYCODE_EQUALS,
                    KeyEvent.KEYCODE_NUMPAD_EQUALS -> playOrPause()
                    KeyEvent.KEYCODE_9 -> scaleSmall()
                    KeyEvent.KEYCODE_PAGE_UP -> changeLayerByKeyboard(true)
                    KeyEvent.KEYCODE_PAGE_DOWN -> changeLayerByKeyboard(false)
                }
            }
            // Runs after every single key, including key codes the table does not match, so the
            // caller's layout refresh never depends on which action ran.
            setCurrentLayout?.let { it() }
        }

        keyboardEventHelper.setTwoKeyListener { key ->
            Logger.d(TAG, "onNumKeyClick:$key")
            // markLivePull is called here because changeNormalMaterialByIndex does not call it
            // itself.
            viewModel.markLivePull()

            changeNormalMaterialByIndex(key)
        }
    }

    /**
     * 蓝牙快捷键：播放/暂停
     */
    fun playOrPause() {
        Logger.d(TAG, "keyboardPlayOrPause:${viewModel.layerIndexField.get()}")
        viewModel.markLivePull()

        // A null index matches neither 0 nor 1, so it falls through to the float branch.
        when (viewModel.layerIndexField.get()) {
            0 -> {
                // A missing media player reads as not playing, so the start branch runs; the safe
                // call then makes it do nothing.
                val path = (viewModel.cameraLive.mediaPlayer?.isPlaying ?: false)
                if (path) {
                    viewModel.cameraLive.mediaPlayer?.pause()
                } else {
                    viewModel.cameraLive.mediaPlayer?.start()
                }

            }
            // The camera layer has no playback to toggle.
            1 -> {
            }
            else -> {
                // The float's layer is looked up again for pause and start, so all three lookups
                // must resolve to the same layer for the toggle to be consistent.
                val lsoCamLayer =
                    viewModel.layerMapper.getLayer(WXLiveRoomUtils.getCurFloat(viewModel.liveRoom))
                val path = lsoCamLayer?.videoController?.isPlaying ?: false
                if (path) {
                    viewModel.layerMapper.getLayer(WXLiveRoomUtils.getCurFloat(viewModel.liveRoom))?.videoController?.pause()
                } else {
                    viewModel.layerMapper.getLayer(WXLiveRoomUtils.getCurFloat(viewModel.liveRoom))?.videoController?.start()
                }
            }
        }
    }

    /**
     * 蓝牙快捷键：缩小Layer
     */
    fun scaleSmall() {
        Logger.d(TAG, "keyboardScaleSmall:${viewModel.layerIndexField.get()}")
        viewModel.markLivePull()

        when (viewModel.layerIndexField.get()) {
            0 -> {
            }
            1 -> {
                // Scaling runs only when a current camera model exists. The Big camera shape
                // cannot be resized and returns early.
                WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) { cameraModel ->
                    if (cameraModel.cameraShape == CameraShape.Big.ordinal) {
                        Logger.e(TAG, "humanWinType : ${CameraShape.Big.name}")
                        return@withCurCameraModel
                    }
                    // The lower bound is half of ratioB. The check reads the live camera layer's
                    // width, but applyCameraScale scales from the model's stored width. A missing
                    // camera layer is compared as width 0.
                    if ((viewModel.cameraLive.cameraLayer?.layerWidth ?: 0f) <= LiveRoomViewModel.ratioB * 0.5f) {
                        Logger.e(TAG, "too small :${LiveRoomViewModel.ratioB * 0.5f}")
                        return@withCurCameraModel
                    }
                    // Example: a stored width of 400 becomes 360 and a height of 300 becomes 270.
                    applyCameraScale(cameraModel, 0.9f)
                }
            }
            else -> {
                val wxLiveFloat = WXLiveRoomUtils.getCurFloat(viewModel.liveRoom) ?: return
                // A float cannot shrink below half of viewModel.adapterWidth. Example: with
                // adapterWidth 600, a float 300 wide or narrower is left unchanged.
                if (wxLiveFloat.layerWidth <= viewModel.adapterWidth * 0.5f) {
                    Logger.e(TAG, "too small :${viewModel.adapterWidth * 0.5f}")
                    return
                }
                scaleFloatLayer(wxLiveFloat, 0.9f)
            }
        }
    }

    /**
     * 蓝牙快捷键：复位人像窗口大小和位置
     */
    fun resetHumanWindow() {
        Logger.d(TAG, "keyboardResetHumanWindow")

        // Restores the camera window to the fixed scale ratioB × ratioC and the position ratioD,
        // ratioE. The Big shape is skipped, as it is in the scale and move handlers.
        WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) { cameraModel ->
            if (cameraModel.cameraShape == CameraShape.Big.ordinal) {
                Logger.e(TAG, "humanWinType : ${CameraShape.Big.name}")
                return@withCurCameraModel
            }

            // Unlike the other handlers, this one calls markLivePull only after the shape check
            // passes.
            viewModel.markLivePull()

            viewModel.cameraLive.cameraLayer?.setScaledValue(LiveRoomViewModel.ratioB, LiveRoomViewModel.ratioC)
            viewModel.cameraLive.cameraLayer?.setPosition(LiveRoomViewModel.ratioD, LiveRoomViewModel.ratioE)
            // touchView is refreshed only after both the scale and the position are set, and only
            // then is the result handed to resetCameraLayer.
            viewModel.touchView.refresh()
            viewModel.resetCameraLayer()
        }
    }

    /**
     * 蓝牙快捷键：放大Layer
     */
    fun scaleLarge() {

        Logger.d(TAG, "keyboardScaleLarge:${viewModel.layerIndexField.get()}")
        viewModel.markLivePull()

        when (viewModel.layerIndexField.get()) {
            0 -> {

            }
            1 -> {
                WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) { cameraModel ->
                    if (cameraModel.cameraShape == CameraShape.Big.ordinal) {
                        Logger.e(TAG, "humanWinType : ${CameraShape.Big.name}")
                        return@withCurCameraModel
                    }
                    // The upper bound is 1.5 × ratioB, measured against the live camera layer.
                    // Example: if ratioB were 400, a layer 600 wide or wider would not grow.
                    if ((viewModel.cameraLive.cameraLayer?.layerWidth ?: 0f) >= LiveRoomViewModel.ratioB * 1.5f) {
                        Logger.e(TAG, "too large :${LiveRoomViewModel.ratioB * 1.5f}")
                        return@withCurCameraModel
                    }
                    // Example: a stored width of 400 becomes 440.
                    applyCameraScale(cameraModel, 1.1f)
                }
            }
            else -> {
                val wxLiveFloat = WXLiveRoomUtils.getCurFloat(viewModel.liveRoom) ?: return

                // A float cannot grow past 1.5 × adapterWidth. It is measured by the float model's
                // own layerWidth, not by the LSOCamLayer.
                if (wxLiveFloat.layerWidth >= viewModel.adapterWidth * 1.5f) {
                    Logger.e(TAG, "too large :${viewModel.adapterWidth * 1.5f}")
                    return
                }
                scaleFloatLayer(wxLiveFloat, 1.1f)
            }
        }
    }

    /**
     * 蓝牙快捷键：向左切换素材，不循环
     */
    fun changeLeftMaterial() {
        Logger.d(TAG, "keyboardChangeLeft:${viewModel.layerIndexField.get()}")
        viewModel.markLivePull()

        // Neither direction wraps around (isCycle = false). On the camera layer, left and right do
        // not step through materials; they call setFrontCameraVisible with false and true
        // respectively.
        when (viewModel.layerIndexField.get()) {
            0 -> changeBgMaterial(left = true, isCycle = false)
            1 -> viewModel.setFrontCameraVisible(false)
            else -> changeNormalMaterial(left = true, isCycle = false)
        }

    }

    /**
     * 蓝牙快捷键：向右切换素材，不循环
     */
    fun changeRightMaterial() {
        Logger.d(TAG, "keyboardChangeRight:${viewModel.layerIndexField.get()}")
        viewModel.markLivePull()

        when (viewModel.layerIndexField.get()) {
            0 -> changeBgMaterial(left = false, isCycle = false)
            1 -> viewModel.setFrontCameraVisible(true)
            else -> changeNormalMaterial(left = false, isCycle = false)
        }
    }

    /**
     * 蓝牙快捷键：音量减
     */
    fun lowerAudio() {
        Logger.d(TAG, "keyboardAudioDown:${viewModel.layerIndexField.get()}")
        viewModel.markLivePull()

        when (viewModel.layerIndexField.get()) {
            0 -> {
                // The background volume steps by 0.1 from the room's stored audio volume. The
                // result is passed straight to setVolume.
                viewModel.setVolume(WXLiveRoomUtils.getAudioVolume(viewModel.liveRoom) - 0.1f)
            }
            1 -> {
            }
            else -> {
                adjustVolume(false)
            }
        }
    }

    /**
     * 蓝牙快捷键：音量加
     */
    fun raiseAudio() {
        Logger.d(TAG, "keyboardAudioUp:${viewModel.layerIndexField.get()}")
        viewModel.markLivePull()

        when (viewModel.layerIndexField.get()) {
            0 -> {
                viewModel.setVolume(WXLiveRoomUtils.getAudioVolume(viewModel.liveRoom) + 0.1f)
            }
            1 -> {
            }
            else -> {
                adjustVolume(true)
            }
        }
    }

    /**
     * 蓝牙快捷键：切换当前图层的显示/隐藏
     */
    fun toggleLayerVisibility() {
        // Assumes layerIndexField holds a value. The layer is selected in the adapter before its
        // visibility is flipped, and this path does not call markLivePull.
        val currentIndex = viewModel.layerIndexField.get()!!
        viewModel.floatAdapter.setLayer(currentIndex)
        when (currentIndex) {
            0 -> {
                // The background and camera branches pass the negated current shown state to both
                // floatAdapter.setLiveFloatVisible and the matching view-model setter.
                viewModel.floatAdapter.setLiveFloatVisible(
                    currentIndex,
                    !WXLiveRoomUtils.isBgShown(viewModel.liveRoom)
                )
                viewModel.setBgLayerVisibility(!WXLiveRoomUtils.isBgShown(viewModel.liveRoom))

            }
            1 -> {
                viewModel.floatAdapter.setLiveFloatVisible(
                    currentIndex,
                    !WXLiveRoomUtils.isCameraShown(viewModel.liveRoom)
                )
                viewModel.setCameraVisible(!WXLiveRoomUtils.isCameraShown(viewModel.liveRoom))

            }
            else -> {
                // If no float exists at this index, the ?: true default makes both calls receive
                // false, so the result is "hidden".
                viewModel.floatAdapter.setLiveFloatVisible(
                    currentIndex,
                    !(WXLiveRoomUtils.getFloatByLayer(viewModel.liveRoom, currentIndex)?.isShow ?: true)
                )
                viewModel.setFloatVisibility(
                    currentIndex,
                    !(WXLiveRoomUtils.getFloatByLayer(viewModel.liveRoom, currentIndex)?.isShow ?: true)
                )

            }
        }
    }

    /**
     * 蓝牙快捷键：在浮层之间切换至上一个/下一个
     */
    fun changeLayerByKeyboard(isNext: Boolean) {
        Logger.d(TAG, "keyboardChangeWXLiveFloat:selectLayerIndex:${viewModel.layerIndexField.get()}, $isNext")
        viewModel.markLivePull()

        val currentIndex = viewModel.layerIndexField.get()!!
        // This only moves between floats, so it does nothing while the background or the camera
        // layer is selected.
        if (currentIndex < 2) return
        // Floats occupy indices 2 to size + 1. Example: with 3 floats the indices are 2, 3 and 4;
        // "next" stops at 4 and "previous" stops at 2, with no wrapping.
        val maxIndex = WXLiveRoomUtils.getFloatList(viewModel.liveRoom).size
        Logger.d(TAG, "currentIndex:$currentIndex, size:$maxIndex")
        if (isNext) {
            if (currentIndex >= maxIndex + 1) return
            val nextIndex = currentIndex + 1
            viewModel.floatAdapter.setLayer(nextIndex)
            viewModel.setSelectLayerIndexDefaults(nextIndex, false)
        } else {
            if (currentIndex == 2) return
            val preIndex = currentIndex - 1
            viewModel.floatAdapter.setLayer(preIndex)
            viewModel.setSelectLayerIndexDefaults(preIndex, false)
        }
    }

    /**
     * 蓝牙快捷键：切换至下一层，最后一层之后回到背景层
     */
    fun nextLayer() {

        viewModel.markLivePull()

        val currentIndex = viewModel.layerIndexField.get()!!

        Logger.d(TAG, "keyboardChangeLayer:$currentIndex")
        // The last float's index is size + 1, so from there the selection wraps to the background.
        // Example: with 2 floats the cycle is 0 → 1 → 2 → 3 → 0.
        if (currentIndex == WXLiveRoomUtils.getFloatList(viewModel.liveRoom).size + 1) {
            viewModel.floatAdapter.setLayer(0)
            viewModel.setSelectLayerIndexDefaults(0, false)
        } else {
            val nextIndex = currentIndex + 1
            viewModel.floatAdapter.setLayer(nextIndex)
            viewModel.setSelectLayerIndexDefaults(nextIndex, false)
        }
    }

    /**
     * 选中第一个浮层
     */
    fun selectFirstFloatLayer() {
        // Index 2 is the first float. Like the other layer switches, it updates the adapter and
        // the view model together without marking a live pull.
        viewModel.floatAdapter.setLayer(2)
        viewModel.setSelectLayerIndexDefaults(2, false)
    }

    /**
     * 蓝牙快捷键：移动当前图层
     */
    fun moveLayer(up: Boolean = false, down: Boolean = false, left: Boolean = false, right: Boolean = false) {
        Logger.d(TAG, "keyboardMoveLayer:${viewModel.layerIndexField.get()}, up:$up, down:$down, left:$left, right:$right")
        viewModel.markLivePull()

        when (viewModel.layerIndexField.get()) {
            0 -> {
            }
            1 -> {
                WXLiveRoomUtils.withCurCameraModel(viewModel.liveRoom) { cameraModel ->
                    if (cameraModel.cameraShape == CameraShape.Big.ordinal) {
                        Logger.e(TAG, "humanWinType : ${CameraShape.Big.name}")
                        return@withCurCameraModel
                    }
                    val lsoCamLayer = viewModel.cameraLive.cameraLayer
                    // The camera layer is moved in place, then touchView is refreshed and
                    // resetCameraLayer is called so the model reflects the new position.
                    moveLayerInBounds(lsoCamLayer, up, down, left, right)
                    viewModel.touchView.refresh()
                    viewModel.resetCameraLayer()
                }
            }
            else -> {
                // The float's layer is looked up from the current float. After the move,
                // getCurFloat is called again so that syncLayerPosition receives the model that
                // matches this layer.
                val lsoCamLayer =
                    viewModel.layerMapper.getLayer(WXLiveRoomUtils.getCurFloat(viewModel.liveRoom))
                if (lsoCamLayer == null) {
                    Logger.e(TAG, "lsoCamLayer is null !!!")
                    return
                }
                moveLayerInBounds(lsoCamLayer, up, down, left, right)
                viewModel.touchView.refresh()
                viewModel.syncLayerPosition(lsoCamLayer, WXLiveRoomUtils.getCurFloat(viewModel.liveRoom))
            }
        }
    }

    /**
     * 对指定图层按方向步进移动 10（不超出画布边界）。
     */
    private fun moveLayerInBounds(
        layer: LSOCamLayer?,
        up: Boolean, down: Boolean, left: Boolean, right: Boolean
    ) {
        // Positions are layer centres, so each bound test uses half the layer's width or height.
        // One step is 10 units, and an edge that would cross the bound is placed flush against it
        // instead.
        if (layer == null) return
        Logger.d(TAG, "x:${layer.positionX}, y:${layer.positionY}")
        // Example: with positionY 30 and layerHeight 50, 30 − 25 − 10 = −5 < 0, so y becomes 25
        // and the top edge sits at 0.
        if (up) layer.setPosition(
            layer.positionX,
            if (layer.positionY - layer.layerHeight / 2 - 10 < 0) layer.layerHeight / 2 else layer.positionY - 10
        )
        // The bottom edge is held within viewModel.defaultVolume, and the right edge (below)
        // within viewModel.minVolume. Each flag applies its own setPosition, so if several flags
        // were set they would apply one after another.
        if (down) layer.setPosition(
            layer.positionX,
            if (layer.positionY + layer.layerHeight / 2 + 10 > viewModel.defaultVolume) viewModel.defaultVolume - layer.layerHeight / 2 else layer.positionY + 10
        )
        if (left) layer.setPosition(
            if (layer.positionX - layer.layerWidth / 2 - 10 < 0) layer.layerWidth / 2 else layer.positionX - 10,
            layer.positionY
        )
        if (right) layer.setPosition(
            if (layer.positionX + layer.layerWidth / 2 + 10 > viewModel.minVolume) viewModel.minVolume - layer.layerWidth / 2 else layer.positionX + 10,
            layer.positionY
        )
    }

    /**
     * 对摄像头图层执行缩放，并更新状态。
     */
    private fun applyCameraScale(cameraModel: WXCameraModel, factor: Float) {
        // The new size comes from the camera model's stored width and height, not from the current
        // layer size. The calls that follow propagate the change in order: refresh touchView,
        // reset the camera layer, then record the scaled width through setHumanWinSize.
        viewModel.cameraLive.cameraLayer?.setScaledValue(cameraModel.layerWidth * factor, cameraModel.layerHeight * factor)
        viewModel.touchView.refresh()
        viewModel.resetCameraLayer()
        viewModel.setHumanWinSize(cameraModel.layerWidth * factor)
    }

    /**
     * 对浮层素材执行缩放，图层不存在时记录错误后返回。
     */
    private fun scaleFloatLayer(wxLiveFloat: WXLiveFloat, factor: Float) {
        Logger.d(TAG, "curWXLiveFloat:$wxLiveFloat")
        val lsoLayer = viewModel.layerMapper.getLayer(wxLiveFloat)
        if (lsoLayer == null) {
            Logger.e(TAG, "lsoLayer is null !!!")
            return
        }
        // The new size is derived from the float's stored size. Example: 200 × 100 with factor 1.1
        // becomes 220 × 110. syncLayerPosition then receives both the layer and the model.
        lsoLayer.setScaledValue(wxLiveFloat.layerWidth * factor, wxLiveFloat.layerHeight * factor)
        viewModel.touchView.refresh()
        viewModel.syncLayerPosition(lsoLayer, wxLiveFloat)
    }

    /**
     * 向左/向右切换当前浮层的素材，isCycle 为 true 时首尾循环
     */
    fun changeNormalMaterial(left: Boolean, isCycle: Boolean = false) {
        val curWXLiveFloat = WXLiveRoomUtils.getCurFloat(viewModel.liveRoom)
        // A missing float, or a float with fewer than two materials, has nothing to step to.
        if (curWXLiveFloat == null || curWXLiveFloat.curWxRoomMaterialList.size <= 1) {
            Logger.e(TAG, "curNormalMaterialList is not enough")
            return
        }

        // A hidden float keeps its current material.
        if (!curWXLiveFloat.isShow) {
            Logger.e(TAG, "visibility false")
            return
        }

        // If several entries are flagged isSelect, the last one wins. If none is flagged, stepping
        // starts from position 0.
        var lastIndex = 0;
        curWXLiveFloat.curWxRoomMaterialList.forEach {
            if (it.isSelect) {
                lastIndex = curWXLiveFloat.curWxRoomMaterialList.indexOf(it)
            }
        }

        var newIndex = if (left) {
            lastIndex - 1
        } else {
            lastIndex + 1
        }

        // Example: with 3 materials and position 2 selected, stepping right gives 3. Without
        // cycling the method returns; with cycling it wraps to 0.
        if (left && newIndex < 0) {
            if (!isCycle) {
                Logger.e(TAG, "currentIndex is last: $newIndex")
                return
            }
            newIndex = curWXLiveFloat.curWxRoomMaterialList.size - 1
        } else if (!left && newIndex > curWXLiveFloat.curWxRoomMaterialList.size - 1) {
            if (!isCycle) {
                Logger.e(TAG, "currentIndex is last: $newIndex")
                return
            }
            newIndex = 0;
        }

        // Acts as a guard so that handleFloatMaterialChange is called only for an actual change of
        // position.
        if (lastIndex == newIndex) {
            Logger.e(TAG, "lastIndex == currentIndex : $newIndex")
            return
        }
        // isSelect is set for each entry according to whether its indexOf position equals
        // newIndex, so the selection flags in the model are updated before the view model reacts.
        curWXLiveFloat.curWxRoomMaterialList.forEach {
            it.isSelect = curWXLiveFloat.curWxRoomMaterialList.indexOf(it) == newIndex
        }

        Logger.d(TAG, "changeNormalMaterialLeftOrRight lastIndex:$lastIndex, currentIndex:$newIndex, left:$left")

        viewModel.handleFloatMaterialChange(curWXLiveFloat, null, newIndex)
    }

    /**
     * Steps the current float's video volume by 0.1. It does nothing when there is no current
     * float or the float is hidden, and it changes only the float model and its layer's
     * videoController.
     */
    fun adjustVolume(volumeUp: Boolean) {
        val curWXLiveFloat = WXLiveRoomUtils.getCurFloat(viewModel.liveRoom)
        if (curWXLiveFloat == null || !curWXLiveFloat.isShow) return
        val lsoCamLayer = viewModel.layerMapper.getLayer(curWXLiveFloat)
        val volume = curWXLiveFloat.videoVolume
        Logger.d(TAG, "float volume up:$volume")
        // The new volume is written to the model even when the layer or its controller is missing,
        // so the next press steps from it. Example: 0.5 becomes 0.6 on volume up; like the
        // background's, it stays within 0 to 1.
        val newVolume = (if (volumeUp) volume + 0.1f else volume - 0.1f).coerceIn(0f, 1f)
        lsoCamLayer?.videoController?.setVolume(newVolume)
        curWXLiveFloat.videoVolume = newVolume
        if (lsoCamLayer?.videoController == null) {
            Logger.d(TAG, "layer?.videoController: is null!!!  layer = $lsoCamLayer")
        }
    }

    /**
     * Cycling is on by default, but both keyboard shortcuts pass isCycle = false. Nothing changes
     * when there are fewer than two materials or the background is hidden.
     */
    fun changeBgMaterial(left: Boolean, isCycle: Boolean = true) {
        val materialList = WXLiveRoomUtils.getMaterialList(viewModel.liveRoom)
        if (materialList.size <= 1) {
            return
        }

        if (!WXLiveRoomUtils.isBgShown(viewModel.liveRoom)) {
            return
        }

        // Without a selected background material there is no position to step from, so the method
        // returns.
        val lastIndex = WXLiveRoomUtils.getSelectedMaterialIndex(viewModel.liveRoom) ?: return

        var newIndex = if (left) {
            lastIndex - 1
        } else {
            lastIndex + 1
        }
        if (left && newIndex < 0) {
            if (!isCycle) {
                return
            }
            newIndex = materialList.size - 1
        } else if (!left && newIndex > materialList.size - 1) {
            if (!isCycle) {
                return
            }
            newIndex = 0
        }

        // Skips the select-and-refresh calls when the position would not change.
        if (lastIndex == newIndex) {
            return
        }


        Logger.d(TAG, "changeBgMaterialLeftOrRight lastIndex:$lastIndex, currentIndex:$newIndex, left:$left")
        // The selection is written to the room first, so refreshBgLayer rebuilds the background
        // from the newly selected material.
        WXLiveRoomUtils.selectMaterial(viewModel.liveRoom, newIndex)
        viewModel.refreshBgLayer()
    }

    /**
     * 数字键选中当前浮层的第 index 个素材（index 从 1 开始）
     */
    fun changeNormalMaterialByIndex(index: Int) {

        Logger.d(TAG, "keyboardChangeNormalMaterial:$index")

        // Assumes layerIndexField holds a value. Number keys only pick materials for floats, so
        // the background and camera layers ignore them.
        val currentIndex = viewModel.layerIndexField.get()!!

        if (currentIndex < 2) return

        val curWXLiveFloat = WXLiveRoomUtils.getCurFloat(viewModel.liveRoom)

        if (curWXLiveFloat != null) {
            // index is 1-based: key 3 selects list position 2, and key 0 names no material.
            if (index - 1 in curWXLiveFloat.curWxRoomMaterialList.indices) {

                // The selection flags are rewritten before handleFloatMaterialChange is called
                // with the same 0-based position, matching the order used in changeNormalMaterial.
                curWXLiveFloat.curWxRoomMaterialList.forEach {
                    it.isSelect = curWXLiveFloat.curWxRoomMaterialList.indexOf(it) == index - 1
                }

                viewModel.handleFloatMaterialChange(curWXLiveFloat, null, index - 1)
            } else {
                Logger.e(TAG, "index is out of size")
            }
        }
    }

}
