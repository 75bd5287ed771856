package app.util

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.BarUtils

/** Height of the system navigation bar. */
object NavigationUtil {

    /** 0 when the activity shows no navigation bar. */
    @JvmStatic
    fun getNavigationBarHeight(activity: Activity?): Int {
        if (activity == null || !BarUtils.isNavBarVisible(activity)) return 0
        return BarUtils.getNavBarHeight()
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context?): Int = getNavigationBarHeight(context as? Activity)
}
