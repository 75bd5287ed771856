package com.pelnemex.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 通用工具函数文件
 */


/**
 * 屏幕尺寸
 * @return DisplayMetrics
 */
@Suppress("DEPRECATION")
private fun getPhoneDisplayMetrics(): DisplayMetrics {
    val dm = DisplayMetrics()
    val windowManager = CommonApplication.getContext()
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Real metrics report the full display size, including areas covered by system bars.
    windowManager.defaultDisplay.getRealMetrics(dm)
    return dm
}

/**
 * 安全启动Activity
 * @param context Context?
 * @param intent Intent
 */
fun safeStartActivity(context: Context?, intent: Intent) {
    // A null context silently starts nothing.
    context ?: return
    if (context !is Activity) {
        // A non-Activity context needs NEW_TASK or startActivity throws; this adds the flag to the
        // caller's intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/**
 * 安全启动Activity
 * @param context Context?
 * @param cls Class<*>
 */
fun safeStartActivity(context: Context?, cls: Class<*>) {
    context ?: return
    val intent = Intent(context, cls)
    safeStartActivity(context, intent)
}

/**
 * dp 转换为 px
 * @param dpValue Float
 * @return Int
 */
fun dip2px(dpValue: Float): Int {
    val scale = CommonApplication.getContext().resources.displayMetrics.density
    // Adding 0.5 rounds positive values to the nearest pixel, e.g. 10 dp at density 2.75 gives
    // 27.5 + 0.5, so 28.
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * dp 转换为 px
 */
fun Number.dp2px(): Int = dip2px(this.toFloat())

/**
 * 获取屏幕 DPI
 * @return Int
 */
fun getScreenDpi(): Int {
    return getPhoneDisplayMetrics().densityDpi
}

/**
 * 获取屏幕高度
 * @return Int
 */
fun getScreenHeight(): Int {
    return getPhoneDisplayMetrics().heightPixels
}

/**
 * 获取屏幕宽度
 * @return Int
 */
fun getScreenWidth(): Int {
    return getPhoneDisplayMetrics().widthPixels
}

/**
 * A null receiver yields the replacement value, which defaults to false.
 */
fun Boolean?.isTrue(relpace: Boolean = false) = this ?: relpace
/**
 * px 转换为 dp
 * @param pxValue Float
 * @return Int
 */
fun px2dip(pxValue: Float): Int {
    val scale = CommonApplication.getContext().resources.displayMetrics.density
    // For example, 100 px at density 3 gives 33.3 + 0.5, truncated to 33.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * px 转换为 dp
 */
fun Number.px2dp(): Int = px2dip(this.toFloat())

/**
 * dp 转换为 px
 */
@JvmName("dp2pxOf")
fun dp2px(dpValue: Number): Int = dip2px(dpValue.toFloat())

/**
 * px 转换为 dp
 */
@JvmName("px2dpOf")
fun px2dp(pxValue: Number): Int = px2dip(pxValue.toFloat())

/**
 * 安全启动Activity
 */
@JvmName("safeStartActivityFrom")
fun Context?.safeStartActivity(intent: Intent) = safeStartActivity(this, intent)
