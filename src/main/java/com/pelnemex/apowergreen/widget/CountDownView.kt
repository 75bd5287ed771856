/*
 * Shows a number that counts down once a second, then hides itself and runs a callback. The
 * constructor inflates the layout and applies the styled colour, size and start count. show hands
 * the work to the main handler. A coroutine on the IO dispatcher paces the ticks with delay and
 * switches to Main for each text update. The final hide is posted back to the main handler before
 * the callback runs. Each call to show starts its own countdown from the configured value.
 */
package com.pelnemex.apowergreen.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnemex.apowergreen.R
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountDownView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    companion object {
        private const val TAG = "CountDownView"
    }

    private var contentView: View? = null
    private var countText: TextView? = null

    private var countDownSeconds: Int = 3

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_count_down, this, false)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView)
        val textColor = typedArray.getColor(1, Color.WHITE)
        // The fallback is 72dp converted to pixels, which matches the COMPLEX_UNIT_PX unit used
        // when the size is applied below.
        val textSize = typedArray.getDimension(2, SizeUtils.dp2px(72.0f).toFloat())
        countDownSeconds = typedArray.getColor(0, 3)
        typedArray.recycle()
        countText = contentView?.findViewById(R.id.tv_count_down)
        countText?.setTextColor(textColor)
        countText?.text = countDownSeconds.toString()
        countText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        addView(contentView)
    }

    fun show(onFinish: (() -> Unit)?) {
        Logger.d(TAG, "countDown Show")
        HandlerUtil.getMainHandler().post { startCountDown(this, onFinish) }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(view: CountDownView, onFinish: (() -> Unit)?) {
        // 显示倒计时窗口
        view.contentView?.visibility = VISIBLE
        // 显示倒计时信息
        view.countText?.text = view.countDownSeconds.toString()
        // The counter is local to this run. With 3 it shows 3, then 2 after a second, then 1 after
        // another, then waits one more second before hiding, three seconds in all. With 1 or less
        // the value stays for one second and then the view hides.
        var timeFixed = view.countDownSeconds
        Logger.d(TAG, "countDown start:$timeFixed")
        CoroutineScope(Dispatchers.IO).launch {
            if (timeFixed > 1) {
                delay(1000)
                do {
                    timeFixed--

                    withContext(Dispatchers.Main) {
                        Logger.d(TAG, "countDown:$timeFixed")
                        view.countText?.text = timeFixed.toString()
                    }

                    if (timeFixed > 1) {
                        delay(1000)
                    } else {
                        break
                    }
                } while (true)
            }
            delay(1000)
            Logger.d(TAG, "countDown end:$timeFixed")
            // 关闭倒计时窗口
            HandlerUtil.getMainHandler().post { hideCountDown(view, onFinish) }
        }
    }

    /**
     * 关闭倒计时
     */
    private fun hideCountDown(view: CountDownView, onFinish: (() -> Unit)?) {
        //关闭倒计时界面
        view.contentView?.visibility = GONE
        // The callback runs after the view is already gone, and only through the runnable posted
        // at the end of the countdown.
        onFinish?.invoke()
    }
}
