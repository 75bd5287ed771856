package utils

import android.app.Activity
import util.StatusBarUtil

/** Edge-to-edge window set-up shared by every screen. */
object WindowUtils {

    /** Transparent status bar; [darkIcons] true puts dark icons on it (for light pages). */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, darkIcons: Boolean) {
        StatusBarUtil.setStatusBarDarkTheme(activity, darkIcons)
    }

    /** Lets the content draw behind the status bar, which the window paints transparent. */
    @JvmStatic
    fun setWindowFlags(activity: Activity) {
        StatusBarUtil.setTranslucentStatus(activity)
    }
}
