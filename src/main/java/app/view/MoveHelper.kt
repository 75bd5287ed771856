/*
 * Converts a one-finger drag that starts inside touchRegion into step-by-step move offsets in raw
 * screen coordinates. Down records the start point and whether the touch hit the region. Each move
 * reports only the distance since the previous move. A second finger, or the lock set through
 * setLocked, stops the reports.
 */
package app.view

import android.graphics.Rect
import android.view.MotionEvent
import com.pelnemex.common.logger.Logger
import kotlin.math.roundToInt

class MoveHelper {
    companion object {
        private const val TAG = "MoveHelper"
    }

    // 移动起始坐标
    private var startRawX = 0f
    private var startRawY = 0f
    /**
     * Total offset already reported in this gesture; it is subtracted so that each callback gets
     * just the new step.
     */
    private var lastDx = 0f
    private var lastDy = 0f

    // 可用移动标记
    private var isMoveEnable = true
    private var isOpenMoveLock = false // 锁定移动

    private var moveListener: ((Float, Float) -> Unit)? = null

    fun onTouchEvent(
        event: MotionEvent?,
        touchRegion: Rect?
    ) {

        if (event == null || touchRegion == null) {
            return
        }

        //拖动位置
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startRawX = event.rawX
                startRawY = event.rawY

                lastDx = 0f
                lastDy = 0f

                //点击位置控制在素材上，才能移动素材
                isMoveEnable = touchRegion.contains(
                    event.x.roundToInt(),
                    event.y.roundToInt()
                )
                Logger.d(TAG, "ACTION_DOWN :$startRawX, $startRawY")
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1) {
                    if (!isMoveEnable) return
                    if (isOpenMoveLock) {
                        return
                    }
                    Logger.d(TAG, "ACTION_MOVE :${event.rawX}, ${event.rawY}")
                    // Example: starting at x 100, moves to 110 and then 125 report 10 and then 15.
                    moveListener?.invoke(event.rawX - startRawX - lastDx, event.rawY - startRawY - lastDy)
                    lastDx = event.rawX - startRawX
                    lastDy = event.rawY - startRawY
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> { // 有两个指头或以上点触屏
                // Stays off until the next down, even after the extra finger lifts.
                isMoveEnable = false
            }
        }
    }

    fun setLocked(locked: Boolean) {
        isOpenMoveLock = locked
    }

    fun setMoveListener(listener: ((Float, Float) -> Unit)?) {
        moveListener = listener;
    }
}
