/*
 * Applies a size seek bar position to the camera: it stores the position as a scale fraction,
 * resizes the live camera layer from its original size by the view model's computed scale,
 * refreshes the touch view and resets the camera layer.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.bean.CameraShape
import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.common.logger.Logger

internal class SizeSeekBarListener(
    private val progress: Int,
    private val model: LiveRoomViewModel
) :
    Function1<WXCameraModel, Unit> {
    override fun invoke(camera: WXCameraModel) {
        // The full-size shape is not scaled by the seek bar
        if (camera.cameraShape == CameraShape.Big.ordinal) {
            return
        }
        Logger.d(
            "LiveRoomViewModel",
            "sizeSeekBar progress:$progress"
        )
        // Progress 40 is stored as 0.4.
        camera.cameraScale = progress.toFloat() / 100
        val value = model.getScaleOf()
        Logger.d("LiveRoomViewModel", "after progress:$value")
        // Nothing is resized when there is no camera layer.
        model.cameraLive.cameraLayer?.setScaledValue(
            model.cameraLive
                .cameraLayer?.originalWidth?.times(
                    value
                ) ?: 0f,
            model.cameraLive
                .cameraLayer?.originalHeight?.times(
                    value
                ) ?: 0f
        )
        model.touchView.refresh()

        model.resetCameraLayer()
    }
}
