/*
 * A RelativeLayout that lets an optional listener decide, for each event, whether touches are
 * taken away from its children.
 */
package com.pelnemex.apowergreen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import widget.OnInterceptTouchEventListener

class InterceptRlLayout : RelativeLayout {
    var mOnInterceptTouchEventListener: OnInterceptTouchEventListener? = null

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Without a listener it returns false, so children keep receiving every event.
        return if (mOnInterceptTouchEventListener != null) {
            mOnInterceptTouchEventListener!!.onInterceptTouchEvent(ev)
        } else false
    }
}
