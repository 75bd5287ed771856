/*
 * Installs a process-wide uncaught-exception handler that records and sends a report for each
 * throwable CrashFileUtils accepts as a crash, then passes every throwable on to the handler that
 * was installed before it. enable() may first upload cached crash files, then installs the handler
 * once; later calls only log a warning. The upload reads cached files, keeps valid reports, sorts
 * them, sends a batch as a JSON array under "crash_reports", and the callback clears the reports
 * when the response signals success.
 */
package crash

import android.util.Log

import androidx.annotation.RestrictTo

import com.facebook.p_2

import org.json.JSONArray
import org.json.JSONException

import report.CrashFileUtils
import report.CrashLog
import report.CrashReport

import utility.CrashUtils

import com.facebook.GraphRequest
import com.facebook.GraphResponse

/**
 * handle crash
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CrashHandler private constructor(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Reporting is started before delegating, so it happens ahead of whatever the previous
        // handler does with the throwable.
        if (CrashFileUtils.isCrashException(e)) {
            CrashLog.record(e)
            CrashReport.create(e, CrashReport.CrashType.CrashReport).send()
        }
        // When no previous handler existed, only the reporting happens.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object Installer {
        private var instance: CrashHandler? = null
        private val TAG: String = CrashHandler::class.java.canonicalName

        @Synchronized
        fun enable() {
            // The cached upload runs on every enable() call where p_2.j() is true, even when the
            // handler is already installed.
            if (p_2.j()) {
                uploadCachedReports()
            }

            // Without this guard a second install would wrap the first instance as its previous
            // handler, so each crash would be recorded twice.
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun uploadCachedReports() {
            // When disabled, nothing is read or uploaded and cached files stay where they are.
            if (!CrashUtils.isDisabled()) {
                val crashFiles = CrashFileUtils.getCrashFiles()
                // Reports failing isValid() are neither sent nor cleared.
                val reports = crashFiles.map { CrashReport.fromFile(it) }.filter { it.isValid() }
                        .sortedWith(ReportComparator)
                // only the first 5 reports are sent, but all valid ones are cleared on success
                val array = JSONArray()
                // Example: with 8 valid reports, the array holds 5 while the callback receives all
                // 8.
                for (report in reports.take(5)) {
                    array.put(report)
                }

                CrashFileUtils.uploadReports("crash_reports", array, UploadCallback(reports))
            }
        }


        /**
         * Ordering comes entirely from CrashReport.compareTo.
         */
        private object ReportComparator : Comparator<CrashReport> {
            override fun compare(o1: CrashReport, o2: CrashReport): Int {
                return o1.compareTo(o2)
            }
        }

        private class UploadCallback(private val reports: List<CrashReport>) : GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse) {
                try {
                    // A response without a "success" key makes getBoolean throw JSONException,
                    // which is caught, so the reports stay for a later enable().
                    if (response.error == null) {
                        val jsonObject = response.jsonObject
                        if (jsonObject != null && jsonObject.getBoolean("success")) {
                            reports.forEach {
                                it.clear()
                            }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        }
    }
}
