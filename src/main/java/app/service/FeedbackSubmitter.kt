/*
 * Sends user feedback as a multipart request to the feedbacks endpoint and returns success as a
 * Boolean. Both public methods call sendFeedback. They differ in the commentOnly flag passed to
 * PostData and in whether files may be attached. Exceptions from building, sending or parsing are
 * caught and returned as false.
 */
package app.service

import android.content.Context
import androidx.annotation.WorkerThread
import com.pelnemex.support.data.PostData
import endpoint.EndpointUtil
import httpclient.DownloadClient
import network.BaseRequest

/**
 * 反馈 api
 */
class FeedbackSubmitter(private val context: Context) : BaseRequest() {

    /**
     * 用户提交反馈
     */
    @WorkerThread
    fun submitFeedback(contact: String, comment: String, files: List<String>?): Boolean {
        return sendFeedback(contact, comment, files, false)
    }

    /**
     * 用户选择提交反馈，但不添加图片
     */
    @WorkerThread
    fun submitComment(contact: String, comment: String): Boolean {
        // A null file list means no file parts are ever added on this path.
        return sendFeedback(contact, comment, null, true)
    }

    private fun sendFeedback(
        contact: String, comment: String, files: List<String>?, commentOnly: Boolean
    ): Boolean {
        return try {
            val feedbackData = PostData.getFeedbackData(context, contact, comment, commentOnly)
            val url: String = getUrl() + "/v2/feedbacks"
            val request = DownloadClient.multipartClient().url(url)
            request.headers(getParams())
            // The PostData fields go in as request params. The HTTP headers come only from
            // getParams.
            request.params(feedbackData.buildHeaders())
            // Files are attached under the "files" part only when the list is non-null and has at
            // least one entry. Otherwise only the fields are sent.
            if ("files".isNotEmpty() && !files.isNullOrEmpty()) {
                request.addFiles("files", files)
            }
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

    override fun getParams(): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["Content-Type"] = "application/json; charset=UTF-8"
        return headers
    }

    override fun getUrl(): String {
        return EndpointUtil.getEndpoint()
    }
}
