/*
 * Pages device videos into a VideoAdapter in the same way as the picture list. loadData fetches a
 * page for the bucket filter and posts it to the main handler. After 500 ms, appendItems converts
 * the page to MyMaterial rows tagged VIDEO and notifies the adapter. dataLoadFinishListen must be
 * assigned before the first page arrives.
 */
package com.pelnemex.apowergreen.ui.material.fragment

import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.adapter.VideoAdapter
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import app.helper.FileHelper
import media.BucketInfo
import media.MediaInfo
import android.net.Uri
import java.io.File
import app.viewmodel.BaseViewModel

class VideoViewModel : BaseViewModel() {
    var filter: BucketInfo? = null
    /**
     * Because it is lateinit, appendItems throws UninitializedPropertyAccessException if this is
     * read before assignment.
     */
    lateinit var dataLoadFinishListen: (startIndex: Int) -> Unit

    companion object {
        private fun appendItems(
            startIndex: Int,
            adapter: VideoAdapter,
            viewModel: VideoViewModel,
            loadData: List<MediaInfo>
        ) {
            if (startIndex == 0) {
                val oldSize = adapter.data.size
                adapter.data.clear()
                adapter.notifyItemRangeRemoved(0, oldSize)
            }
            // Pages that do not start at the current end are discarded, so duplicate posts for one
            // index add rows only once.
            if (startIndex == adapter.data.size) {
                val myMaterials = viewModel.convertToMaterials(loadData)
                adapter.data.addAll(myMaterials)
                adapter.notifyItemRangeInserted(startIndex, loadData.size)
                viewModel.dataLoadFinishListen(startIndex)
            }
        }
    }

    private fun convertToMaterials(list: List<MediaInfo?>): List<MyMaterial> {
        val myMaterials = mutableListOf<MyMaterial>()
        // Entries keep list order, so item i of the page lands at adapter position startIndex + i.
        for (mediaInfo in list) {
            val myMaterial = MyMaterial(
                // path
                Uri.fromFile(File("${mediaInfo?.path}")).toString(),
                false,
                // type
                MaterialType.VIDEO.ordinal
            )
            myMaterials.add(myMaterial)
        }
        return myMaterials
    }

    fun loadData(adapter: VideoAdapter, startIndex: Int = 0) {
        if (startIndex != 0) {
            // Skips pages already present; index 0 always clears and reloads.
            if (startIndex < adapter.data.size) {
                return
            }
        }
        val loadData = FileHelper.getVideoPage(startIndex, filter?.bucketId)
        Logger.d("VideoViewModel", "loadData:${loadData?.size}")
        if (loadData != null) {
            postAppendDelayed(adapter, startIndex, loadData)
        }
    }

    private fun postAppendDelayed(
        adapter: VideoAdapter,
        startIndex: Int,
        loadData: List<MediaInfo>
    ) {
        // 延时添加到界面
        HandlerUtil.getMainHandler().postDelayed({
            appendItems(startIndex, adapter, this, loadData)
        }, 500)
    }
}
