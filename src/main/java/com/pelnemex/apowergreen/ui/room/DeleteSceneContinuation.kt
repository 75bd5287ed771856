package com.pelnemex.apowergreen.ui.room

import app.live.keyboardhelper.WXLiveRoomUtils
import app.live.WXLiveRoomManager
import com.pelnemex.common.logger.Logger

/**
 * Clears all layers and removes the current scene from the live room (when more than
 * one scene exists), deletes it, moves the scene index back, removes the scene's item
 * and initializes the newly selected scene.
 */
internal suspend fun deleteSceneContinuation(model: LiveRoomViewModel, callback: (() -> Unit)?) {
    // Layers are cleared before the scene count is checked.
    model.clearAllLayers()
    model.layerMapper.clear()
    WXLiveRoomUtils.withCurScene(model.liveRoom) {
        // The last remaining scene is never deleted; in that case no scene is initialized and
        // callback is not invoked.
        if (model.liveRoom.curWXLiveSceneList.size < 2) {
            return@withCurScene
        }
        //数据库中删除
        model.liveRoom.curWXLiveSceneList.remove(it)
        WXLiveRoomManager.deleteScene(it)

        Logger.d("LiveRoomViewModel", "deleteCurScene 1:" + model.liveRoom.curSceneIndex)
        // Deleting scene 2 selects scene 1; deleting scene 0 keeps index 0, which now points to
        // the scene that followed it.
        if (model.liveRoom.curSceneIndex > 0) {
            model.liveRoom.curSceneIndex--
        }
        Logger.d("LiveRoomViewModel", "deleteCurScene 2:" + model.liveRoom.curSceneIndex)
        //删除item
        model.sceneAdapter.removeScene(it, model.liveRoom.curSceneIndex)

        model.initAfterChangeScene {
            Logger.d("LiveRoomViewModel", "deleteCurScene end --- ")
            callback?.invoke()
        }
    }
}
