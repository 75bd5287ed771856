package com.pelnemex.common.business.utils.shell

import android.app.AlertDialog
import android.content.Context
import android.os.SystemClock
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.LanguageUtil
import com.pelnemex.common.business.api.AppConfig

/**
 * The about screen's hidden build panel: after [TAPS] quick taps (each within [GAP_MS] of the
 * last) it shows version, channel, product id, language and device id.
 */
object EggShellUtils {
    private const val TAPS = 5
    private const val GAP_MS = 800L
    private var count = 0
    private var lastTap = 0L

    @JvmStatic
    fun openEggShell(context: Context) {
        val now = SystemClock.elapsedRealtime()
        count = if (now - lastTap <= GAP_MS) count + 1 else 1
        lastTap = now
        if (count < TAPS) return
        count = 0
        val version = AppConfig.version()
        val meta = AppConfig.meta()
        val info = listOf(
            "V${version.versionName} (${version.versionCode})",
            meta.appType,
            meta.proId,
            LanguageUtil.getQueryLanguage(),
            DeviceUtil.getNewDeviceId(context)
        ).joinToString("\n")
        AlertDialog.Builder(context)
            .setTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setMessage(info)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
