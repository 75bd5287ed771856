/*
 * Stores the new name on the captured scene, then asks the activity to refresh its shown scene
 * name.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveScene

internal class SceneNameListener(
    private val scene: WXLiveScene,
    private val activity: LiveRoomActivity
) : (String) -> Unit {
    fun applySceneName(sceneName: String) {
        // Any string, including an empty one, is stored as given.
        scene.setSceneName(sceneName)
        LiveRoomActivity.refreshSceneNameOf(activity)
    }

    override fun invoke(name: String) = applySceneName(name)
}
