/*
 * Stores a layer scale less its 0.3 minimum, so 0.65 becomes 0.35, on the scene's camera model and
 * the shared reference.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveScene
import kotlin.jvm.internal.Ref

internal class SceneCameraScaleSetter(private val value: Float, private val ref: Ref.FloatRef) :
    Function1<WXLiveScene, Unit> {
    override fun invoke(scene: WXLiveScene) {
        scene.curWXCameraModel.cameraScale = value - 0.3f
        ref.element = value - 0.3f
    }
}
