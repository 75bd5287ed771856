/*
 * Waits 50 ms, then shows or hides the background layer according to whether the live room's
 * background is shown.
 */
package com.pelnemex.apowergreen.ui.room

import app.live.keyboardhelper.WXLiveRoomUtils
import kotlinx.coroutines.delay

internal suspend fun initCameraDelay(activity: LiveRoomActivity) {
    delay(50)
    LiveRoomActivity.getViewModelOf(activity).setBgLayerVisibility(
        WXLiveRoomUtils.isBgShown(LiveRoomActivity.getViewModelOf(activity).liveRoom)
    )
}
