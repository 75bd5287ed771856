/*
 * Builds the list shown by the view model's float adapter from a scene.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXLiveScene
import app.live.keyboardhelper.WXLiveRoomUtils

suspend fun LoadFloatListCoroutine(
    scene: WXLiveScene,
    model: LiveRoomViewModel
) {
    val copy = ArrayList<WXLiveFloat>()
    // The scene's floats go in reverse order, so its last float appears first.
    copy.addAll(scene.curWXLiveFloatList.reversed())
    // Camera and background entries always follow the scene's own floats
    copy.add(WXLiveFloat(WXLiveRoomUtils.isCameraShown(model.liveRoom)))
    copy.add(WXLiveFloat(WXLiveRoomUtils.isBgShown(model.liveRoom)))
    model.floatAdapter.setList(copy)
}
