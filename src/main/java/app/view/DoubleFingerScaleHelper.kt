/*
 * Turns two-finger pinches into incremental scale factors around a fixed midpoint. onTouchEvent
 * must receive each event of the gesture in order. The second finger's down records the starting
 * distance, and each move measures the total scale against it. The listener receives only the
 * change since the previous move. Lifting a finger clears the zoom flag, so the next move picks a
 * new midpoint.
 */
package app.view

import android.graphics.PointF
import android.view.MotionEvent
import com.pelnemex.common.logger.Logger
import kotlin.math.sqrt

class DoubleFingerScaleHelper {
    companion object {
        private const val TAG = "DoubleFingerScaleHelper"
    }

    // 双指坐标 获取两点之间距离
    private fun distanceBetweenFingers(event: MotionEvent): Float {
        Logger.d(
            TAG,
            "getDoubleFingerDistance p1:${event.getX(0)}, ${event.getY(0)}, p2:${event.getX(1)}, ${event.getY(1)}"
        )
        val disX = event.getX(0) - event.getX(1)
        val disY = event.getY(0) - event.getY(1)
        return sqrt(disX * disX + disY * disY)
    }

    /**
     * Finger distance at the second finger's down; every later total scale is measured against it.
     */
    private var doublePointDistance = 0f
    /**
     * Set on the first two-finger move and cleared on pointer up; while it is set, the midpoint
     * stays fixed.
     */
    private var isZoom = false
    private var scaleListener: ((scale: Float, midPoint: PointF) -> Unit)? = null

    // 双指缩放中点
    private var midPoint: PointF = PointF()

    // 与上一个点的缩放比例
    private var doubleFingerScale = 1.0f

    /**
     * 双指缩放
     * */
    fun onTouchEvent(event: MotionEvent?) {
        if (event == null) {
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                Logger.d(TAG, "ACTION_POINTER_DOWN")
                doublePointDistance = distanceBetweenFingers(event)
                Logger.d(TAG, "doublePointDistance:$doublePointDistance")

                doubleFingerScale = 1.0f
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 2) {
                    Logger.d(TAG, "ACTION_MOVE isZoom:$isZoom")
                    if (!isZoom) {
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2)
                        isZoom = true
                    }

                    if (isZoom) {
                        val scale = distanceBetweenFingers(event) / doublePointDistance
                        Logger.d(TAG, "distance scale:$scale, $doubleFingerScale")
                        // Totals at or above 4, or at or below 0.1, are dropped without updating
                        // doubleFingerScale, so the next accepted move still divides by the last
                        // accepted total.
                        if (scale >= 4 || scale <= 0.1f) {
                            return
                        }

                        // 当前点与上一个点缩放比
                        val transScale = scale / doubleFingerScale
                        doubleFingerScale = scale
                        Logger.d(TAG, "doubleFingerScale:$doubleFingerScale")
                        if (transScale != 1.0f) {
                            scaleListener?.invoke(transScale, midPoint)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                Logger.d(TAG, "ACTION_UP ")
            }
            MotionEvent.ACTION_POINTER_UP -> {
                Logger.e(TAG, "ACTION_POINTER_UP")
                //多指触摸模式时松开其中一个手指时
                // 防止因为一个手指抬起导致焦点偏移
                isZoom = false
            }
        }
    }

    fun setScaleListener(listener: ((scale: Float, midPoint: PointF) -> Unit)?) {
        scaleListener = listener
    }
}
