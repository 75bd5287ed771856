/*
 * Reacts to a chosen camera model. If layer 1 is not already selected, it first moves the view
 * model, float adapter and touch view onto layer 1. It then stores in the shared boolean reference
 * whether the camera's shape is Big.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.bean.CameraShape
import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.common.logger.Logger
import kotlin.jvm.internal.Ref

internal class CameraSelectListener(
    private val activity: LiveRoomActivity,
    private val shapeFlag: Ref.BooleanRef
) : (WXCameraModel) -> Unit {
    fun applyCameraChoice(camera: WXCameraModel) {
        // When layer 1 is already selected, only the shape flag changes.
        if (LiveRoomActivity.getViewModelOf(activity).selectLayerIndex.get() != 1) {
            Logger.d("LiveRoomActivity-", "intercept")
            LiveRoomActivity.getViewModelOf(activity).markSaveRequested()
            LiveRoomActivity.getViewModelOf(activity).selectLayer(1)
            // The adapter reads the index back from the view model instead of using a literal 1;
            // the !! throws if it is null.
            LiveRoomActivity.getFloatAdapterOf(activity).setLayer(LiveRoomActivity.getViewModelOf(activity).selectLayerIndex.get()!!)
            LiveRoomActivity.getBinding(activity).greenMattingTouchView.clearSelection()
            LiveRoomActivity.getViewModelOf(activity).hideEmptyFloatLayers()
        }
        // Shape is stored as an int, so it is compared with the enum ordinal; every non-Big shape
        // sets false.
        shapeFlag.element = camera.getCameraShape() == CameraShape.Big.ordinal
    }

    override fun invoke(camera: WXCameraModel) = applyCameraChoice(camera)
}
