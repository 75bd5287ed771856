/*
 * Draws an editing overlay for a list of items, each placed by its view's viewRect after shifting
 * by this view's global visible position. Every item gets a filled background and a dashed
 * outline. The focused item instead gets a solid outline and a round handle at its bottom-right
 * corner, and each item can also show a numbered badge. Touches go first to three helpers
 * (two-finger scale, move, corner-drag scale), whose listeners change the focused item's config,
 * reapply it to its view and redraw. A touch that ends near where it began counts as a click,
 * which changes focus or acts on the focused item. onDraw fills focusRect and onTouchEvent passes
 * it to scaleHelper, so the handle's touch area follows the last draw.
 */
package com.pelnemex.library_mat_edit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.textedit.TextEditDialog
import app.view.DoubleFingerScaleHelper
import app.view.DragScaleHelper
import app.view.MoveHelper
import app.view.WXViewConfigHelper
import res.MatColors

import com.pelnemex.common.logger.Logger
import com.pelnemex.library_mat_edit.bean.WXMatConfig
import com.pelnemex.library_mat_edit.bean.WXMatConfigViewBean
import com.blankj.utilcode.util.SizeUtils

import kotlin.math.roundToInt

/**
 * 编辑界面
 */
class WXMatControlView(context: Context, attrs: AttributeSet? = null) : View(context, attrs, 0) {

    //当前焦点
    private var focusBean: WXMatConfigViewBean? = null

    /**
     * Used only to show the text dialog through its supportFragmentManager; while null, clicking a
     * text item opens nothing.
     */
    var activity: AppCompatActivity? = null
    //配置
    var showCorner = false
    /**
     * Items are drawn in list order, so later items paint over earlier ones, and each badge shows
     * the item's position plus one.
     */
    var list = mutableListOf<WXMatConfigViewBean>()

    /**
     * Receives the list index and the bean when the focused item is clicked; returning true skips
     * the built-in handling in handleBeanClick.
     */
    var clickListener:((Int, WXMatConfigViewBean)->Boolean)? = null

    //虚线边框
    var paintRect = Paint().apply {
        color = context.getColor(MatColors.primary)
        // Dashes 20 px long with 20 px gaps, starting 4 px into the pattern.
        pathEffect = DashPathEffect(floatArrayOf(20F, 20F), 4F)
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
        style = Paint.Style.STROKE
    }

    //焦点样式
    var paintFocus = Paint().apply {
        color = context.getColor(MatColors.primary)
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
        style = Paint.Style.STROKE
    }

    //背景填充颜色
    var paintFill = Paint().apply {
        color = context.getColor(MatColors.fill)
        style = Paint.Style.FILL
    }

    //圆点样式
    var paintCorner = Paint().apply {
        color = context.getColor(MatColors.primary)
        style = Paint.Style.FILL
    }

    var paintScaleCorner = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    var paintScaleCornerStroke = Paint().apply {
        style = Paint.Style.STROKE
        // Qualified with the class name because a bare strokeWidth inside apply would resolve to
        // this Paint's own property, not the companion's 2 dp value.
        strokeWidth = WXMatControlView.strokeWidth.toFloat()
        color =  Color.GRAY
    }

    //文字样式
    var paintText = Paint().apply {
        color = Color.WHITE
        // 35 is in pixels, not dp, so the badge text size varies with screen density.
        textSize = 35f
        textAlign = Paint.Align.CENTER
        style = Paint.Style.FILL
    }

    companion object {
        /**
         * Radius of the badge circle; the focus handle uses half of it.
         */
        private val cornerRadius = SizeUtils.dp2px(18f)
        private val strokeWidth = SizeUtils.dp2px(2f)

        /**
         * 保证最小宽度
         */
        fun ensureMinWidth(rect: Rect) {
            // Widens the rect in place, evenly on both sides, e.g. width 85 gives offset 20 and
            // width 125; with integer division, width 84 also gives offset 20, so the result is
            // 124.
            if (rect.width() < 125f) {
                val offset = (125 - rect.width()) / 2
                rect.left -= offset
                rect.right += offset
            }
        }
    }

    //View 在屏幕上的位置
    private val visibleRect = Rect()

    //右下角缩放点区域
    private val focusRect = Rect()

    //双指手势
    private val gestureHelper = DoubleFingerScaleHelper()

    //居中移动、拖拽
    private val rotateHelper = MoveHelper()

