/*
 * Marks a filter as selected in the list adapter, applies that item's filter to the live camera,
 * redraws the list and saves the index on the camera model.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.apowergreen.ui.room.adapter.FilterItemAdapter

internal class FilterSelector(
    private val adapter: FilterItemAdapter,
    private val index: Int,
    private val model: LiveRoomViewModel
) :
    Function1<WXCameraModel, Unit> {
    override fun invoke(camera: WXCameraModel) {
        adapter.setSelectedIndex(index)
        model.cameraLive.filter = adapter.data[index].filter
        adapter.notifyDataSetChanged()
        camera.filterIndex = index
    }
}
