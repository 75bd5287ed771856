/*
 * Fetches the remaining matting count on the IO dispatcher, caches it under
 * "keyRemainMattingTimes" and passes it to the optional callback; a non-200 status or a thrown
 * exception reports the cached count instead.
 */
package com.pelnemex.apowergreen.ui.matting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnemex.apowergreen.http.ApiService
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient

class MattingChooseViewModel : ViewModel() {

    private var apiService: ApiService = ApiClient.getApiService()

    fun getRemainMattingTimes(callback: ((Int) -> Unit)?) {

        // The callback runs inside the IO context rather than on the main thread, so callers must
        // switch threads before touching UI.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val response = ApiClient.getApiService().getMattingTimes()
                    if (response.status == 200) {
                        // A null data body counts as zero, and that zero overwrites the cached
                        // value.
                        val remainMattingTimes = response.data?.segmentation_remaining ?: 0
                        SPUtils.getInstance()
                            .put("keyRemainMattingTimes", remainMattingTimes)
                        callback?.invoke(remainMattingTimes)
                    } else {
                        // Fall back to the last cached count
                        callback?.invoke(SPUtils.getInstance().getInt("keyRemainMattingTimes"))
                    }
                }.onFailure {
                    // Any exception from the block ends here, after which it is logged.
                    callback?.invoke(SPUtils.getInstance().getInt("keyRemainMattingTimes"))
                    Logger.e(it, it.message)
                }
            }
        }
    }
}