    //四方向拖拽 缩放
    private val scaleHelper = DragScaleHelper()

    //按下时的坐标
    private var downX = 0f
    private var downY = 0f

    init {
        initHelperCallbacks()
    }

    private fun initHelperCallbacks() {
        gestureHelper.setScaleListener { scale: Float, focusPoint: PointF ->
            focusBean?.let {
                WXViewConfigHelper.scaleAroundCenter(it.config, scale, focusPoint)
                // Any geometric change turns needAutoChangeLine off; only confirming a text edit
                // turns it back on.
                it.config.needAutoChangeLine = false
                it.view.applyConfig(it.config)
                invalidate()
            }
        }
        rotateHelper.setMoveListener { dx: Float, dy: Float ->
            focusBean?.let {
                WXViewConfigHelper.offsetPosition(it.config, dx, dy)
                it.config.needAutoChangeLine = false
                it.view.applyConfig(it.config)
                invalidate()
            }
        }
        scaleHelper.setScaleListener { scale: Float ->
            focusBean?.let {
                // A corner drag scales around the item's own center, whereas the two-finger
                // gesture scales around the point between the fingers.
                WXViewConfigHelper.scaleAroundCenter(it.config, scale, PointF(it.view.viewRect.exactCenterX(), it.view.viewRect.exactCenterY()))
                it.config.needAutoChangeLine = false
                it.view.applyConfig(it.config)
                invalidate()
            }
        }
        scaleHelper.setDragStartListener {
            // Passes the value reported at drag start on as the move helper's lock state.
            rotateHelper.setLocked(it)
        }
    }

    fun addConfigView(matConfig: WXMatConfigViewBean) {
        list.add(matConfig)

        // The redraw is posted to the main looper 50 ms later, so it runs on the main thread
        // whatever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed({ invalidate() }, 50)
    }

