/*
 * Turns a seek bar position into a beauty level fraction, applies it to the live camera layer and
 * saves it on the camera model.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.common.logger.Logger

internal class BeautyLevelSetter(
    private val progress: Int,
    private val max: Int,
    private val model: LiveRoomViewModel
) :
    Function1<WXCameraModel, Unit> {
    override fun invoke(camera: WXCameraModel) {
        // Progress 50 with max 100 gives 0.5.
        val beautyLevel = progress / max.toFloat()
        Logger.d(
            "LiveRoomViewModel",
            "progress:$progress, beautyLevel:$beautyLevel"
        )
        model.cameraLive
            .cameraLayer?.setBeautyLevel(beautyLevel)
        camera.beauty = beautyLevel
    }
}
