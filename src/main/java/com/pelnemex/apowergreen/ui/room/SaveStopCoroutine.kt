package com.pelnemex.apowergreen.ui.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the save-failure sequence onto the Default dispatcher, so its delay and stop call run off
 * the main thread.
 */
internal suspend fun saveStopCoroutine(activity: LiveRoomActivity) {
    withContext(Dispatchers.Default) {
        saveFailToastCoroutine(activity)
    }
}
