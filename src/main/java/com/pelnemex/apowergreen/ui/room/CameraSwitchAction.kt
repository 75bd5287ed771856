/*
 * Moves the live camera to the requested lens when it is not already on it, then copies the
 * resulting front state into the camera model and resets the layer mirror.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXCameraModel

/**
 * Switches to the front or back camera and updates the camera descriptor and the
 * camera layer's mirror state; [front] selects the target camera.
 */
class CameraSwitchAction(private val front: Boolean, private val model: LiveRoomViewModel) : (WXCameraModel) -> Unit {

    override fun invoke(camera: WXCameraModel) {
        switchCamera(camera)
    }

    private fun switchCamera(camera: WXCameraModel) {
        // Nothing happens when the camera is already on the requested side, so repeated calls are
        // harmless.
        if (front) {
            if (!model.cameraLive.isFrontCamera) {
                model.cameraLive.changeCamera()
                camera.frontCamera = model.cameraLive.isFrontCamera
                val cameraLayer = model.cameraLive.cameraLayer
                if (cameraLayer != null) {
                    // Going front sets the layer mirror to the inverse of the stored mirror flag;
                    // going back always sets it false.
                    cameraLayer.setLayerMirror(!camera.mirror, false)
                }
            }
        } else {
            if (model.cameraLive.isFrontCamera) {
                model.cameraLive.changeCamera()
                camera.frontCamera = model.cameraLive.isFrontCamera
                val cameraLayer = model.cameraLive.cameraLayer
                if (cameraLayer != null) {
                    cameraLayer.setLayerMirror(false, false)
                }
            }
        }
    }
}
