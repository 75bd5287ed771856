package com.pelnemex.apowergreen.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * Round D-pad of the Wi-Fi remote: four direction sectors and a centre button that toggles an "eye"
 * (visible/hidden) state. Disabled parts are drawn dimmed and ignore taps.
 */
class RemoteControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    interface RemoteControllerClickListener {
        fun onUpClick()
        fun onDownClick()
        fun onLeftClick()
        fun onRightClick()
        fun onCenterClick(isVisible: Boolean)
    }

    private var listener: RemoteControllerClickListener? = null
    private var upEnabled = true
    private var downEnabled = true
    private var leftEnabled = true
    private var rightEnabled = true
    private var centerEnabled = true
    private var centerOpen = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arrow = Path()

    fun setRemoteControllerClickListener(l: RemoteControllerClickListener?) {
        listener = l
    }

    fun setCenterIconOpen(open: Boolean) {
        centerOpen = open
        invalidate()
    }

    fun setUpEnabled(enabled: Boolean) = apply { upEnabled = enabled; invalidate() }
    fun setDownEnabled(enabled: Boolean) = apply { downEnabled = enabled; invalidate() }
    fun setLeftEnabled(enabled: Boolean) = apply { leftEnabled = enabled; invalidate() }
    fun setRightEnabled(enabled: Boolean) = apply { rightEnabled = enabled; invalidate() }
    fun setCenterEnabled(enabled: Boolean) = apply { centerEnabled = enabled; invalidate() }

    private val radius get() = min(width, height) / 2f
    private val centerRadius get() = radius * 0.35f

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#2B2B2B")
        canvas.drawCircle(cx, cy, radius, paint)
        // direction arrows: up, right, down, left
        val enabled = booleanArrayOf(upEnabled, rightEnabled, downEnabled, leftEnabled)
        val r = radius * 0.72f
        val s = radius * 0.12f
        for (i in 0 until 4) {
            paint.color = if (enabled[i]) Color.WHITE else DISABLED
            canvas.save()
            canvas.rotate(90f * i, cx, cy)
            arrow.reset()
            arrow.moveTo(cx, cy - r - s)
            arrow.lineTo(cx - s, cy - r + s * 0.4f)
            arrow.lineTo(cx + s, cy - r + s * 0.4f)
            arrow.close()
            canvas.drawPath(arrow, paint)
            canvas.restore()
        }
        paint.color = if (centerEnabled) Color.parseColor("#1DB954") else DISABLED
        canvas.drawCircle(cx, cy, centerRadius, paint)
        // the eye: an open ring, or a ring struck through when the layer is hidden
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = centerRadius * 0.12f
        paint.color = Color.WHITE
        canvas.drawCircle(cx, cy, centerRadius * 0.4f, paint)
        if (!centerOpen) {
            canvas.drawLine(cx - centerRadius * 0.6f, cy + centerRadius * 0.6f, cx + centerRadius * 0.6f, cy - centerRadius * 0.6f, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        val distance = hypot(dx, dy)
        if (distance > radius) return false
        if (event.action != MotionEvent.ACTION_UP) return true
        if (distance <= centerRadius) {
            if (centerEnabled) {
                centerOpen = !centerOpen
                invalidate()
                listener?.onCenterClick(centerOpen)
            }
            return true
        }
        // angle 0 = right, growing clockwise (screen y points down)
        val angle = (Math.toDegrees(atan2(dy, dx).toDouble()) + 360) % 360
        when {
            angle >= 45 && angle < 135 -> if (downEnabled) listener?.onDownClick()
            angle >= 135 && angle < 225 -> if (leftEnabled) listener?.onLeftClick()
            angle >= 225 && angle < 315 -> if (upEnabled) listener?.onUpClick()
            else -> if (rightEnabled) listener?.onRightClick()
        }
        return true
    }

    private companion object {
        val DISABLED = Color.parseColor("#66FFFFFF")
    }
}
