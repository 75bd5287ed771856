/*
 * Keeps an in-memory list that pairs float records with camera layers, matched mostly by the
 * float's order. addLayer swaps out any existing pair with the same order, so each order keeps one
 * layer when pairs are added only through addLayer. getLayer and getLiveFloat scan the list in
 * insertion order and log an error and return null when nothing matches. removeLayer matches the
 * whole float object by equality, not by order. clear drops every pair.
 */
package app.live.keyboardhelper

import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.common.logger.Logger
import com.lansosdk.box.LSOCamLayer

class LiveRoomFloatLayerHelper {

    private val layers = mutableListOf<FloatLayerBean>()

    // 添加图层，同一 order 的旧图层会被替换
    fun addLayer(float: WXLiveFloat?, layer: LSOCamLayer?) {
        if (float != null && layer != null) {
            Logger.d(TAG, "addLayer map size = ${layers.size}, float.order:${float.order}, layer:${layer.tag}")

            // Removing the earlier pair first keeps each order unique in the list.
            layers.findLast { it.liveFloat.order == float.order }?.apply {
                layers.remove(this)
                Logger.d(TAG, "addLayer add after remove size = ${layers.size}")
            }
            layers.add(FloatLayerBean(float, layer))
            Logger.d(TAG, "addLayer add after map size = ${layers.size}")
        }
    }

    /**
     * 删除
     */
    fun removeLayer(float: WXLiveFloat?) {
        if (float != null) {
            Logger.d(TAG, "removeLayer map size = ${layers.size}, float order:${float?.order}")

            // Equality is checked here, not order, and the last matching pair wins.
            var beanLayer: FloatLayerBean? = null
            layers.forEach {
                if (float == it.liveFloat) {
                    Logger.d(TAG, "removeLayer has equals")
                    beanLayer = it
                }
            }
            Logger.d(TAG, "removeLayer map exist:${layers.contains(beanLayer)}")

            // If no pair matched, beanLayer is still null and the list stays as it was.
            layers.remove(beanLayer)
            Logger.d(TAG, "removeLayer add after map size = ${layers.size}")
        }
    }

    /**
     * 获取图层
     */
    fun getLayer(float: WXLiveFloat?): LSOCamLayer? {
        float?.also {
            layers.forEach { layer->
                if(layer.liveFloat.order == it.order){
                    Logger.d(TAG, "getLayer :layer = ${layer.layer.tag}, order = ${layer.liveFloat.order}")
                    return layer.layer
                }
            }
        }
        Logger.e(TAG, "getLayer layer is null ！！！")
        return null
    }

    /**
     * 获取 float
     */
    fun getLiveFloat(layer: LSOCamLayer): WXLiveFloat? {
        layers.forEach {
            // Layers are compared by equality, and the first matching pair gives the float.
            if(it.layer == layer){
                return it.liveFloat
            }
        }
        Logger.e(TAG, "getLiveFloat layer is null ！！！")

        return null
    }

    fun clear() {
        Logger.d(TAG, "clear")

        layers.clear()
    }

    companion object{
        const val TAG = "LiveRoomFloatLayerHelper"
    }
}
