package app.util

import com.pelnemex.common.CommonApplication
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.safe.MD5
import com.zhy.http.okhttp.callback.Callback
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/** File downloads over OkHttp; results come back on the main thread. */
class DownloadUtil private constructor() {

    interface DownloadListener {
        fun onSuccess(file: File)
        fun onError(msg: String?)
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /** Downloads [url]; [callback] turns the response into the file (okhttputils' FileCallBack). */
    fun downloadFile(url: String?, callback: Callback<File>) {
        val request = buildRequest(url) ?: run {
            post { callback.onError(null, IOException("empty url"), 0) }
            return
        }
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                post { callback.onError(call, e, 0) }
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                try {
                    response.use {
                        if (!callback.validateReponse(it, 0)) throw IOException("HTTP ${it.code}")
                        val file = callback.parseNetworkResponse(it, 0)
                        post { callback.onResponse(file, 0) }
                    }
                } catch (e: Exception) {
                    post { callback.onError(call, e, 0) }
                }
            }
        })
    }

    /** Downloads [url] into the app's cache folder, named after the URL. */
    fun downloadFile(url: String?, listener: DownloadListener) {
        val request = buildRequest(url) ?: run {
            post { listener.onError("empty url") }
            return
        }
        val dir = File(CommonApplication.getContext().cacheDir, "download").apply { mkdirs() }
        val name = MD5.getMD5(url!!) + url.substringAfterLast('/').substringBefore('?').let {
            val dot = it.lastIndexOf('.')
            if (dot >= 0) it.substring(dot) else ""
        }
        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                post { listener.onError(e.message) }
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                val file = File(dir, name)
                val tmp = File(dir, "$name.part")
                try {
                    response.use {
                        val body = it.body
                        if (!it.isSuccessful || body == null) throw IOException("HTTP ${it.code}")
                        tmp.outputStream().use { out -> body.byteStream().copyTo(out) }
                    }
                    if (file.exists()) file.delete()
                    if (!tmp.renameTo(file)) throw IOException("rename failed")
                    post { listener.onSuccess(file) }
                } catch (e: Exception) {
                    tmp.delete()
                    post { listener.onError(e.message) }
                }
            }
        })
    }

    private fun buildRequest(url: String?): Request? =
        if (url.isNullOrEmpty()) null else try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            null
        }

    private fun post(action: () -> Unit) {
        HandlerUtil.getMainHandler().post(action)
    }

    companion object {
        @JvmStatic
        val instance: DownloadUtil by lazy { DownloadUtil() }

        fun downloadFile(url: String?, listener: DownloadListener) = instance.downloadFile(url, listener)
    }
}
