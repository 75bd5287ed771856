/*
 * Adds a layer for each float in list order, then restores the current scene's layer index in both
 * the view model and float adapter before calling the callback.
 */
package com.pelnemex.apowergreen.ui.room

import app.live.keyboardhelper.WXLiveRoomUtils
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.common.logger.Logger

/**
 * Builds one float layer for every [WXLiveFloat], then selects the current scene's
 * layer index and finally invokes [callback] if non-null.
 */
internal suspend fun initFloatLayerContinuation(
    floats: List<WXLiveFloat>,
    model: LiveRoomViewModel,
    callback: (() -> Unit)?,
) {
    Logger.d("LiveRoomViewModel", "initFloatLayer start --- ")

    floats.forEach { wxlf ->
        val selectIndex = WXLiveRoomUtils.getFloatSelectedIndex(wxlf)
        // A float with no selected material is added with an empty path; otherwise the path of the
        // selected material is used, e.g. index 1 gives the second material's path.
        if (selectIndex == null) {
            model.handleAddLayerWaitAsync(wxlf, "", false)
        } else {
            val path = wxlf.curWxRoomMaterialList[selectIndex].path
            model.handleAddLayerWaitAsync(wxlf, path, false)
        }
    }

    // Selection is restored only after every float has been handed to handleAddLayerWaitAsync.
    WXLiveRoomUtils.withCurScene(model.liveRoom) {
        // 设置默认选中的layer
        model.setSelectLayerIndexDefaults(it.curLayerIndex, false)
        (model.floatAdapter).setLayer(it.curLayerIndex)
    }
    Logger.d("LiveRoomViewModel", "initFloatLayer end --- ")
    callback?.invoke()
}
