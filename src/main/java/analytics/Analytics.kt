package analytics

import android.content.Context
import app.analytics.config.Credentials
import app.analytics.config.LogProjectConfig
import app.analytics.result.LogResult
import com.pelnemex.common.CommonApplication
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import org.json.JSONObject
import java.io.File
import java.io.FileWriter

/**
 * Behaviour events. Each event, with the global and dynamic parameters, is written as one JSON
 * line to a local file (analytics/<logstore or "events">.log in the app's files); nothing is sent
 * over the network.
 */
class Analytics private constructor() {

    private var context: Context? = null
    private var config: LogProjectConfig? = null
    private var globalParams: Map<String, String> = emptyMap()
    private var dynamicParams: (() -> Map<String, String>)? = null
    private var logCallback: ((LogResult?, String?, String?, Int, Int) -> Unit)? = null

    fun init(context: Context, config: LogProjectConfig, credentials: Credentials): Analytics {
        this.context = context.applicationContext
        this.config = config
        return this
    }

    fun setGlobalParams(params: Map<String, String>): Analytics {
        globalParams = HashMap(params)
        return this
    }

    fun setDynamicParams(provider: () -> Map<String, String>): Analytics {
        dynamicParams = provider
        return this
    }

    fun setLogCallback(callback: (LogResult?, String?, String?, Int, Int) -> Unit): Analytics {
        logCallback = callback
        return this
    }

    @JvmOverloads
    fun logEvent(name: String, params: Map<String, Any?>? = null) {
        val json = JSONObject()
        json.put("event", name)
        json.put("time", System.currentTimeMillis())
        globalParams.forEach { (k, v) -> json.put(k, v) }
        dynamicParams?.invoke()?.forEach { (k, v) -> json.put(k, v) }
        params?.forEach { (k, v) -> json.put(k, v?.toString()) }
        val line = json.toString()
        Logger.d(TAG, line)
        val ctx = context ?: CommonApplication.getContext()
        val store = config?.logstore ?: "events"
        ThreadManager.getSinglePool(TAG).execute {
            val start = System.currentTimeMillis()
            val result = try {
                val dir = File(ctx.filesDir, "analytics").apply { mkdirs() }
                FileWriter(File(dir, "$store.log"), true).use { it.write(line + "\n") }
                LogResult.OK
            } catch (e: Exception) {
                Logger.e(e, "$TAG write $name")
                LogResult.FAILED
            }
            logCallback?.invoke(result, null, if (result == LogResult.OK) null else "write failed", 1,
                (System.currentTimeMillis() - start).toInt())
        }
    }

    companion object {
        private const val TAG = "Analytics"
        private val INSTANCE = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = INSTANCE
    }
}
