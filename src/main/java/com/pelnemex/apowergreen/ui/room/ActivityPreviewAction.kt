package com.pelnemex.apowergreen.ui.room

/**
 * Callback that calls [LiveRoomActivity.refreshButtons] on the given activity.
 */
class ActivityPreviewAction(private val activity: LiveRoomActivity) : () -> Unit {

    override fun invoke() {
        // Holds a strong reference to the activity for as long as this callback is kept.
        activity.refreshButtons()
    }
}
