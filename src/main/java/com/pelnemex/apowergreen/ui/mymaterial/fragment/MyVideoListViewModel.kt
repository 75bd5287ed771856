/*
 * Video version of paged loading: getVideoPage supplies a page, the main handler applies it after
 * 500 ms, and the adapter is cleared on a first load and appended only when its size still matches
 * the start index.
 */
package com.pelnemex.apowergreen.ui.mymaterial.fragment

import app.viewmodel.BaseViewModel
import app.live.MyMaterialManager
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.mymaterial.adapter.MyVideoAdapter
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger

class MyVideoListViewModel : BaseViewModel() {

    companion object {}

    /**
     * This lateinit callback must be set before the first delayed apply runs.
     */
    lateinit var dataLoadFinishListen : (Int) -> Unit

    /**
     * 加载页面数据
     */
    fun loadData(adapter: MyVideoAdapter, startIndex : Int = 0) {
        // Only a first load or a request at or past the current end fetches.
        if (startIndex == 0 || startIndex >= adapter.data.size) {
            // The add entry at index 0 is no material, so the fetch offset is one less than the index.
            val loadData = MyMaterialManager.getInstance().getVideoPage(if (startIndex == 0) 0 else startIndex - 1)
            Logger.d("VideoViewModel", "loadData:${loadData?.size}")
            loadData?.let {
                postLoadData(adapter, startIndex , it)
            }
        }
    }

    private fun postLoadData(adapter: MyVideoAdapter, startIndex: Int, loadData: List<MyMaterial>) {
        HandlerUtil.getMainHandler().postDelayed(
            {
                refreshAdapter(startIndex, adapter, loadData)
            },
            500
        )
    }

    private fun refreshAdapter(
        startIndex: Int,
        adapter: MyVideoAdapter,
        loadData: List<MyMaterial>
    ) {
        if (startIndex == 0) {
            adapter.setList(ArrayList())
        }
        // For example, a request at 21 appends only if the adapter still holds 21 items; otherwise
        // the batch is discarded and the listener is not called.
        if (startIndex == adapter.itemCount) {
            adapter.addData(loadData)
            dataLoadFinishListen(startIndex)
        }
    }
}
