package com.pelnemex.common.logger

import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * App log: writes to logcat and, once [setLogDir] is called, appends each line to a daily file in
 * that folder (the feedback screen zips that folder).
 */
object Logger {
    private const val DEFAULT_TAG = "Logger"

    @Volatile
    private var logDir: File? = null
    private val writer by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun setLogDir(dir: String?) {
        logDir = dir?.let { File(it) }
    }

    @JvmStatic
    fun d(msg: String?) = d(DEFAULT_TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = log(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun i(msg: String?) = i(DEFAULT_TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = log(Log.INFO, tag, msg, null)

    @JvmStatic
    fun w(tag: String?, msg: String?) = log(Log.WARN, tag, msg, null)

    @JvmStatic
    fun e(msg: String?) = e(DEFAULT_TAG, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = log(Log.ERROR, tag, msg, null)

    @JvmStatic
    fun e(tr: Throwable?, msg: String?) = log(Log.ERROR, DEFAULT_TAG, msg, tr)

    private fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        val t = tag ?: DEFAULT_TAG
        val text = (msg ?: "null") + (tr?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        Log.println(priority, t, text)
        val dir = logDir ?: return
        val now = Date()
        writer.execute {
            try {
                if (!dir.exists()) dir.mkdirs()
                val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(now)
                val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
                FileWriter(File(dir, "log_$day.txt"), true).use { it.write("$time $priority/$t: $text\n") }
            } catch (e: Exception) {
                Log.w(DEFAULT_TAG, "write log failed: ${e.message}")
            }
        }
    }
}
