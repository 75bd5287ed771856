/*
 * Loads the user's pictures page by page into a MyPicAdapter. loadData fetches a page from
 * MyMaterialManager and posts it to the main handler with a 500 ms delay. refreshAdapter then
 * clears the list for a first load and appends only if the adapter size still equals the requested
 * index, and only then calls dataLoadFinishListen. refreshData instead patches items already shown
 * from a fresh first page.
 */
package com.pelnemex.apowergreen.ui.mymaterial.fragment

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.live.MyMaterialManager
import com.pelnemex.apowergreen.database.bean.MyMaterial
import network.ApiClient
import com.pelnemex.apowergreen.http.ApiService
import com.pelnemex.apowergreen.ui.mymaterial.adapter.MyPicAdapter
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.launch

/**
 * 图片列表的vm
 */
class MyPicListViewModel : BaseViewModel() {

    companion object {}

    /**
     * This must be assigned before any posted load runs, or the call in refreshAdapter throws
     * because the property is lateinit. It receives the start index of the batch that was applied.
     */
    lateinit var dataLoadFinishListen : (Int) -> Unit

    private val apiService: ApiService = ApiClient.getApiService()

    /**
     * 加载页面数据
     */
    fun loadData(adapter: MyPicAdapter, startIndex : Int = 0) {
        // Paging requests below the current size are ignored. With 21 items (tile plus 20),
        // startIndex 21 loads, but 10 does nothing.
        if (startIndex == 0 || startIndex >= adapter.data.size) {
            // The add entry at index 0 is no material, so the fetch offset is one less than the index.
            val loadData = MyMaterialManager.getInstance().getPicturePage(if (startIndex == 0) 0 else startIndex - 1)
            Logger.d("MyPicListViewModel", "startIndex:${startIndex} , loadData:${loadData?.size}")
            loadData?.let {
                // A null page posts nothing, so the listener is not called.
                postLoadData(adapter, startIndex , it)
            }
        }
    }

    fun refreshData(adapter : MyPicAdapter){
        val loadData = MyMaterialManager.getInstance().getPicturePage(0)
        Logger.d("MyPicListViewModel", "loadData:${loadData?.size}")
        adapter.data.forEach { oldData ->
            loadData?.forEach { newMyMaterial ->
                if (oldData.myMaterialId == newMyMaterial.myMaterialId){
                    oldData.path = newMyMaterial.path
                    oldData.thumbNailOriginPath = newMyMaterial.thumbNailOriginPath
                    oldData.serverId = newMyMaterial.serverId
                }
            }
        }
        viewModelScope.launch {
            // viewModelScope dispatches on the main thread, where the adapter must be notified.
            adapter.notifyDataSetChanged()
        }
    }

    private fun postLoadData(adapter: MyPicAdapter, startIndex : Int ,loadData: List<MyMaterial>) {
        HandlerUtil.getMainHandler().postDelayed(
            {
                refreshAdapter(startIndex, adapter, loadData)
            },
            500
        )
    }

    private fun refreshAdapter(
        startIndex: Int,
        adapter: MyPicAdapter,
        loadData: List<MyMaterial>
    ) {
        if (startIndex == 0) {
            adapter.setList(ArrayList())
        }
        // This drops stale batches: if another load changed the size during the 500 ms wait,
        // appending would misplace items. After a clear, a first load compares 0 with itemCount.
        if (startIndex == adapter.itemCount) {
            adapter.addData(loadData)
            dataLoadFinishListen(startIndex)
        }
    }

}
