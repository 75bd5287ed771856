package app.util

import android.content.Context
import android.content.Intent
import com.pelnemex.common.safeStartActivity

/** Opens the QQ app. */
object QqAgentLauncher {
    private const val QQ_PACKAGE = "com.tencent.mobileqq"

    /** False when QQ is not installed. */
    @JvmStatic
    fun openQqAgent(context: Context): Boolean {
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(QQ_PACKAGE) ?: return false
        return try {
            safeStartActivity(context, intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
