/*
 * Puts the current scene's camera back at the view model's default position, width and height.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveScene

/**
 * Resets the scene's camera model to the default position and size.
 */
object CameraLayoutReset : (WXLiveScene) -> Unit {

    override fun invoke(scene: WXLiveScene) {
        resetCameraPosition(scene)
    }

    private fun resetCameraPosition(scene: WXLiveScene) {
        // All four fields are overwritten on the same camera model object.
        scene.curWXCameraModel.apply {
            positionX = LiveRoomViewModel.defaultCameraX
            positionY = LiveRoomViewModel.defaultCameraY
            layerWidth = LiveRoomViewModel.defaultCameraWidth
            layerHeight = LiveRoomViewModel.defaultCameraHeight
        }
    }
}
