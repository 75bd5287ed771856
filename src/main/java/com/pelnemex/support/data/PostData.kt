package com.pelnemex.support.data

import android.content.Context
import android.os.Build
import com.pelnemex.common.business.api.AppConfig
import org.json.JSONObject
import java.util.Locale

/** The fields a backend request carries: its own [fields] plus the app and device facts. */
class PostData private constructor(private val fields: Map<String, String>) {

    /** The fields as a map (sent as form parameters). */
    fun buildHeaders(): MutableMap<String, String> = LinkedHashMap<String, String>().apply {
        put("product_id", AppConfig.meta().proId)
        put("app_type", AppConfig.meta().appType)
        put("version_name", AppConfig.version().versionName)
        put("version_code", AppConfig.version().versionCode.toString())
        put("os_name", "Android")
        put("os_version", Build.VERSION.RELEASE ?: "")
        put("device_model", Build.MODEL ?: "")
        put("language", Locale.getDefault().language)
        putAll(fields)
    }

    companion object {
        /** A feedback: [contact] (e-mail), [comment]; [commentOnly] marks one sent without the log files. */
        @JvmStatic
        fun getFeedbackData(context: Context, contact: String, comment: String, commentOnly: Boolean): PostData =
            PostData(mapOf("email" to contact, "content" to comment, "type" to if (commentOnly) "comment" else "feedback",
                "package_name" to context.packageName))

        /** An update check of this build (its version_code). */
        @JvmStatic
        fun getUpdateData(): PostData = PostData(emptyMap())

        /** The usage report of the period [startMs]..[endMs], as JSON text. */
        @JvmStatic
        fun getReportData(context: Context, startMs: Long, endMs: Long): String =
            JSONObject(PostData(mapOf("package_name" to context.packageName, "start_time" to startMs.toString(),
                "end_time" to endMs.toString())).buildHeaders()).toString()
    }
}
