/*
 * Builds a report for a time window, encrypts it and posts it to the collections endpoint,
 * blocking the calling worker thread. uploadReport encrypts the data, signs it and stores the
 * signature in encryptedHeader before it calls getParams, so the header must be set before the
 * request is built. Any exception, including index or network errors, returns false.
 */
package app.service

import android.content.Context
import androidx.annotation.WorkerThread
import com.pelnemex.support.data.PostData
import endpoint.EndpointUtil
import crypto.Encryptor
import httpclient.DownloadClient
import network.DecodingRequest
import okhttp3.MediaType.Companion.toMediaType

/**
 * 后台上报服务
 */
class CollectionReporter(private val context: Context) : DecodingRequest() {
    private fun collectionsPath(): String {
        return "/v2/client/collections"
    }

    override fun getUrl(): String = EndpointUtil.getEndpoint()

    // 请求签名，在上报时生成
    private lateinit var encryptedHeader: String
    /**
     * Reads the lateinit encryptedHeader, so a call before uploadReport has signed once throws.
     */
    override fun getParams(): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["Content-Type"] = "text/plain"
        headers["Accept-Encoding"] = "identity"
        headers["X-Encrypt"] = encryptedHeader
        return headers
    }

    @WorkerThread
    fun uploadReport(cacheTime: LongArray): Boolean {
        return try {
            val reportData =
                PostData.getReportData(context, cacheTime[0], cacheTime[0] + cacheTime[1])
            val fullPath: String = getUrl() + collectionsPath()
            val data: String? = Encryptor.encrypt(reportData)
            encryptedHeader =
                Encryptor.sign(fullPath, "POST", data)
            val url: String = getUrl() + collectionsPath()
            val request = DownloadClient.bodyClient().url(url)
            request.headers(getParams())
            request.body(data)
            request.mediaType("application/json; charset=utf-8".toMediaType())
            val response = request.build().execute()
            parseResponse<Boolean>(
                response,
                Boolean::class.javaObjectType
            ) { result -> transform(result) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
