/*
 * Checks for an app update asynchronously and reports the outcome through LiveData. checkUpdate
 * posts a loading state and sends update params to a path ending in the product id. It enqueues
 * the call with a BaseCallBack that receives the same liveData and state objects.
 */
package app.service

import androidx.lifecycle.MutableLiveData
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.support.data.PostData
import com.pelnemex.support.data.UpdateData
import com.zhy.http.okhttp.model.State
import endpoint.EndpointUtil
import httpclient.DownloadClient
import network.BaseRequest

/**
 * 检查更新 api
 */
class UpdateChecker : BaseRequest() {

    override fun getUrl(): String {
        return EndpointUtil.getEndpoint()
    }

    private fun updatePath(): String {
        return "/v2/client/updates/" + AppConfig.meta().proId
    }

    fun checkUpdate(liveData: MutableLiveData<UpdateData>, state: MutableLiveData<State>) {
        val fullPath: String = updatePath()
        val postData = PostData.getUpdateData()
        // postValue can be called from any thread. Loading is posted before the request is
        // enqueued.
        state.postValue(State.loading())
        val url: String = getUrl() + fullPath
        val request = DownloadClient.paramClient().url(url)
        request.headers(getParams())
        request.params(postData.buildHeaders())
        request.build().enqueue(
            BaseCallBack(
                liveData, state, UpdateData::class.java
            ) { result -> transform(result) })
    }
}
