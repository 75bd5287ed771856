/*
 * Turns a one-finger horizontal drag that starts inside touchRegion into incremental scale
 * factors. Down stores the start point and the width of fullRect, and reports the drag start if
 * the touch hits the region. Each move maps the horizontal offset to a total scale and passes on
 * only the change since the last move. Up reports the end.
 */
package app.view

import android.graphics.Rect
import android.view.MotionEvent
import com.pelnemex.common.logger.Logger
import kotlin.math.roundToInt

class DragScaleHelper {
    companion object {
        private const val TAG = "DragScaleHelper"
    }

    private var startX = 0f
    private var startY = 0f

    private var dragListener: ((Boolean) -> Unit)? = null
    private var scaleListener: ((scale: Float) -> Unit)? = null
    private var dragging = false
    private var width = 0f
    private var lastScale = 1.0f

    fun onTouchEvent(event: MotionEvent?, touchRegion: Rect?, fullRect: Rect?) {
        if (event == null || touchRegion == null || fullRect == null) {
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                // 记录按下时刻坐标
                startX = event.x
                startY = event.y
                lastScale = 1.0f

                width = (fullRect.right - fullRect.left).toFloat()

                if (touchRegion.contains(event.x.roundToInt(), event.y.roundToInt())) {
                    dragging = true;
                    dragListener?.invoke(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1) {
                    if (!dragging) return
                    Logger.d(TAG, "ACTION_MOVE:${event.x - startX}, $width")
                    // Half the width counts as one unit. With width 400, moving 100 px right gives
                    // 1.5 and moving 100 px left gives 0.5. Moving 200 px left gives 0, which the
                    // next check drops.
                    val trueScale = 1 + (event.x - startX) / (width / 2)
                    Logger.d(TAG, "realScale:$trueScale")
                    if (trueScale <= 0f) return
                    // The listener gets the ratio to the last total, so going from 1.5 to 2.0 it
                    // receives about 1.33.
                    val scale = trueScale / lastScale
                    lastScale = trueScale
                    Logger.d(TAG, "scale:$scale")
                    scaleListener?.invoke(scale)
                }
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
                // Sent on every up, including gestures that never started a drag.
                dragListener?.invoke(false)
            }
            MotionEvent.ACTION_POINTER_DOWN -> { // 有两个指头或以上点触屏
                // A second finger stops the drag, and moves are ignored until the next down.
                dragging = false
            }
        }
    }


    fun setDragStartListener(listener: ((dragging: Boolean) -> Unit)?) {
        dragListener = listener
    }

    fun setScaleListener(listener: ((scale: Float) -> Unit)?) {
        scaleListener = listener
    }
}
