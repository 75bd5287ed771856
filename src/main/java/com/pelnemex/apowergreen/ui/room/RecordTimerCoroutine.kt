/*
 * Runs the record time loop on the Default dispatcher and suspends until recording ends.
 */
package com.pelnemex.apowergreen.ui.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun recordTimerCoroutine(activity: LiveRoomActivity) {
    withContext(Dispatchers.Default) {
        recordTimeUpdater(activity)
    }
}
