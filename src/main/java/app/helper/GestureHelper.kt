/*
 * Detects a two-finger double tap from raw touch events and calls the registered listener. A DOWN
 * later than the timeout after the stored start time begins a new gesture. Each POINTER_UP with
 * exactly two pointers down counts one lift, and the second UP inside the window fires once two
 * such lifts were seen.
 */
package app.helper

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.pelnemex.common.logger.Logger

class GestureHelper {
    companion object {
        // 两次双击的最大间隔（毫秒）
        private val DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout() + 100
    }
    private var onTwoFingerDoubleClick: (() -> Unit)? = null
    // 记录上次按下动作的时间戳
    private var lastTapTime: Long = 0
    // 标记第一次按下是否在手指抬起时被触发
    private var firstUpReceived = false
    // 记录两指抬起的次数
    private var pointerUpCount: Byte = 0

    // 重置手势状态
    private fun resetGesture(time: Long) {
        lastTapTime = time
        firstUpReceived = false
        pointerUpCount = 0
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            // 第一次按下
            MotionEvent.ACTION_DOWN -> {
                // The window is measured from the first tap's down time, so both taps must fit in
                // the system double-tap timeout plus 100 ms.
                if (lastTapTime == 0L || event.eventTime - lastTapTime > DOUBLE_TAP_TIMEOUT) {
                    resetGesture(event.downTime)
                }
            }

            // 最后一根手指抬起
            MotionEvent.ACTION_UP -> {
                if (!firstUpReceived) {
                    firstUpReceived = true
                } else if (pointerUpCount == 2.toByte() && event.eventTime - lastTapTime < DOUBLE_TAP_TIMEOUT) {
                    // Clearing lastTapTime makes the next DOWN start a fresh gesture.
                    lastTapTime = 0
                    onTwoFingerDoubleClick?.invoke()
                    Logger.d("GestureHelper", "twoFingersDoubleClick")
                }
            }
            // 非最后一根手指抬起
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.pointerCount == 2) {
                    pointerUpCount++
                } else {
                    // A lift while three or more pointers are down cancels the gesture by clearing
                    // lastTapTime.
                    lastTapTime = 0
                }
            }
        }
    }

    fun setTwoFingerDoubleClickListener(listener: (() -> Unit)?) {
        onTwoFingerDoubleClick = listener
    }
}
