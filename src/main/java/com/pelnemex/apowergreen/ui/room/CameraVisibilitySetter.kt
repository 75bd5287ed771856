/*
 * Sets whether the camera model is shown, using the flag given at construction.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXCameraModel

internal class CameraVisibilitySetter(private val visible: Boolean) :
    Function1<WXCameraModel, Unit> {
    override fun invoke(camera: WXCameraModel) {
        camera.setIsShow(visible)
    }
}
