/*
 * For any camera whose shape is not the Big ordinal, rebinds the matting touch view to the matting
 * view's camera layer; Big cameras leave the binding unchanged.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.bean.CameraShape
import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.common.HandlerUtil

internal class CameraShapeListener(private val activity: LiveRoomActivity) : (WXCameraModel) -> Unit {
    fun handleCameraShape(camera: WXCameraModel) {
        if (camera.getCameraShape() != CameraShape.Big.ordinal) {
            // Posting to the main handler runs the rebinding on the UI thread, whichever thread
            // invoked the listener.
            HandlerUtil.getMainHandler().post {
                LiveRoomActivity.getBinding(activity).greenMattingTouchView.bindLayer(
                    LiveRoomActivity.getBinding(activity).greenMattingView,
                    LiveRoomActivity.getBinding(activity).greenMattingView.getCameraLayer()
                )
            }
        }
    }

    override fun invoke(camera: WXCameraModel) = handleCameraShape(camera)
}
