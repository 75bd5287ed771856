/*
 * Applies a selected layer index to the scene and to the view model's observable field, or
 * re-notifies observers when it is unchanged and notifySame is set.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveScene
import com.pelnemex.common.logger.Logger

internal class LayerIndexSetter(
    private val layerIndex: Int,
    private val model: LiveRoomViewModel,
    private val notifySame: Boolean
) :
    Function1<WXLiveScene, Unit> {
    override fun invoke(scene: WXLiveScene) {
        Logger.d(
            "LiveRoomViewModel",
            "setSelectLayerIndex curLayerIndex:${scene.curLayerIndex}"
        )
        // The scene is written only when the index differs from the field's current value.
        if (layerIndex != model.layerIndexField.get()) {
            scene.curLayerIndex = layerIndex
            model.layerIndexField.set(layerIndex)
        } else if (notifySame) {
            // Makes observers react even though the value is the same.
            model.layerIndexField.notifyChange()
        }
    }
}
