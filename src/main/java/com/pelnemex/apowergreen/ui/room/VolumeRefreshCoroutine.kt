/*
 * While the window flag is set, checks the volume once a second. It pushes the volume percent into
 * the seek bar only when it differs from the last applied value, and it logs a warning when
 * polling ends.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.delay

// Keeps the volume seek bar in sync with the current volume while the controls are shown.
internal suspend fun volumeRefreshCoroutine(activity: LiveRoomActivity) {
    while (LiveRoomActivity.getViewModelOf(activity).isShowWindowFlag()) {
        // Comparing with the stored last volume skips repeats: readings of 40 then 40 update the
        // bar only once.
        if (LiveRoomActivity.getViewModelOf(activity).volumePercent != LiveRoomActivity.getViewModelOf(activity).getLastVolume()) {
            Logger.d(
                "LiveRoomActivity-",
                "refresh volume:${LiveRoomActivity.getViewModelOf(activity).volumePercent}"
            )
            LiveRoomActivity.getBinding(activity).volumeSeekBar.progress =
                LiveRoomActivity.getViewModelOf(activity).volumePercent
            LiveRoomActivity.getBinding(activity).volumeSeekBar.invalidate()
            // Saving the applied value means the next pass sees no change until volumePercent
            // moves again.
            LiveRoomActivity.getViewModelOf(activity).setLastVolume(LiveRoomActivity.getViewModelOf(activity).volumePercent)
        }
        // The flag is checked again only after this delay, so the loop can last up to a second
        // after the window closes.
        delay(1000)
    }
    Logger.w("LiveRoomActivity-", "refresh volume stop!!!")
}
