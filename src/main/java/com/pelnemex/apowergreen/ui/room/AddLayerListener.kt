/*
 * Handles the result of adding one float layer to the camera live view. On success it binds the
 * layer to the float, turns off green matting, applies the float's volume and settles the layer's
 * position and size. It then hides the layer if needed, stacks it by the float's index, and stores
 * true in the shared reference. On failure it clears the touch view's selection and stores false.
 * Selection of the new layer is posted to the main handler rather than done inline.
 */
package com.pelnemex.apowergreen.ui.room

import android.view.View
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.lansosdk.box.ILayerInterface
import com.lansosdk.box.LSOCamLayer
import com.lansosdk.box.OnAddPathListener
import app.live.keyboardhelper.WXLiveRoomUtils
import kotlin.jvm.internal.Ref

/**
 * [OnAddPathListener] for adding a float layer: sets up the new layer on success and
 * writes the outcome into [result].
 */
class AddLayerListener(
    private val wxlf: WXLiveFloat,
    private val model: LiveRoomViewModel,
    private val path: String,
    private val isMain: Boolean,
    private val fileName: String,
    private val result: Ref.ObjectRef<Boolean>,
) : OnAddPathListener {

    override fun onSuccess(iLayer: Any?, success: Boolean) {
        Logger.d(
            "LiveRoomViewModel",
            "addLayer success:" + success + " , order=" + wxlf.order + ", layer:" + iLayer
        )
        if (success) {
            val layer = iLayer as LSOCamLayer
            model.bindLayer(wxlf, layer)
            layer.cancelGreenMatting()
            layer.videoController?.setVolume(wxlf.videoVolume)

            // When both coordinates are exactly 0 the layer gets the default position, a posted
            // selection and outline removal; any other position resizes the layer from path
            // instead.
            if (wxlf.positionX == 0.0f && wxlf.positionY == 0.0f) {
                model.syncLayerPositionDefaults(layer)
                HandlerUtil.getMainHandler()
                    .post { refreshLayerOnMain(isMain, model, iLayer) }
                model.startRemoveOutline()
            } else {
                model.resetNormalLayerSize(layer, path, isMain)
            }

            // Hidden when isShow is false, or when fileName is empty and the float is not
            // selected; for example, an empty fileName on a selected, shown float stays visible.
            val hideAtCreation =
                (fileName.isEmpty() &&
                        !WXLiveRoomUtils.isFloatSelected(model.liveRoom, wxlf)) ||
                        !wxlf.isShow
            if (hideAtCreation) {
                Logger.d("LiveRoomViewModel", "hide layer---- INVISIBLE")
                layer.setVisibility(View.INVISIBLE)
            }
            // The stacking position is one past the float's index in the room, so a float at index
            // 2 goes to position 3.
            model.cameraLive.setLayerPosition(
                layer,
                WXLiveRoomUtils.getFloatIndex(model.liveRoom, wxlf) + 1
            )
            result.element = true
        } else {
            // On failure the selection is cleared so the touch view does not keep pointing at a
            // layer that was never added.
            model.touchView.clearSelection()
            Logger.e("LiveRoomViewModel", "addGreenFileAsync fail !!!")
            result.element = false
        }
    }

    override fun onPercent(percent: Int) {
        Logger.d(
            "LiveRoomViewModel",
            "addLayer percent:" + percent + " , order=" + wxlf.order
        )
    }

    companion object {
        /** Runs on the main thread; selects the new layer in the touch view when [isMain]. */
        private fun refreshLayerOnMain(
            isMain: Boolean,
            model: LiveRoomViewModel,
            iLayer: Any?
        ) {
            if (isMain) {
                model.touchView.selectLayer(model.cameraLive, iLayer as ILayerInterface)
            }
        }
    }
}
