package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXLiveScene

/**
 * Appends the float to the scene and selects the layer index after the last float.
 */
class AddFloatLayerAction(private val wxlf: WXLiveFloat, private val model: LiveRoomViewModel) : (WXLiveScene) -> Unit {

    override fun invoke(scene: WXLiveScene) {
        addFloatLayer(scene)
    }

    private fun addFloatLayer(scene: WXLiveScene) {
        scene.curWXLiveFloatList.add(wxlf)
        // The index is computed after the add: with three floats now in the list, index 4 is
        // selected.
        model.setSelectLayerIndexDefaults(scene.curWXLiveFloatList.size + 1)
    }
}
