package util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.BarUtils

/** Status bar colour, icon tone and layout. */
object StatusBarUtil {

    /** Whether the page's root view leaves room for the system bars. */
    @JvmStatic
    fun setFitSystemWindows(activity: Activity, fit: Boolean) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.getChildAt(0)?.fitsSystemWindows = fit
    }

    /** A see-through status bar with the page drawn behind it. */
    @JvmStatic
    fun setTranslucentStatus(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Dark status bar icons when [dark] (for light pages), light ones otherwise. False where the
     * system can't change the icon tone (before Android 6).
     */
    @JvmStatic
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = dark
        return true
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = BarUtils.getStatusBarHeight()
}
