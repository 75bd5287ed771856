package server.facade.client.update

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.service.UpdateChecker
import com.pelnemex.support.data.UpdateData
import com.zhy.http.okhttp.model.State
import network.ApiClient
import okhttp3.Call
import okhttp3.Request
import server.facade.client.update.model.VersionInfo
import java.io.File

/** Checks the update service for a newer release ([refresh]) and downloads its package ([download]). */
class UpdateDownloader(private val context: Context?) {
    private var listener: DownloadListener? = null
    @Volatile private var call: Call? = null

    fun setListener(listener: DownloadListener?) {
        this.listener = listener
    }

    /** Asks the update service; the answer arrives on the main thread as onEvent(1, VersionInfo) or onLatest. */
    fun refresh() {
        val data = MutableLiveData<UpdateData>()
        val state = MutableLiveData<State>()
        data.observeForever(object : Observer<UpdateData> {
            override fun onChanged(value: UpdateData) {
                data.removeObserver(this)
                if (value.has_update == 1) {
                    listener?.onEvent(1, VersionInfo(value.version_name, value.description, value.download_url))
                } else {
                    listener?.onLatest()
                }
            }
        })
        state.observeForever(object : Observer<State> {
            override fun onChanged(value: State) {
                if (value is State.Error) {
                    state.removeObserver(this)
                    listener?.onEvent(-1, value.errorMessage)
                }
            }
        })
        UpdateChecker().checkUpdate(data, state)
    }

    /** Downloads [info]'s package to [dir]/[fileName] off the main thread, reporting progress to the listener. */
    fun download(info: VersionInfo?, dir: String?, fileName: String) {
        val url = info?.downloadUrl
        if (url.isNullOrEmpty() || dir == null) {
            listener?.onFailed()
            return
        }
        val newCall = ApiClient.okHttpClient.newCall(Request.Builder().url(url).build())
        call = newCall
        listener?.onStarted()
        Thread {
            try {
                newCall.execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP " + response.code)
                    val max = body.contentLength().toInt()
                    File(dir).mkdirs()
                    File(dir, fileName).outputStream().use { out ->
                        val input = body.byteStream()
                        val buffer = ByteArray(8192)
                        var done = 0
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            done += n
                            if (max > 0) listener?.onProgress(done, max)
                        }
                    }
                }
                listener?.onFinished()
            } catch (e: Exception) {
                if (!newCall.isCanceled()) listener?.onFailed()
            }
        }.start()
    }

    /** Stops a running download. */
    fun cancel() {
        call?.cancel()
        call = null
    }
}
