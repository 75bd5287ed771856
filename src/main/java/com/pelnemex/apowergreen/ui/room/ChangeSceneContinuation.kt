package com.pelnemex.apowergreen.ui.room

import com.pelnemex.common.logger.Logger

/**
 * Clears all layers, switches to the scene at [index] and initializes it, then
 * invokes [callback] if non-null.
 */
internal suspend fun changeSceneContinuation(
    model: LiveRoomViewModel,
    index: Int,
    callback: (() -> Unit)?,
) {
    // Layers and the mapper are cleared before the index changes, so no layer from the old scene
    // stays mapped.
    model.clearAllLayers()
    model.layerMapper.clear()
    model.liveRoom.curSceneIndex = index
    // The callback runs only after the new scene has been initialized.
    model.initAfterChangeScene {
        Logger.d("LiveRoomViewModel", "changeScene end ---")
        callback?.invoke()
    }
}
