/*
 * An image view that fits a picture to the screen width and lets the user pinch to zoom, drag and
 * tap it. All placement goes through one Matrix. setImageBitmap leads to fitImage, which sets the
 * starting scale and position. onTouch feeds the ScaleGestureDetector, whose onScale callback
 * scales the matrix, and onTouch itself translates the matrix for drags. checkBorder pulls the
 * image back to the screen edges along any axis where it is at least as large as the screen. It
 * runs after fitting, after each scale step and when a gesture ends. getMatrixRectF and getScale
 * read the current matrix for these checks.
 */
package com.pelnemex.apowergreen.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.ScreenUtils

class ScaleImageView : AppCompatImageView, ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    //Matrix对象
    private val matrix = Matrix()

    //缩放的倍数
    private var scaleFactor = 0f

    //缩放手势检测器
    private var mScaleGestureDetector: ScaleGestureDetector? = null

    private val mPaint: Paint // 画笔

    //图片原始宽高
    private var imageWidth = 0
    private var imageHeight = 0

    //位图
    private var bitmap: Bitmap? = null

    //最大缩放值
    private var mMaxScaleValue = 0

    //判断是否移动过用的
    private var mDownX = 0f //第一次手指按下x坐标点
    /**
     * mDownX and mDownY hold the centroid of the touch points at ACTION_DOWN, which is compared
     * with the centroid at ACTION_UP to detect a tap.
     */
    private var mDownY = 0f //第一次手指按下y坐标点

    //点击监听
    var clickListener: (() -> Unit)? = null

    //最大缩放值
    private var MAX_SCALE = 4.0f

    //初始化缩放值
    private var mInitScale = 1.0f

    private val MIN_UNI = 1.0f

    //最小缩放值
    private var mMinScale = MIN_UNI

    //用来存放矩阵的9个值
    private val matrixValues = FloatArray(9)

    /**
     * 上一次触摸的X
     */
    private var e1 = 0.0

    /**
     * 上一次触摸的Y
     */
    private var e2 = 0.0

    /**
     * 是否正在拖动
     */
    private var isMoving = false

    /**
     * 上一次触摸的点数
     */
    private var lastPointCount = 0

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context!!, attributeSet) {
        // The MATRIX scale type makes the view draw through imageMatrix, which the methods here
        // rewrite.
        scaleType = ImageView.ScaleType.MATRIX //缩放属性
        mScaleGestureDetector = ScaleGestureDetector(context, this) //缩放回调
        // The view is its own touch listener, so touches arrive in onTouch.
        this.setOnTouchListener(this)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.isDither = true
    }

    /**
     * 检查边界，图片超出屏幕边界时进行平移修正
     */
    private fun checkBorder() {
        Logger.d("ClipImageView","checkBorder")
        val rect: RectF = this.getMatrixRectF()
        // The bounds are the whole screen in pixels, not this view's size.
        val border = Rect(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        Logger.d("ClipImageView","rect:$rect")
        Logger.d("ClipImageView","border:$border")
        var deltaY = 0f
        var deltaX = 0f

        // An axis is corrected only when the image is at least as tall or as wide as the screen,
        // and then the two branches cannot both fire. Example: height 2000, screen 1920, top at 50
        // gives deltaY -50; the bottom is then at 2000, past the screen bottom.
        if (rect.height() >= border.height()) {
            if (rect.top > border.top) {
                deltaY = -rect.top + border.top
            }
            if (rect.bottom < border.bottom) {
                deltaY = (border.bottom - rect.bottom).toFloat()
            }
        }
        if (rect.width() >= border.width()) {
            if (rect.left > border.left) {
                deltaX = -rect.left + border.left
            }
            if (rect.right < border.right) {
                deltaX = (border.right - rect.right).toFloat()
            }
        }
        Logger.d("ClipImageView","deltaX = $deltaX, deltaY = $deltaY")
        matrix.postTranslate(deltaX, deltaY)
        // Assigning imageMatrix makes the change visible; onScale relies on this assignment to
        // show its zoom.
        imageMatrix = matrix
    }


    private fun fitImageWhenLaidOut() {
        // width is 0 before the first layout, so fitting is deferred by posting it to the view's
        // queue.
        if (width != 0) {
            fitImage()
        } else {
            post { fitImage() }
        }
    }


    /**
     * 控件显示在屏幕的高度和自身的高度做对比，如果大于自身则显示在屏幕的中间
     */
    fun fitImage() {
        val drawable = drawable ?: return
        imageWidth = drawable.intrinsicWidth
        imageHeight = drawable.intrinsicHeight
        //将图片缩放至宽度合适
        mInitScale = ScreenUtils.getScreenWidth().toFloat() / imageWidth
        mMinScale = mInitScale

        //设置最大放大倍数
        if (mMaxScaleValue != 0) {
            MAX_SCALE = mMaxScaleValue.toFloat() / imageWidth * 10
        }

        //以初始化缩放比例内容居中显示
        val rectF: RectF = this.getMatrixRectF()
        // setScale replaces any earlier scale and translation, so refitting starts from a fresh
        // matrix.
        matrix.setScale(mInitScale, mInitScale, rectF.centerX(), rectF.centerY())
        imageMatrix = matrix

        //处理上下左右的间距
        val scaledRect: RectF = this.getMatrixRectF()
        // Moves the scaled image's top left to the origin. dy then centres it vertically when it
        // is shorter than the screen height: a screen height of 1920 and image height 1000 add 460.
        val dx = -scaledRect.left //左右间距重新布局
        var dy = -scaledRect.top //上下间距重新布局

        //上下间距重新布局
        if (ScreenUtils.getScreenHeight() > scaledRect.bottom - scaledRect.top) {
            dy += ((ScreenUtils.getScreenHeight() - (scaledRect.bottom - scaledRect.top)) / 2)
        }
        matrix.postTranslate(dx, dy)
        imageMatrix = matrix

        checkBorder()
    }

    /**
     * 根据currentMatrix获得图片放大或缩小后的宽高，以及l,t,r,b
     */
    fun getMatrixRectF(): RectF {
        val matrix = matrix
        val rectF = RectF()
        val d = drawable
        if (d != null) {
            // Maps the drawable's intrinsic bounds through the matrix into view coordinates; with
            // no drawable the rect stays at 0,0,0,0. A 540 by 960 image at scale 2 with no
            // translation maps to 0,0,1080,1920.
            rectF[0f, 0f, d.intrinsicWidth.toFloat()] = d.intrinsicHeight.toFloat()
            matrix.mapRect(rectF)
        }
        return rectF
    }

    /**
     * 获取当前的缩放值
     */
    fun getScale(): Float {
        matrix.getValues(matrixValues)
        // When the matrix is not rotated the skew is 0, so the sum is the horizontal scale.
        val currentScale = (Math.abs(matrixValues[Matrix.MSCALE_X]) + Math.abs(matrixValues[Matrix.MSKEW_X]))
        Logger.e("currentScale: ", "$currentScale ")
        return currentScale
    }

    /**
     * 缩放的时候的回调
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        var scale = 0f
        scale = getScale()
        scaleFactor = detector!!.scaleFactor
        if (drawable == null) return true
        Logger.e("onScale", "scale: $scale" + "mInitScale:" + mInitScale + "mMinScale:" + mMinScale + "  scaleFactor:" + scaleFactor)
        // Zooming in happens only below MAX_SCALE and zooming out only at or above mMinScale,
        // around the pinch focus. The bounds test the scale before this step is applied, so one
        // step can end past them: 3.9 times 1.1 gives 4.29.
        if (scale < MAX_SCALE && scaleFactor > 1.0f || scale >= mMinScale && scaleFactor < 1.0f) {
            matrix!!.postScale(scaleFactor, scaleFactor, detector!!.getFocusX(), detector!!.getFocusY())
            checkBorder()
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    /**
     * 手指触摸的时候的回调
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector sees every event first; returning true at the end keeps this view receiving
        // the rest of the gesture.
        mScaleGestureDetector!!.onTouchEvent(event)

        var x = 0f
        var y = 0f

        // 拿到触摸点的个数
        val pointerCount = event.pointerCount
        // The average of all pointers is used, so moving with two fingers also drags the image.
        for (i in 0 until pointerCount) {
            x += event.getX(i)
            y += event.getY(i)
        }
        x /= pointerCount
        y /= pointerCount

        // 每当触摸点发生变化时，重置e1, e2
        if (pointerCount != lastPointCount) {
            // Adding or lifting a finger moves the centroid abruptly, so the anchor is reset and
            // that jump is not applied as a drag.
            isMoving = false
            e1 = x.toDouble()
            e2 = y.toDouble()
        }
        lastPointCount = pointerCount
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = x
                mDownY = y
            }
            MotionEvent.ACTION_MOVE -> {
                var dx = (x - e1).toFloat()
                var dy = (y - e2).toFloat()
                // Once the slop is crossed, dragging stays on until the pointer count changes. The
                // anchor advances on every move event, so the slop test compares consecutive
                // events rather than the distance from the press.
                if (!isMoving) isMoving = isMoving(dx, dy)
                if (isMoving) {
                    if (drawable != null) {
                        // No border check happens during the drag; checkBorder corrects the
                        // position on release or cancel.
                        matrix.postTranslate(dx, dy)
                        imageMatrix = matrix
                    }
                }
                e1 = x.toDouble()
                e2 = y.toDouble()
            }
            MotionEvent.ACTION_UP -> {
                val upX = x
                val upY = y
                // A tap is a release within 10 pixels of the press on both axes, whatever movement
                // happened in between.
                if (Math.abs(mDownX - upX) < 10.0f && Math.abs(mDownY - upY) < 10.0f) {
                    clickListener?.invoke()
                }
                checkBorder()
                // Zero makes the next press set a fresh anchor.
                lastPointCount = 0
            }
            MotionEvent.ACTION_CANCEL -> {
                checkBorder()
                lastPointCount = 0
            }
            else -> {
            }
        }
        return true
    }


    /**
     * 设置图片bitmap
     */
    override fun setImageBitmap(bm: Bitmap) {
        bitmap = bm
        super.setImageBitmap(bm)
        try {
            // Errors while fitting are printed and swallowed, and the bitmap stays set.
            fitImageWhenLaidOut()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    /**
     * 是否是拖拽行为
     */
    private fun isMoving(dx: Float, dy: Float): Boolean {
        // The distance is compared with the platform touch slop, which is already scaled for
        // screen density.
        return Math.sqrt((dx * dx + dy * dy).toDouble()) >= ViewConfiguration.get(context).scaledTouchSlop
    }

    companion object
}
