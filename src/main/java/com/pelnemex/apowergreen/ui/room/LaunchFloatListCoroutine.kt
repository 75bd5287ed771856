/*
 * Rebuilds a scene's float list on the main dispatcher, because building it updates the view
 * model's adapter.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveScene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchFloatListCoroutine(
    scene: WXLiveScene,
    model: LiveRoomViewModel
) =
    withContext(Dispatchers.Main) {
        LoadFloatListCoroutine(scene, model)
    }
