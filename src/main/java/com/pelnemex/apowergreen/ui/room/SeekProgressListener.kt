/*
 * Marks a save as needed, then passes the seek progress straight to the view model as the camera
 * shape, with no range check.
 */
package com.pelnemex.apowergreen.ui.room

internal class SeekProgressListener(private val activity: LiveRoomActivity) : (Int) -> Unit {
    fun applyProgress(progress: Int) {
        LiveRoomActivity.getViewModelOf(activity).markSaveRequested()
        LiveRoomActivity.getViewModelOf(activity).setCameraShape(progress)
    }

    override fun invoke(progress: Int) = applyProgress(progress)
}
