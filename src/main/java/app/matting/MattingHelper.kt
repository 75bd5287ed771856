/*
 * Runs one cutout job for an image Uri as an RxJava chain. It notifies the start and checks the
 * network, then switches to an io thread. There it either takes the callback's cached result or
 * uploads the image, requests a mask URL, downloads the mask and composes it with the original.
 * Success or failure is delivered on the main thread, followed by onFinish. Progress is reported
 * as a randomized percentage within one of six step ranges. A shared lazily created instance is
 * exposed through the companion.
 */
package app.matting

import android.net.Uri
import androidx.annotation.FloatRange
import app.helper.BitmapHelper
import app.helper.UploadHelper
import com.pelnemex.apilib.bean.AiCutResult
import com.pelnemex.apilib.bean.MattingResBean
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.AliyunConfigBean
import com.pelnemex.common.bitmap.BitmapUtil
import com.pelnemex.common.function.DeviceInfoUtil
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.storage.PreferenceUtil
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils
import cutout.MaskComposer
import endpoint.EndpointUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.gardanex.ApiException
import net.gardanex.MattingError
import org.json.JSONObject
import java.util.Random
import kotlin.math.roundToInt

class MattingHelper {
    /**
     * Version name and IP address appear only in the error text for a failed mask download.
     */
    private val versionName by lazy { DeviceInfoUtil.getVersionName(GlobalApplication.getInstance()) }
    private val ipAddress by lazy { PreferenceUtil.getInstance().getString("config", "internetIp", "") }
    private val random by lazy { Random() }

  /**
   * Errors from any stage, including the network check, arrive in onMattingFailure on the main
   * thread. doFinally calls onFinish after either outcome or on disposal.
   */
  fun startMatting(
    imageUri: Uri,
    apiToken: String,
    callback: MattingCallback?
  ): Disposable {
        val application = GlobalApplication.getInstance()
        return Observable.just(imageUri)
          .doOnSubscribe { onMattingStart(callback) }
          .doOnNext { checkNetwork(application, callback) }
          .observeOn(Schedulers.io())
          .map { performMatting(imageUri, apiToken, callback) }
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally { callback?.onFinish() }
          .subscribe(
            { onMattingSuccess(it, callback) },
            { onMattingFailure(apiToken, it, callback) }
          )
    }

    /**
     * With no connection this throws error code 0 and ends the stream. Otherwise it reports step 1
     * on the subscribing thread, because just() emits before any observeOn.
     */
    private fun checkNetwork(
        context: GlobalApplication,
        callback: MattingCallback?
    ) {
        if (!NetWorkUtil.isConnectNet(context)) {
            throw ApiException(
                0,
                errorText = context.getString(R.string.server_current_no_net)
            )
        }
        callback?.onProgress(generateProgress(1F))
    }

    /**
     * A cached result skips progress steps 2 to 5 entirely. A null upload config still continues,
     * with an empty image URL.
     */
    private fun performMatting(
        imageUri: Uri,
        apiToken: String,
        callback: MattingCallback?
    ): AiCutResult {
        return callback?.getCachedResult() ?: run {
            callback?.onProgress(generateProgress(2F))
            val uploadConfig = createUploadConfig(apiToken)
            callback?.onProgress(generateProgress(3F))
            val imageUrl = uploadImage(uploadConfig, imageUri)
            callback?.onProgress(generateProgress(4F))
            val maskUrl = requestMattingResult(imageUrl, apiToken)
            callback?.onProgress(generateProgress(5F))
            getAiCutResult(imageUri, maskUrl, callback)
        }
    }

    private fun onMattingSuccess(
        result: AiCutResult,
        callback: MattingCallback?
    ) {
        // Step 6 reports a value in the 83 to 100 range before onSuccess.
        callback?.apply {
            onProgress(generateProgress(6F))
            onSuccess(result)
        }
    }

    private fun onMattingFailure(
        apiToken: String,
        error: Throwable,
        callback: MattingCallback?
    ) {
        // Only ApiException goes through reportError; any other throwable is converted with
        // ApiException.getApiException.
        if (error is ApiException) {
            reportError(apiToken, error)
            callback?.onError(error)
        } else {
            callback?.onError(ApiException.getApiException(error))
        }
    }

    private fun onMattingStart(callback: MattingCallback?) {
        callback?.onStart()
    }

    private fun createUploadConfig(token: String): AliyunConfigBean.DataBean? = UploadHelper.ImageUploader.requestConfig(token)

