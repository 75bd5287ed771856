/*
 * Pages device images into a PictureAdapter and reads the remaining matting count. loadData
 * fetches one page from FileHelper for the current bucket filter and posts it to the main handler.
 * After 500 ms, appendItems turns each MediaInfo into a MyMaterial, updates the adapter and
 * reports the page through dataLoadFinishListener. getRemainMattingTimes queries the API on the IO
 * dispatcher and falls back to a count cached in SPUtils.
 */
package com.pelnemex.apowergreen.ui.material.fragment

import androidx.lifecycle.viewModelScope
import network.ApiClient
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.adapter.PictureAdapter
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import app.helper.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.BucketInfo
import media.MediaInfo
import android.net.Uri
import java.io.File
import app.viewmodel.BaseViewModel

class PictureViewModel : BaseViewModel() {
    /**
     * Bucket whose bucketId limits the image query; when null, a null bucketId is passed to
     * FileHelper.
     */
    var filter: BucketInfo? = null

    companion object {
        private fun appendItems(
            startIndex: Int,
            adapter: PictureAdapter,
            viewModel: PictureViewModel,
            loadData: List<MediaInfo>
        ) {
            // Start index 0 means a fresh load, so the old rows are removed and the adapter is
            // notified before the new page goes in.
            if (startIndex == 0) {
                val removedCount = adapter.data.size
                adapter.data.clear()
                adapter.notifyItemRangeRemoved(0, removedCount)
            }
            // A page is added only when it starts exactly at the current end. For example, with 40
            // rows a page posted for index 20 is dropped, while a 20-item page for index 40 fills
            // positions 40 to 59.
            if (startIndex == adapter.data.size) {
                val myMaterials = viewModel.convertToMaterials(loadData)
                adapter.data.addAll(myMaterials)
                adapter.notifyItemRangeInserted(startIndex, loadData.size)
                viewModel.dataLoadFinishListener?.invoke(startIndex)
            }
        }
    }

    private fun convertToMaterials(list: List<MediaInfo?>): List<MyMaterial> {
        val myMaterials = mutableListOf<MyMaterial>()
        for (mediaInfo in list) {
            val myMaterial = MyMaterial(
                // path
                Uri.fromFile(File("${mediaInfo?.path}")).toString(),
                false,
                // type
                MaterialType.PIC.ordinal
            )
            myMaterials.add(myMaterial)
        }
        return myMaterials
    }

    /**
     * Called on the main thread with the start index of each page that was actually appended.
     */
    var dataLoadFinishListener: ((startIndex: Int) -> Unit)? = null

    fun loadData(adapter: PictureAdapter, startIndex: Int = 0) {
        // A nonzero start below the adapter's size is already shown, so no query is made; start 0
        // always reloads.
        if (startIndex != 0) {
            if (startIndex < adapter.data.size) {
                return
            }
        }
        // The page query runs on the calling thread; only the adapter update is posted.
        val loadData = FileHelper.getImagePage(startIndex, filter?.bucketId)
        Logger.d("PictureViewModel", "loadData startIndex: $startIndex, loadData.size:${loadData?.size}")
        if (loadData != null) {
            postAppendDelayed(adapter, startIndex, loadData)
        }
    }

    private fun postAppendDelayed(
        adapter: PictureAdapter,
        startIndex: Int,
        loadData: List<MediaInfo>
    ) {
        // 延时添加到界面
        HandlerUtil.getMainHandler().postDelayed({
            appendItems(startIndex, adapter, this, loadData)
        }, 500)
    }

    /**
     * 获取抠像剩余次数
     */
    fun getRemainMattingTimes(callback: ((Int) -> Unit)?) {
        // The callback runs on the IO thread. On status 200 the fresh count, or 0 when it is
        // absent, is cached and returned; on any other status or an exception, the cached count is
        // returned instead.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val response = ApiClient.getApiService().getMattingTimes()
                    if (response.status == 200) {
                        val amount =
                            response.data?.segmentation_remaining ?: 0
                        SPUtils.getInstance()
                            .put("keyRemainMattingTimes", amount)
                        callback?.let { it(amount) }
                    } else {
                        callback?.let { it(SPUtils.getInstance().getInt("keyRemainMattingTimes")) }
                    }
                }
                    .onFailure {
                        callback?.let { it(SPUtils.getInstance().getInt("keyRemainMattingTimes")) }
                        Logger.e(it, it.message)
                    }
            }
        }
    }
}
