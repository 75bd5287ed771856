package utils

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat

/** Edge-to-edge window set-up shared by every screen. */
object WindowUtils {

    /** Transparent status bar; [darkIcons] true puts dark icons on it (for light pages). */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, darkIcons: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    /** Lets the content draw behind the status bar, which the window paints itself. */
    @JvmStatic
    fun setWindowFlags(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
