package com.pelnemex.common.util

import android.content.Context
import com.pelnemex.common.CommonApplication
import com.pelnemex.common.getScreenWidth

/** Display sizes and dp conversion. */
object DisplayUtil {

    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int {
        val density = (context ?: CommonApplication.getContext()).resources.displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    /** Full display width in pixels. */
    @JvmStatic
    val screenWidth: Int
        get() = getScreenWidth()

    /** Width in pixels of the window area for [context]. */
    @JvmStatic
    fun getMobileWidth(context: Context?): Int =
        (context ?: CommonApplication.getContext()).resources.displayMetrics.widthPixels
}
