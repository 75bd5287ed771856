package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXLiveScene

/**
 * Adds the float to the scene if it is not already present.
 */
class AddFloatToSceneAction(private val wxlf: WXLiveFloat) : (WXLiveScene) -> Unit {

    override fun invoke(scene: WXLiveScene) {
        addFloatToScene(scene)
    }

    private fun addFloatToScene(scene: WXLiveScene) {
        // contains() compares with equals, so an equal float already in the list is not added a
        // second time.
        if (!scene.curWXLiveFloatList.contains(wxlf)) {
            scene.curWXLiveFloatList.add(wxlf)
        }
    }
}
