/*
 * Copies the camera layer's position and size into the scene's current camera model, and writes
 * zero for each value when no layer is given.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveScene
import com.lansosdk.box.LSOCamLayer

internal class LayerPositionCopier(private val layer: LSOCamLayer?) : Function1<WXLiveScene, Unit> {
    override fun invoke(scene: WXLiveScene) {
        scene.curWXCameraModel.positionX = layer?.positionX ?: 0f
        scene.curWXCameraModel.positionY = layer?.positionY ?: 0f
        scene.curWXCameraModel.layerWidth = layer?.layerWidth ?: 0f
        scene.curWXCameraModel.layerHeight = layer?.layerHeight ?: 0f
    }
}
