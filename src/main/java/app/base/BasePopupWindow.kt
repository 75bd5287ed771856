package app.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/** Base of the app's popups: shown along the bottom of the host activity's window. */
open class BasePopupWindow(contentView: View, width: Int, height: Int, val mActivity: Activity) :
    PopupWindow(contentView, width, height) {

    val hostActivity: Activity
        get() = mActivity

    val context: Context
        get() = mActivity

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
    }

    /** Whether a touch outside the popup (or Back) closes it. */
    fun setOutsideDismiss(dismiss: Boolean) {
        isOutsideTouchable = dismiss
        isFocusable = dismiss
    }

    fun setupWindow(outsideDismiss: Boolean) = setOutsideDismiss(outsideDismiss)

    /** At the bottom of [parent]'s window, [bottomOffset] px above the edge (e.g. the navigation bar). */
    @JvmOverloads
    open fun show(parent: View, bottomOffset: Int = 0) {
        if (mActivity.isFinishing || mActivity.isDestroyed || isShowing) return
        showAtLocation(parent, Gravity.BOTTOM, 0, bottomOffset)
    }

    fun showAt(parent: View) = show(parent)

    fun showPopup(parent: View, bottomOffset: Int) = show(parent, bottomOffset)
}
