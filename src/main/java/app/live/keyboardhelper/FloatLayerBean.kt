/*
 * Pairs a float record with its camera layer, printing only the order and the layer tag.
 */
package app.live.keyboardhelper

import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.lansosdk.box.LSOCamLayer

data class FloatLayerBean(val liveFloat: WXLiveFloat, val layer: LSOCamLayer) {

    override fun toString(): String {
        return "FloatLayerBean(float=${liveFloat.order}, layer=${layer.tag})"
    }
}
