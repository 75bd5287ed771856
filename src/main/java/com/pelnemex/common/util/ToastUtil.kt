package com.pelnemex.common.util

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.pelnemex.common.HandlerUtil

/** Short toasts; the "safe" variants may be called from any thread. */
object ToastUtil {

    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) {
        context ?: return
        show(context, context.getString(resId))
    }

    @JvmStatic
    fun show(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSafe(context: Context?, @StringRes resId: Int) {
        context ?: return
        showSafe(context, context.getString(resId))
    }

    @JvmStatic
    fun showSafe(context: Context?, msg: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, msg)
        } else {
            HandlerUtil.getMainHandler().post { show(context, msg) }
        }
    }

    @JvmStatic
    fun showCenter(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        val toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
