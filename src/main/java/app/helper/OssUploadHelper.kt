package app.helper

import android.net.Uri
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.AliyunConfigBean
import com.pelnemex.apowergreen.bean.MaterialUploadBean
import com.pelnemex.common.logger.Logger
import endpoint.EndpointUtil
import network.ApiClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Puts the user's pictures and videos into the backend's object storage: [getConfig] asks the
 * backend for the bucket and upload address, [upload] sends the file there. Both block; call them
 * off the main thread.
 */
object OssUploadHelper {
    private const val TAG = "OssUploadHelper"
    private val gson = Gson()

    /** The storage config for [userInfo]'s uploads, or null when the backend gives none. */
    fun getConfig(userInfo: BaseUserInfo?): AliyunConfigBean.DataBean? {
        val url = (EndpointUtil.getEndpoint() + "/v2/oss/config").toHttpUrl().newBuilder()
        userInfo?.api_token?.let { url.addQueryParameter("api_token", it) }
        return try {
            ApiClient.okHttpClient.newCall(Request.Builder().url(url.build()).build()).execute().use {
                if (it.isSuccessful) gson.fromJson(it.body?.string(), AliyunConfigBean::class.java)?.data else null
            }
        } catch (e: Exception) {
            Logger.e(TAG, "getConfig error:${e.message}")
            null
        }
    }

    /**
     * Uploads the file at [uri] into the config's bucket (pictures and videos in their own
     * folders); null when there is no config, the file can't be read or the upload fails.
     */
    fun upload(config: AliyunConfigBean.DataBean?, uri: Uri, isPic: Boolean = true): MaterialUploadBean? {
        config ?: return null
        return try {
            val resolver = GlobalApplication.context.contentResolver
            val file = UriUtils.uri2File(uri)
            val name = file?.name ?: uri.lastPathSegment ?: return null
            val mime = resolver.getType(uri)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
                ?: if (isPic) "image/jpeg" else "video/mp4"
            val bytes = file?.takeIf { it.isFile }?.readBytes()
                ?: resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            val folder = (if (isPic) config.path?.images else config.path?.videos) ?: ""
            val objectKey = folder + config.resource_id + "_" + name
            val request = Request.Builder()
                .url(config.endpoint + "/" + config.bucket + "/" + objectKey)
                .put(bytes.toRequestBody(mime.toMediaTypeOrNull()))
                .build()
            ApiClient.okHttpClient.newCall(request).execute().use {
                if (!it.isSuccessful) return null
            }
            MaterialUploadBean(
                config.resource_id, config.bucket, objectKey, name, mime,
                config.cdn_domain + "/" + config.bucket + "/" + objectKey
            )
        } catch (e: Exception) {
            Logger.e(TAG, "upload error:${e.message}")
            null
        }
    }
}