    /**
     * Error code 5; the trace carries the message, the URL, the params as JSON and whatever
     * response text was read.
     */
    private fun buildMattingError(
        message: String?,
        imageUrl: String,
        params: Map<String, String>,
        response: String?
    ): ApiException {
        val trace = "Get matting result error: ${message}, imageUrl -> ${imageUrl}, param-> ${JSONObject(params)}, response-> ${response}"
        return ApiException(
            errorCode = 5,
            errorData = "Get matting result error.",
            errorText = trace
        )
    }

    /**
     * Synchronized, so concurrent jobs on this instance post their mask requests one at a time.
     */
    @Synchronized
    private fun requestMattingMask(imageUrl: String, apiToken: String): String {
        val params = mapOf("image_url" to imageUrl)
        // Kept outside the try so the error can include a body that was read before parsing
        // failed.
        var result: String? = ""
    val bean = try {
      val call = OkHttpUtils.post().url(EndpointUtil.getEndpoint() + "/v2/matting/keying").apply {
        addHeader("authorization", apiToken)
        params(params)
      }
      result = call.build().execute().body?.string()
        // Any failure here, including a null parse, is rewrapped by the catch below as code 5.
        Gson().fromJson(result, MattingResBean::class.java) ?: throw MattingError("Matting model is null.")
      }catch (e: Exception) {
        throw buildMattingError(e.message, imageUrl, params, result)
      }
        // Only state 1 counts as success; any other state, including a missing data object, is
        // reported as the message.
        if (bean.data?.state != 1) {
            throw buildMattingError(
                bean.data?.state.toString(),
                imageUrl,
                params,
                result
            )
        }
        val mask = bean.data?.mask
        if (mask.isNullOrEmpty()) {
            throw buildMattingError("Mask file url is null", imageUrl, params, result)
        }
        return mask
    }

    private fun requestMattingResult(imageUrl: String,  apiToken: String): String =
        requestMattingMask(imageUrl,  apiToken)

    private fun uploadImage(config: AliyunConfigBean.DataBean?, imageUri: Uri) =
        if (config == null) {
            ""
        } else {
            val startTime = System.currentTimeMillis()
            // Logs how long the upload took, measured around the call.
            UploadHelper.ImageUploader.upload(config, imageUri, true).also {
                val uploadDuration = System.currentTimeMillis() - startTime
                Logger.d("MattingV2Helper", "Upload image cost: $uploadDuration ms.")
            }
        }

    /**
     * Example: current 3 gives bound round(50.0)=50 and start round(33.3)=33, so the result is 33
     * to 50. For current 1 the start rounds to 0, so a random start from 1 to 17 is used instead.
     */
    private fun generateProgress(@FloatRange(from = 1.0) current: Float,
                                 total: Int = 6
    ): Int {
        if (current < 1F) throw RuntimeException("Matting current step must be greater than or equal to 1")
        Logger.d("MattingV2Helper","generateProgress:${current}")
        val bound = (current / total.toFloat() * 100F).roundToInt()
        val start = ((current - 1).toFloat() / total.toFloat() * 100F).roundToInt().takeIf { it != 0 } ?: (random.nextInt(bound) + 1)
        return random.nextInt(bound - start + 1) + start
    }

    private fun getAiCutResult(imageUri: Uri, maskUrl: String, callback: MattingCallback?): AiCutResult {
        try {
            val originBitmap = BitmapHelper.loadBitmap(imageUri, 2000, true) ?: throw MattingError("Create origin bitmap error.")
            // The mask download is tried a second time before failing with code 6.
            val maskBitmap = BitmapUtil.getBitmap(maskUrl) ?: BitmapUtil.getBitmap(maskUrl).takeIf {
                it != null
            } ?: throw ApiException(6, "Download mask failed.", "Download black white bitmap error, imageUri-> ${imageUri.getPath()}, ip-> ${ipAddress}, version-> v${versionName}")
            // onBitmapsReady fires on the io thread, and only when composing produced a result.
            return MaskComposer.compose(originBitmap, maskBitmap)?.also {
                callback?.onBitmapsReady(originBitmap, maskBitmap)
            } ?: throw MattingError("AiCutResult is null.")
        } catch (e: Exception) {
            // ApiException is rethrown unchanged; any other exception becomes code 7 with the
            // image path.
            val message = "Process AiCutResult error: ${e.message}, imageUri-> ${imageUri.getPath()}"
            if (e is ApiException) {
                throw e
            } else {
                throw ApiException(
                    errorCode = 7,
                    errorData = "Get matting result error.",
                    errorText = message
                )
            }
        }
    }

    private fun reportError(apiToken: String, exception: ApiException) {
        exception.errorCode
    }

    companion object {
        /**
         * Shared instance, created on first access under synchronized initialization.
         */
        val instance: MattingHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MattingHelper() }
    }
}
