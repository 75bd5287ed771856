/*
 * Draws a material image scaled to fit a box of maxWidth by maxHeight taken from its config.
 * setConfig stores the box, checks the image through BitmapUtil and, via setImageScale, keeps a
 * copy scaled into the box minus any offsets. onMeasure reports the box as the view's size, and
 * onDraw centres the scaled bitmap in it, shifted by any negative offsets.
 */
package com.pelnemex.library_mat_edit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.pelnemex.common.bitmap.BitmapUtil
import com.pelnemex.common.logger.Logger
import com.pelnemex.library_mat_edit.bean.WXMatConfig
import app.view.StringBitmapUtil
import kotlin.math.abs
import kotlin.math.roundToInt

class WXMatImageView(
    context: Context,
    attrs: AttributeSet? = null
) : IWXMatView(context, attrs) {
    companion object {
        private const val TAG = "WXMatImageView"
    }

    /**
     * Box size from the config; while either side is zero no bitmap is scaled and the view
     * measures 0 on that side.
     */
    private var maxWidth: Float = 0.0f
    private var maxHeight: Float = 0.0f

    private var scaledBitmap: Bitmap? = null

    // 图片往左的偏移量
    private var leftShift: Float = 0.0f
    // 图片往上的偏移量
    private var topShift: Float = 0.0f

    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    /**
     * X and y offsets; their absolute values shrink the scaling box, and negative values become
     * left or top shifts in onDraw.
     */
    private val offsets = FloatArray(2)

    /**
     * Example: box 500x300 with zero offsets scales the bitmap into 500x300.
     */
    private fun setImageScale(bitmap: Bitmap) {
        // 没有设置最大宽高时不处理
        if (maxWidth == 0.0f || maxHeight == 0.0f) {
            return
        }

        Logger.d(TAG, "offsetX:${offsets[0]}, offsetY:${offsets[1]}")

        // 计算缩放后的图片
        scaledBitmap = StringBitmapUtil.scaleBitmap(
            bitmap,
            maxWidth - abs(offsets[0]),
            maxHeight - abs(offsets[1])
        )

        Logger.d(
            TAG,
            "maxHeight:$maxHeight, bitmapHeight:${this.scaledBitmap?.height}, " +
                    "measureHeight:$measuredHeight",
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        Logger.i(TAG, "onDraw")

        // A shift is set only by a negative offset and then keeps its value on later draws.
        if (offsets[0] < 0.0f) {
            leftShift = abs(offsets[0])
        }
        if (offsets[1] < 0.0f) {
            topShift = abs(offsets[1])
        }

        scaledBitmap?.also { btm ->
            canvas?.apply {
                try {
                    // Centres the bitmap in the box; e.g. a 500x250 bitmap in a 500x300 box is
                    // drawn at y = topShift + 25.
                    drawBitmap(
                        btm, leftShift + (maxWidth - btm.width) / 2,
                        topShift + (maxHeight - btm.height) / 2, fillPaint
                    )
                } catch (e: Exception) {
                    Logger.e(TAG, e.message.toString())
                }
            }
        }

        canvas?.save()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger.i(TAG, "onMeasure")
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces whatever super measured, so the box size is used whatever specs the parent
        // passes.
        setMeasuredDimension(
            maxWidth.roundToInt(),
            maxHeight.roundToInt()
        )
    }

    override fun setConfig(configMat: WXMatConfig) {
        Logger.d(TAG, configMat.toString())
        // A null or empty path returns before the box is stored, so the earlier size and bitmap
        // stay.
        if (configMat.img.isNullOrEmpty()) {
            return
        }
        maxWidth = configMat.maxWidth
        maxHeight = configMat.maxHeight

        // Scaling goes ahead only when createBitmap1080P returns non-null, and it uses a separate
        // decodeFile of the same path.
        BitmapUtil.createBitmap1080P(configMat.img, false)?.also {
            val btm = BitmapFactory.decodeFile(configMat.img)
            setImageScale(btm)
        } ?: kotlin.run {
            Logger.e(TAG, "btm == null: ${configMat.img}")
        }
        applyFillStyle()
    }

    private fun applyFillStyle() {
        fillPaint.run {
            style = Paint.Style.FILL
        }
    }
}
