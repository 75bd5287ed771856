/*
 * Runs third-party authorization and push-stream requests, and holds the live plan settings being
 * edited. getAuth sends the server a fixed platform name and the device id. A "needLogin" answer
 * opens the login page and arms pendingStreamFetch, while a "success" answer fetches the stream at
 * once. getPushStream, called later, fetches only while that flag is armed. planModel is shared
 * state: setPlanModel replaces it, resolvePlatform fits its platform and mode to the current
 * language's list, and reportStreamSettings reads it for analytics.
 */
package com.pelnemex.apowergreen.ui.push

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.AuthResponseBean
import com.pelnemex.apowergreen.bean.BaseBean
import com.pelnemex.apowergreen.bean.LiveMode
import com.pelnemex.apowergreen.bean.Platform
import com.pelnemex.apowergreen.bean.PushStreamBean
import com.pelnemex.apowergreen.bean.Resolution
import com.pelnemex.apowergreen.database.bean.WXLivePlanModel
import com.pelnemex.apowergreen.http.ApiService
import com.pelnemex.apowergreen.ui.web.WebActivity
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.logger.Logger
import app.util.LanguageUtil2
import network.ApiClient
import analytics.Analytics
import exception.UploadException
import model.PlatformItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class PushStreamViewModel : ViewModel() {

    /**
     * Read once when the ViewModel is created; its only use here is getting the device id for
     * requests.
     */
    @SuppressLint("StaticFieldLeak")
    val context: Context = GlobalApplication.getContext()

    val apiService: ApiService = ApiClient.getApiService()
    /**
     * Armed by getAuth on "needLogin" and by a failed getPushStream; getPushStream checks it and
     * clears it.
     */
    private var pendingStreamFetch = false
    /**
     * Becomes true only after getPushStream receives a 200 response; nothing here resets it.
     */
    private var authorized: Boolean = false
    /**
     * Starts as a default model until setPlanModel supplies one; resolvePlatform rewrites its
     * platform and type fields in place.
     */
    var planModel: WXLivePlanModel = WXLivePlanModel()
        private set

    /**
     * Both requests run on Dispatchers.IO, so `result` is also called on a background thread. Any
     * non-200 status is thrown and then only logged, and the caller is not told.
     */
    fun getAuth(activity: Activity, result: (pushStreamBean: PushStreamBean) -> Unit) {
        Logger.d("PushStreamViewModel", "getAuth")
        viewModelScope.launch {
            runCatching {

                withContext(Dispatchers.IO) {

                    val responseAuthBean: BaseBean<AuthResponseBean> =
                        apiService.getThirdPartyAuth(getDefaultPlatformName(), DeviceUtil.getNewDeviceId(context))
                    if (responseAuthBean.status != 200) {
                        Logger.e(
                            "PushStreamViewModel",
                            responseAuthBean.status.toString() + ", " + responseAuthBean.message
                        )
                        throw UploadException(
                            responseAuthBean.status,
                            responseAuthBean.message,
                            responseAuthBean.message
                        )
                    }
                    // The flag is armed before the login page opens, so a getPushStream call made
                    // after the user returns will fetch the stream.
                    if ("needLogin" == responseAuthBean.data?.status) {
                        setPendingStreamFetch(true)

                        if (getDefaultPlatformName() == "google") {
                            Logger.d("PushStreamViewModel", "google:" + responseAuthBean.data?.url)
                            // A null URL becomes an empty Uri rather than a null one.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(responseAuthBean.data?.url ?: ""))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(activity, WebActivity::class.java)
                            intent.putExtra("url_key", responseAuthBean.data?.url)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                        }
                    }

                    // An authorized device skips the flag and fetches the stream right away in the
                    // same coroutine.
                    if ("success" == responseAuthBean.data?.status) {
                        val responseBean = apiService.getPushStream(
                            getDefaultPlatformName(),
                            DeviceUtil.getNewDeviceId(context)
                        )
                        if (responseBean.status != 200) {
                            throw UploadException(
                                responseBean.status,
                                responseBean.message,
                                responseBean.message
                            )
                        }
                        // `result` is skipped when the response has no data, even with status 200.
                        responseBean.data?.let(result)
                    }
                }
            }
                .onSuccess {
                    Logger.d("PushStreamViewModel", "onSuccess")
                }
                .onFailure { e ->
                    e.printStackTrace()
                    Logger.e("PushStreamViewModel", e.stackTraceToString())
                }
        }
    }

    fun setPendingStreamFetch(pendingStreamFetch: Boolean) {
        this.pendingStreamFetch = pendingStreamFetch
    }

    fun getPushStream(result: (pushStreamBean: PushStreamBean) -> Unit) {
        Logger.d("PushStreamViewModel", "getPushStream")
        // Does nothing unless getAuth has seen "needLogin", or the previous fetch failed, since the
        // last call. `result` is not called in that case.
        if (!pendingStreamFetch) {
            Logger.e("PushStreamViewModel", "isGetAuth = false !!!")
            return
        }

        viewModelScope.launch {
            kotlin.runCatching {
                withContext(Dispatchers.IO) {

                        val responseBean = apiService.getPushStream(
                            getDefaultPlatformName(),
                            DeviceUtil.getNewDeviceId(context)
                        )
                        if (responseBean.status != 200) {
                            throw UploadException(
                                responseBean.status,
                                responseBean.message,
                                responseBean.message
                            )
                        }
                        authorized = true
                        responseBean.data?.let(result)
                }
            }
                .onSuccess {
                    Logger.d("PushStreamViewModel", "onSuccess")
                }
                .onFailure {e ->
                e.printStackTrace()
                pendingStreamFetch = true
                }

        }
        // Cleared as soon as the coroutine is launched, before the request finishes. A failed
        // request sets it again so a repeat call can retry.
        pendingStreamFetch = false

    }

    /**
     * A null model is ignored, and the previous planModel is kept.
     */
    fun setPlanModel(model: WXLivePlanModel?) {
        Logger.d("PushStreamViewModel", "planModel:$model")
        if (model != null) {
            this.planModel = model
        }
    }


    /**
     * Returns an ordinal so it can be stored in planModel.type; douyin maps to RECORD, and every
     * other platform maps to PUSH.
     */
    fun getLiveMode(platform: Platform): Int {
        return if (platform == Platform.douyin) {
            LiveMode.RECORD.ordinal
        } else {
            LiveMode.PUSH.ordinal
        }
    }

    /**
     * Matches the index against each ordinal; an index with no match, such as -1 or one past the
     * last value, yields Platform.other.
     */
    fun getPlatformByIndex(index: Int): Platform {
        var platformType = Platform.other
        for (platform in Platform.values()) {
            if (index == platform.ordinal) {
                platformType = platform
            }
        }
        return platformType
    }

    /**
     * Builds a new list on each call; the first entry is the fallback that resolvePlatform uses.
     */
    fun getPlatformItems(): MutableList<PlatformItem> {
        val platformItems: MutableList<PlatformItem>
        if (LanguageUtil2.isChinese()) {
            platformItems = mutableListOf<PlatformItem>()
            platformItems.add(PlatformItem(R.drawable.ic_douyin, "", Platform.douyin))
            platformItems.add(PlatformItem(R.drawable.ic_kuaishou, "", Platform.kuaishou))
            platformItems.add(PlatformItem(R.drawable.ic_wechat, "", Platform.wechat))
            platformItems.add(PlatformItem(R.drawable.ic_pdd, "", Platform.pdd))
            platformItems.add(PlatformItem(R.drawable.ic_other, "", Platform.other))
        } else {
            platformItems = mutableListOf<PlatformItem>()
            platformItems.add(PlatformItem(R.drawable.ic_twitch, "", Platform.twitch))
            platformItems.add(PlatformItem(R.drawable.ic_youtube, "", Platform.youtube))
            platformItems.add(PlatformItem(R.drawable.ic_other, "", Platform.other))
        }

        return platformItems
    }

    /**
     * Keeps the stored platform only if the current language's list contains it. For example, a
     * youtube plan under Chinese falls back to douyin, and type becomes RECORD.
     */
    fun resolvePlatform(): Platform {
        val items = getPlatformItems()
        var selectPlatformType = items[0].platform

        val platform = getPlatformByIndex(planModel.platform)
        for (item in items) {
            if (item.platform == platform) {
                selectPlatformType = platform
            }
        }

        // Writing back means planModel keeps a platform from the list, with a live mode that
        // matches it.
        planModel.platform = selectPlatformType.ordinal
        planModel.type = getLiveMode(selectPlatformType)

        return getPlatformByIndex(selectPlatformType.ordinal)
    }

    private fun getDefaultPlatformName(): String {
        return "twitch"
    }

    /**
     * Any resolution other than the three listed sends an empty "_resolution". "_method" is "0"
     * for RECORD and "1" otherwise. Any platform except twitch is reported as "other", and
     * "_success" is "0" when `useDefault` is true. Keys are sent as spelled.
     */
    fun reportStreamSettings(useDefault: Boolean) {
        var str = ""
        val resolution = planModel.resolution

        if (resolution == Resolution.Resolution540.ordinal) {
            str = "540P"
        } else if (resolution == Resolution.Resolution720.ordinal) {
            str = "720P"
        } else if (resolution == Resolution.Resolution1080.ordinal) {
            str = "1080P"
        }

        val hashMap = HashMap<String, String>()
        hashMap["_method"] = if (planModel.type == LiveMode.RECORD.ordinal) "0" else "1"
        hashMap["_plateform"] = if (planModel.platform == Platform.twitch.ordinal) Platform.twitch.name else "other"
        hashMap["_resolution"] = str
        hashMap["_success"] = if (useDefault) "0" else "1"
        Analytics.getInstance().logEvent("Expose_streamsettings", hashMap)
    }

    /**
     * -1 is the same value PictureActivity treats as a missing image, after which it closes.
     */
    fun getTutorialRes(platform: Platform): Int {
        return when(platform){
            Platform.douyin -> R.drawable.tutorial_douyin
            Platform.kuaishou -> R.drawable.tutorial_kuaishou
            Platform.wechat -> R.drawable.tutorial_wechat
            Platform.pdd -> R.drawable.tutorial_pdd
            else -> {-1}
        }
    }

    companion object
}
