/*
 * Writes a chosen shape number onto the scene's current camera model.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveScene

internal class CameraShapeSetter(private val shape: Int) : Function1<WXLiveScene, Unit> {
    override fun invoke(scene: WXLiveScene) {
        scene.curWXCameraModel.cameraShape = shape
    }
}
