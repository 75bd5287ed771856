/*
 * Builds one comma-terminated string from a camera model's shape, lens, mirror, chroma, beauty,
 * filter and shape fields. It logs that string as the single "_setting" parameter of the analytics
 * event named at construction.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.bean.CameraShape
import com.pelnemex.apowergreen.database.bean.WXCameraModel
import analytics.Analytics

/**
 * Serializes the camera settings into a single comma-joined string and reports it
 * under the event [eventId].
 */
class CameraSettingReporter(private val eventId: String) : (WXCameraModel) -> Unit {

    override fun invoke(camera: WXCameraModel) {
        reportSetting(camera, eventId)
    }

    private fun reportSetting(camera: WXCameraModel, eventName: String) {
        val sb = StringBuilder()
        sb.append("materialid,")
        val cameraShape = camera.cameraShape
        // The shape is matched against enum ordinals; a value matching none of the three appends
        // no shape label.
        if (cameraShape == CameraShape.Big.ordinal) {
            sb.append("large,")
        } else if (cameraShape == CameraShape.SmallRound.ordinal) {
            sb.append("small1,")
        } else if (cameraShape == CameraShape.SmallSq.ordinal) {
            sb.append("small0,")
        }

        // Each flag maps true to suffix 0 and false to 1, so a front, mirrored, keyed camera gives
        // "camera0,mirror0,chromakey0,".
        sb.append(if (camera.frontCamera) "camera0," else "camera1,")
        sb.append(if (camera.mirror) "mirror0," else "mirror1,")
        sb.append(if (camera.greenMatting) "chromakey0," else "chromakey1,")
        // The level label depends on greenMatting: "chromalevel" when on, "chromakey" when off.
        sb.append(
            if (camera.greenMatting) {
                "chromalevel" + camera.greenMattingLevel + ","
            } else {
                "chromakey" + camera.greenMattingLevel + ","
            }
        )
        sb.append("beautylevel" + camera.beauty + ",")
        // Beauty is written twice under the same label, once raw and once multiplied by 100.
        sb.append("beautylevel" + camera.beauty * 100 + ",")
        sb.append("filterid" + camera.filterIndex + ",")
        sb.append("Portraitsize" + camera.cameraShape + ",")

        val param: MutableMap<String, String> = HashMap()
        param["_setting"] = sb.toString()
        Analytics.getInstance().logEvent(eventName, param)
    }
}
