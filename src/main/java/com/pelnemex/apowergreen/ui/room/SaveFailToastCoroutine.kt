/*
 * Shows a loading toast, waits 300 ms, stops the scene callback, then reopens the record panel and
 * replaces the toast with the save-failure message. Only the two UI steps are posted to the main
 * thread.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.R
import kotlinx.coroutines.delay

internal suspend fun saveFailToastCoroutine(activity: LiveRoomActivity) {
    // runOnUiThread does not wait, so the 300 ms counts from posting, not from the toast
    // appearing.
    activity.runOnUiThread { showUploadingToast(activity) }
    delay(300)
    // This stop call runs on the coroutine's own thread, not the UI thread.
    LiveRoomActivity.getViewModelOf(activity).getSceneCallback().stop()
    activity.runOnUiThread { showSaveFailToast(activity) }
}

private fun showUploadingToast(activity: LiveRoomActivity) {
    LiveRoomActivity.getBinding(activity).toast.startLoading(R.string.key_catg_materialUploadSaveDuring)
}

private fun showSaveFailToast(activity: LiveRoomActivity) {
    LiveRoomActivity.showRecordPanelOf(activity)
    LiveRoomActivity.getBinding(activity).toast.hide()
    LiveRoomActivity.getBinding(activity).toast.showContent(
        R.drawable.ic_stop_record,
        activity.getString(R.string.key_catg_saveFailStop),
        activity.getString(R.string.key_catg_saveFailStopHint)
    )
}
