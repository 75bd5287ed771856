package com.pelnemex.apowergreen.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.lansosdk.box.ILayerInterface
import com.lansosdk.box.LSOCamLayer
import com.lansosdk.videoeditor.LSOCameraLive
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

/** Transparent view over the live camera layer that takes the gestures on its layers. */
open class MyLayerTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    interface OnDoubleClickListener { fun onDoubleClick() }
    interface OnLayerClickListener { fun onLayerClick(layer: ILayerInterface?) }
    interface OnInterceptTouchListener { fun onInterceptTouch(layer: ILayerInterface?): Boolean }
    interface OnSlideListener {
        fun onHorizontalSlide(isRight: Boolean)
        fun onVerticalSlide(isUp: Boolean)
    }
    interface OnLayerTouchListener {
        fun onLayerSelected(layer: ILayerInterface?)
        fun onLayerMove(layer: ILayerInterface?, dx: Float, dy: Float)
        fun onLayerScaleRotate(layer: ILayerInterface?, rotate: Float, scaleX: Float, scaleY: Float)
        fun onLayerTouchUp()
        fun onLayerDeleted(layer: ILayerInterface?)
        fun onLayerMirror(layer: ILayerInterface?)
        fun onTouchOutSide()
    }

    /** Recognises a tap with two fingers twice in a row. */
    class GestureHelper {
        private var listener: (() -> Unit)? = null
        private var lastTwoFingerTap = 0L
        fun setTwoFingerDoubleClickListener(l: (() -> Unit)?) { listener = l }
        internal fun onTwoFingerTap(time: Long) {
            if (time - lastTwoFingerTap < DOUBLE_TAP_MS) {
                lastTwoFingerTap = 0L
                listener?.invoke()
            } else {
                lastTwoFingerTap = time
            }
        }
    }

    val gestureHelper: GestureHelper? = GestureHelper()
    private var cameraLive: LSOCameraLive? = null
    private val layers = mutableListOf<ILayerInterface>()
    private var selected: ILayerInterface? = null
    private var touchEnable = true
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }
    private var doubleClickListener: OnDoubleClickListener? = null
    private var clickListener: OnLayerClickListener? = null
    private var interceptListener: OnInterceptTouchListener? = null
    private var slideListener: OnSlideListener? = null
    private var layerTouchListener: OnLayerTouchListener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touched: ILayerInterface? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false
    private var multiTouch = false
    private var lastSpan = 0f
    private var lastAngle = 0f
    private var lastTapTime = 0L

    fun setDoubleClickListener(l: OnDoubleClickListener?) { doubleClickListener = l }
    fun setClickListener(l: OnLayerClickListener?) { clickListener = l }
    fun setInterceptTouchListener(l: OnInterceptTouchListener?) { interceptListener = l }
    fun setSlideListener(l: OnSlideListener?) { slideListener = l }
    fun setOnLayerTouchListener(l: OnLayerTouchListener?) { layerTouchListener = l }
    fun setTouchEnable(enable: Boolean) { touchEnable = enable }
    fun setBorderColor(color: Int) { borderPaint.color = color; invalidate() }

    /** The view whose layers this view moves; the camera layer is taken when it exists. */
    fun bindLayerView(view: LSOCameraLive, selectCamera: Boolean) {
        cameraLive = view
        view.cameraLayer?.let { bindLayer(view, it) }
        if (selectCamera) selected = view.cameraLayer
        refresh()
    }

    fun bindLayer(view: LSOCameraLive, layer: LSOCamLayer?) {
        cameraLive = view
        if (layer != null && layer !in layers) layers.add(layer)
    }

    fun selectLayer(layer: ILayerInterface?) {
        if (layer != null && layer !in layers) layers.add(layer)
        selected = layer
        refresh()
    }

    fun selectLayer(view: LSOCameraLive, layer: ILayerInterface?) {
        cameraLive = view
        selectLayer(layer)
    }

    fun clearSelection() {
        selected = null
        refresh()
    }

    fun refresh() = postInvalidate()

    private fun usable(layer: ILayerInterface): Boolean {
        val l = layer as? LSOCamLayer ?: return true
        if (l.isRemovedFromComp) return false
        // The camera layer stands for the camera as long as it exists, even after a rebind.
        if (l.isCameraLayer && l != cameraLive?.cameraLayer) return false
        return l.visibility == VISIBLE
    }

    private fun contains(layer: ILayerInterface, x: Float, y: Float): Boolean {
        val r = layer.currentRectInView
        return x >= r.x && x <= r.x + r.width && y >= r.y && y <= r.y + r.height
    }

    /** The topmost usable layer under the point; the selected one wins. */
    private fun hit(x: Float, y: Float): ILayerInterface? {
        layers.removeAll { (it as? LSOCamLayer)?.isRemovedFromComp == true }
        selected?.let { if (usable(it) && contains(it, x, y)) return it }
        val candidate = layers.lastOrNull { usable(it) && contains(it, x, y) } ?: return null
        return if (interceptListener?.onInterceptTouch(candidate) != false) candidate else null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y
                moved = false
                multiTouch = false
                touched = hit(event.x, event.y)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                multiTouch = true
                if (event.pointerCount == 2) {
                    lastSpan = span(event)
                    lastAngle = angle(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val layer = touched
                // With two fingers down, a change of their span starts the gesture too (a pinch that
                // holds the first finger still).
                if (!moved && (hypot(event.x - downX, event.y - downY) > touchSlop ||
                            event.pointerCount >= 2 && abs(span(event) - lastSpan) > touchSlop)) {
                    moved = true
                    if (layer != null) {
                        selected = layer
                        layerTouchListener?.onLayerSelected(layer)
                    }
                }
                if (layer != null && moved) {
                    if (event.pointerCount >= 2) {
                        scaleRotate(layer, event)
                    } else if (!multiTouch) {
                        val dx = event.x - lastX
                        val dy = event.y - lastY
                        val c = layer.centerPositionInView
                        layer.setCenterPositionInView(c.x + dx, c.y + dy)
                        layerTouchListener?.onLayerMove(layer, dx, dy)
                    }
                    invalidate()
                }
                lastX = event.x; lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                if (event.pointerCount == 2 && !moved) gestureHelper?.onTwoFingerTap(event.eventTime)
            }
            MotionEvent.ACTION_UP -> {
                val layer = touched
                if (moved) {
                    if (layer != null) {
                        layerTouchListener?.onLayerTouchUp()
                    } else if (!multiTouch) {
                        slide(event.x - downX, event.y - downY)
                    }
                } else if (!multiTouch) {
                    tap(layer, event.eventTime)
                }
                touched = null
            }
            MotionEvent.ACTION_CANCEL -> touched = null
        }
        return true
    }

    private fun tap(layer: ILayerInterface?, time: Long) {
        if (layer == null) {
            selected = null
            layerTouchListener?.onTouchOutSide()
            invalidate()
        } else {
            selected = layer
            invalidate()
        }
        clickListener?.onLayerClick(layer)
        if (time - lastTapTime < DOUBLE_TAP_MS) {
            lastTapTime = 0L
            doubleClickListener?.onDoubleClick()
        } else {
            lastTapTime = time
        }
    }

    private fun slide(dx: Float, dy: Float) {
        val min = touchSlop * 4
        if (abs(dx) > abs(dy) && abs(dx) > min) slideListener?.onHorizontalSlide(dx > 0)
        else if (abs(dy) > abs(dx) && abs(dy) > min) slideListener?.onVerticalSlide(dy < 0)
    }

    private fun scaleRotate(layer: ILayerInterface, event: MotionEvent) {
        val span = span(event)
        val angle = angle(event)
        if (lastSpan > 0f && span > 0f) {
            val factor = span / lastSpan
            layer.setScaledValue(layer.scaleWidth * factor, layer.scaleHeight * factor)
            layer.rotation = layer.rotation + (angle - lastAngle)
            layerTouchListener?.onLayerScaleRotate(layer, layer.rotation, factor, factor)
        }
        lastSpan = span
        lastAngle = angle
    }

    private fun span(e: MotionEvent) = hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1))

    private fun angle(e: MotionEvent) =
        Math.toDegrees(atan2((e.getY(1) - e.getY(0)).toDouble(), (e.getX(1) - e.getX(0)).toDouble())).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = selected ?: return
        if (!usable(layer)) return
        val r = layer.currentRectInView
        canvas.save()
        canvas.rotate(layer.rotation, r.x + r.width / 2, r.y + r.height / 2)
        canvas.drawRoundRect(RectF(r.x, r.y, r.x + r.width, r.y + r.height), 8f, 8f, borderPaint)
        canvas.restore()
    }

    companion object {
        private const val DOUBLE_TAP_MS = 300L

        /** Corner radius of the small camera window's mask (1080 px wide). */
        @JvmStatic
        fun getCornerRadius(): Float = 60f
    }
}