    fun updateConfig(config: WXMatConfig) {
        // Keeps the index of the last item whose config equals the given one; if none matches, the
        // method returns and nothing changes.
        var index = -1
        list.forEach {
            if (config == it.config) {
                index = list.indexOf(it)
            }
        }
        if (index == -1) {
            return
        }
        list[index].config = config
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        Logger.i("WXMatControlView", "onDraw")

        canvas?.save()

        this.getGlobalVisibleRect(visibleRect)
        list.forEach {
            var index = list.indexOf(it)
            Logger.d("WXMatControlView", "$index, ${it.config.text}")

            val rect = it.view.viewRect
            // Turns global coordinates into this view's own, e.g. a global top of 500 with the
            // view's visible top at 200 gives 300.
            rect.offset(-visibleRect.left, -visibleRect.top)

            //保证最小宽度
            ensureMinWidth(rect)

            //填充背景
            canvas?.drawRect(rect, paintFill)

            //虚线边框
            if (it == focusBean) {
                canvas?.drawRect(rect, paintFocus)

                // Square of side cornerRadius centered on the bottom-right corner; onTouchEvent
                // hands it to scaleHelper as the handle's touch area.
                focusRect.right = rect.right + cornerRadius / 2
                focusRect.left = rect.right - cornerRadius / 2
                focusRect.bottom = rect.bottom + cornerRadius / 2
                focusRect.top = rect.bottom - cornerRadius / 2

                canvas?.drawCircle(rect.right.toFloat(), rect.bottom.toFloat(), (cornerRadius / 2).toFloat(), paintScaleCorner)
                canvas?.drawCircle(rect.right.toFloat(), rect.bottom.toFloat(), (cornerRadius / 2).toFloat(), paintScaleCornerStroke)
            } else {
                canvas?.drawRect(rect, paintRect)
            }

            //左上角编号
            if (showCorner) {
                canvas?.drawCircle(rect.left.toFloat(), rect.top.toFloat(), cornerRadius.toFloat(), paintCorner)

                // The circle spans rect.top - r to rect.top + r; adding (2r - text height) / 2 and
                // then -ascent gives a baseline that centers the text vertically in the circle,
                // and the pre-increment makes the badge number 1-based.
                canvas?.drawText(
                    (++index).toString(),
                    rect.left.toFloat(),
                    rect.top - cornerRadius + (cornerRadius * 2 - (paintText.fontMetrics.descent - paintText.fontMetrics.ascent)) / 2 + -paintText.fontMetrics.ascent,
                    paintText
                )
            }
        }

        canvas?.save()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //双指手势缩放
        gestureHelper.onTouchEvent(event)

        // The helpers get the focused item's rect in this view's coordinates, as the touch is.
        this.getGlobalVisibleRect(visibleRect)
        // Null when nothing has focus; both helpers receive it, along with the event, as the rect
        // in this view's coordinates.
        val focusViewRect = focusBean?.view?.viewRect?.apply { offset(-visibleRect.left, -visibleRect.top) }

        //单指、居中移动
        rotateHelper.onTouchEvent(event, focusViewRect)

        //四方向，拖拽缩放
        scaleHelper.onTouchEvent(event, focusRect, focusViewRect)

        // ACTION_MASK removes the pointer index bits, so actions from a second finger still
        // compare against the plain constants.
        when ((event?.action)?.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                Logger.d("WXMatControlView", "ACTION_DOWN:$downX, $downY")
                // Returning true on down keeps the rest of the gesture's events coming to this
                // view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x
                val upY = event.y
                Logger.d("WXMatControlView", "ACTION_UP:$upX, $upY")
                // Only a short press-and-release counts as a click; a drag that ended far from its
                // start does nothing here.
                if (isNearPoint(downX, downY, upX, upY)) {
                    Logger.d("WXMatControlView", "click")
                    this.getGlobalVisibleRect(visibleRect)

                    //是否点在当前焦点上
                    focusBean?.view?.viewRect?.let {
                        it.offset(-visibleRect.left, -visibleRect.top)
                        if (it.contains(upX.roundToInt(), upY.roundToInt())) {
                            focusBean?.let {
                                handleBeanClick(it)
                                return super.onTouchEvent(event)
                            }
                        }
                    }

                    //是否点在某一个View上
                    var isClickAnyBean = false
                    // Every item under the tap is visited; because the focused item was already
                    // ruled out, each hit takes focus, and the last one in list order keeps it.
                    list.forEach { bean ->
                        bean.view.viewRect.let {
                            it.offset(-visibleRect.left, -visibleRect.top)
                            if (it.contains(upX.roundToInt(), upY.roundToInt())) {
                                isClickAnyBean = true

                                Logger.d("WXMatControlView", "click in ${bean.config.text}")
                                //点到了当前的View
                                when (bean) {
                                    focusBean -> {
                                        handleBeanClick(bean)
                                    }
                                    else -> {
                                        //点到了新的View，使其获得焦点
                                        focusBean = bean
                                        this.invalidate()
                                    }
                                }
                            }
                        }
                    }
                    if (isClickAnyBean) {
                        return super.onTouchEvent(event)
                    }

                    //空白处点击
                    Logger.e("WXMatControlView", "curBean = null")
                    // A tap on blank space removes focus, which hides the handle and solid outline
                    // on the next draw.
                    focusBean = null
                    this.invalidate()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Replaces the items without clearing focusBean.
     */
    fun setConfigList(dataList: List<WXMatConfigViewBean>) {
        list.clear()
        list.addAll(dataList)
        invalidate()
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    private fun handleBeanClick(viewBean: WXMatConfigViewBean) {
        // The index is -1 when the bean is not in the list.
        val index = list.indexOf(viewBean)
        val consumed = clickListener?.invoke(index, viewBean) ?: false
        if (consumed) {
            return
        }

        // Only the "text" type has a built-in action: a dialog prefilled from getEditText that, on
        // confirm, stores the text, enables automatic line changes and reapplies the config.
        when (viewBean.config.type) {
            "text" -> {
                val dialog = TextEditDialog()
                dialog.setText(WXViewConfigHelper.getEditText(viewBean.config.text))
                dialog.setOnSureListener { text ->
                    viewBean.config.text = text
                    viewBean.config.needAutoChangeLine = true
                    viewBean.view.applyConfig(viewBean.config)
                    invalidate()
                }
                activity?.supportFragmentManager?.let {
                    dialog.show(it, "dialog")
                }
            }
        }

        invalidate()
    }

    //判断是否点中
    private fun isNearPoint(x1: Float, y1: Float, x2: Float, y2: Float): Boolean {
        // Straight-line distance in pixels, e.g. down (0,0) and up (6,8) gives exactly 10, which
        // is not below the threshold, so that is not a click.
        val distance = Math.sqrt(Math.pow((x1 - x2).toDouble(), 2.0) + Math.pow((y1 - y2).toDouble(), 2.0))
        val threshold = 10f
        return distance < threshold
    }

}
