/*
 * Sends an analytics event with the camera's beauty level as a percentage and its filter index.
 */
package com.pelnemex.apowergreen.ui.room

import analytics.Analytics
import com.pelnemex.apowergreen.database.bean.WXCameraModel

internal object BeautyReporter : Function1<WXCameraModel, Unit> {
    override fun invoke(camera: WXCameraModel) {
        camera.let {
            val map = HashMap<String, String>()
            // A beauty of 0.5 is sent as "50.0".
            map["_level"] = (it.beauty * 100).toString()
            map["_filterid"] = it.filterIndex.toString()
            Analytics.getInstance().logEvent("Expose_Portrait_Beauty", map)
        }
    }
}
