/*
 * Turns key events into two callbacks: qualifying key releases go to the single-key listener, and
 * numpad digits released within one second of the first are joined into one number for the two-key
 * listener. lastAction and lastKeyCode, stored after every event that is not dropped, separate
 * combination presses and repeated releases.
 */
package app.helper

import android.view.KeyEvent
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger

class KeyboardEventHelper {
    companion object {
        private const val NUMBER_PENDING_DELAY = 1000L
    }

    private var singleKeyListener: ((Int) -> Unit)? = null
    private var twoKeyListener: ((Int) -> Unit)? = null
    private var pendingNumber = 0
    private var keyToggle: Boolean? = null
    private var numberTimerPending = false

    private var lastKeyCode = -1
    private var lastAction = -1
    private var isTwoKey = false

    private fun keyCodeToDigit(keyCode: Int): Int? = when (keyCode) {
        KeyEvent.KEYCODE_NUMPAD_0 -> 0
        KeyEvent.KEYCODE_NUMPAD_1 -> 1
        KeyEvent.KEYCODE_NUMPAD_2 -> 2
        KeyEvent.KEYCODE_NUMPAD_3 -> 3
        KeyEvent.KEYCODE_NUMPAD_4 -> 4
        KeyEvent.KEYCODE_NUMPAD_5 -> 5
        KeyEvent.KEYCODE_NUMPAD_6 -> 6
        KeyEvent.KEYCODE_NUMPAD_7 -> 7
        KeyEvent.KEYCODE_NUMPAD_8 -> 8
        KeyEvent.KEYCODE_NUMPAD_9 -> 9
        else -> null
    }

    // 延时结束后把期间输入的小键盘数字合并成一个数字回调
    private val commitTask = Runnable {
        twoKeyListener?.invoke(pendingNumber)
        pendingNumber = 0
        numberTimerPending = false
    }

    private fun appendDigit(keyCode: Int) {
        val digit = keyCodeToDigit(keyCode) ?: return
        if (!numberTimerPending) {
            // Only the first digit starts the timer, so later digits do not extend it: numpad 1,
            // 2, 3 within a second arrive as 123 one second after the 1.
            HandlerUtil.getMainHandler().postDelayed(commitTask, NUMBER_PENDING_DELAY)
            numberTimerPending = true
        }
        pendingNumber = pendingNumber * 10 + digit
    }

    fun onKeyEvent(event: KeyEvent) {
        Logger.d("KeyboardEventHelper", "KeyEvent:${event.keyCode}, action:${event.action}")

        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                // 上一个键仍按着且按下的是另一个键时视为组合键
                isTwoKey = lastAction == KeyEvent.ACTION_DOWN && 
                          lastKeyCode != event.keyCode
            }
            KeyEvent.ACTION_UP -> {
                // A repeated release of the same key right after a release is dropped before
                // lastAction and lastKeyCode are stored.
                if (event.keyCode == lastKeyCode && 
                    lastAction == KeyEvent.ACTION_UP) {
                    Logger.e("KeyboardEventHelper", "intercept key up")
                    return
                }

                if (event.keyCode == KeyEvent.KEYCODE_NUM_LOCK) {
                    // Starts null, so the first NUM_LOCK release sets it true; later releases
                    // alternate it.
                    keyToggle = !(keyToggle ?: false)
                }

                // For A held then B pressed, B's release is skipped and A's later release goes to
                // the single-key listener; combination releases never add digits.
                if (!isTwoKey) {
                    singleKeyListener?.invoke(event.keyCode)
                    appendDigit(event.keyCode)
                } else if (lastAction == KeyEvent.ACTION_UP) {
                    Logger.d("KeyboardEventHelper", "isTwoKey keyCode:${event.keyCode}")
                    singleKeyListener?.invoke(event.keyCode)
                }
            }
        }

        lastAction = event.action
        lastKeyCode = event.keyCode
    }

    fun setSingleKeyListener(listener: ((Int) -> Unit)?) {
        singleKeyListener = listener
    }

    fun setTwoKeyListener(listener: ((Int) -> Unit)?) {
        twoKeyListener = listener
    }
}
