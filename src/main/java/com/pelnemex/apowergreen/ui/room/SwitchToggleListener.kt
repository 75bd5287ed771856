/*
 * Marks a save as needed, sets front-camera visibility in the view model, and turns the human
 * window with the same flag.
 */
package com.pelnemex.apowergreen.ui.room

internal class SwitchToggleListener(private val activity: LiveRoomActivity) : (Boolean) -> Unit {
    fun applySwitch(visible: Boolean) {
        LiveRoomActivity.getViewModelOf(activity).markSaveRequested()
        LiveRoomActivity.getViewModelOf(activity).setFrontCameraVisible(visible)
        activity.updateHumanWindowFacing(visible)
    }

    override fun invoke(visible: Boolean) = applySwitch(visible)
}
