package widget

import android.view.MotionEvent

/** Lets the host decide whether an [com.pelnemex.apowergreen.widget.InterceptRlLayout] takes a touch from its children. */
interface OnInterceptTouchEventListener {
    fun onInterceptTouchEvent(ev: MotionEvent?): Boolean
}
