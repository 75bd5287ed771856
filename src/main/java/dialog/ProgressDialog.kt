package dialog

import android.app.Activity

/** A dialog that can show the progress of a running job. */
abstract class ProgressDialog(activity: Activity, theme: Int) : BaseDialog(activity, theme) {
    abstract fun setProgress(progress: Float)
}
