package httpclient

import com.zhy.http.okhttp.request.RequestCall
import network.ApiClient
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * The app's request builder over okhttputils' [RequestCall]: pick the body kind with a factory,
 * set url/headers/params/body/files, then `build().execute()` or `build().enqueue(callback)`.
 */
class DownloadClient private constructor(private val method: String, private val kind: Kind) {
    private enum class Kind { PARAMS, BODY, MULTIPART, STRING }

    private var url = ""
    private val headers = LinkedHashMap<String, String>()
    private val params = LinkedHashMap<String, String>()
    private val files = ArrayList<Pair<String, File>>()
    private var body: RequestBody? = null
    private var content: String? = null
    private var mediaType: MediaType? = null

    fun url(url: String) = apply { this.url = url }

    fun headers(headers: Map<String, String>?) = apply { headers?.let { this.headers.putAll(it) } }

    fun params(params: Map<String, String>?) = apply { params?.let { this.params.putAll(it) } }

    /** The body of a formClient/deleteFormClient request. */
    fun body(body: RequestBody) = apply { this.body = body }

    /** The text of a bodyClient request, sent as [mediaType]. */
    fun body(content: String?) = apply { this.content = content }

    fun mediaType(mediaType: MediaType) = apply { this.mediaType = mediaType }

    /** Parts [name] of a multipartClient request, one per file path. */
    fun addFiles(name: String, paths: List<String>) = apply { paths.forEach { files.add(name to File(it)) } }

    fun build(): RequestCall {
        val requestBody = when (kind) {
            Kind.PARAMS -> FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
            Kind.BODY -> body ?: FormBody.Builder().build()
            Kind.STRING -> (content ?: "").toRequestBody(mediaType)
            Kind.MULTIPART -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (k, v) -> addFormDataPart(k, v) }
                files.forEach { (name, file) -> addFormDataPart(name, file.name, file.asRequestBody(OCTET_STREAM)) }
            }.build()
        }
        val request = Request.Builder().url(url).headers(headers.toHeaders()).method(method, requestBody).build()
        return RequestCall(ApiClient.okHttpClient, request)
    }

    companion object {
        private val OCTET_STREAM = "application/octet-stream".toMediaType()

        /** POST, [params] as a url-encoded form. */
        @JvmStatic fun paramClient() = DownloadClient("POST", Kind.PARAMS)

        /** POST with the [body] given. */
        @JvmStatic fun formClient() = DownloadClient("POST", Kind.BODY)

        /** DELETE with the [body] given. */
        @JvmStatic fun deleteFormClient() = DownloadClient("DELETE", Kind.BODY)

        /** POST multipart/form-data: [params] and [addFiles]. */
        @JvmStatic fun multipartClient() = DownloadClient("POST", Kind.MULTIPART)

        /** POST the text set by body(String) as [mediaType]. */
        @JvmStatic fun bodyClient() = DownloadClient("POST", Kind.STRING)
    }
}
