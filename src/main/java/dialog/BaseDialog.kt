package dialog

import android.app.Activity
import android.app.Dialog

/** Base of the framework's dialogs: a themed dialog with a plain cancel callback. */
open class BaseDialog(activity: Activity, theme: Int) : Dialog(activity, theme) {
    interface OnCancelListener {
        fun onCancel()
    }

    fun setOnCancelListener(listener: OnCancelListener) {
        setOnCancelListener { listener.onCancel() }
    }
}
