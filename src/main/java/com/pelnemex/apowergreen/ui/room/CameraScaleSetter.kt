package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXCameraModel
import kotlin.jvm.internal.Ref

internal class CameraScaleSetter(private val scale: Ref.FloatRef) :
    Function1<WXCameraModel, Unit> {
    override fun invoke(camera: WXCameraModel) {
        // A stored scale of zero means the minimum layer scale of 0.3
        camera.let {
            if (it.cameraScale != 0f) {
                // A stored 0.5 gives 0.3 + 0.5 * 0.7 = 0.65 as the layer scale.
                scale.element = 0.3f + it.cameraScale * 0.7f
            } else {
                scale.element = 0.3f
            }
        }
    }
}
