/*
 * While the scene callback reports recording, ticks once a second and, on the UI thread, flips the
 * record indicator and refreshes the duration text.
 */
package com.pelnemex.apowergreen.ui.room

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun recordTimeUpdater(activity: LiveRoomActivity) {
    // The flag is checked before each wait, so if recording stops during a delay, one more UI
    // update still runs.
    while (LiveRoomActivity.getViewModelOf(activity).getSceneCallback().isRecording) {
        delay(1000)
        activity.runOnUiThread {
            updateRecordTime(activity)
        }
    }
}

// Blinks the record indicator and shows the elapsed record time.
private fun updateRecordTime(activity: LiveRoomActivity) {
    // Toggling every second makes the indicator blink with a two-second period.
    LiveRoomActivity.getBinding(activity).ivRecordTime.visibility =
        if (LiveRoomActivity.getBinding(activity).ivRecordTime.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
    LiveRoomActivity.getBinding(activity).tvRecordTime.text = LiveRoomActivity.getViewModelOf(activity).getSceneCallback().getDurationText()
}
