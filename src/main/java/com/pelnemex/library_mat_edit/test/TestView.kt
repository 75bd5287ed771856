/*
 * Draws a fixed string twice at the same baseline: first as a 12px stroke that carries a
 * three-color linear gradient, then as a solid blue fill on top. The gradient is built once,
 * during the first measure pass, over the text bounds measured at setup.
 */
package com.pelnemex.library_mat_edit.test

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.View
import app.view.WXViewConfigHelper
import kotlin.math.abs

class TestView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    val TAG = "TestView"

    val text: String = "自然堂"

    val paint = Paint()
    val paintFill = Paint()

    /**
     * Holds the text bounds from getTextBounds in init. applyGradient uses their width and height
     * as the gradient area, not the view size.
     */
    val rect = Rect()

    init {
        paint.style = Paint.Style.STROKE
        paint.textSize = 80f
        paint.strokeWidth = 12f
        paint.typeface = Typeface.createFromFile("/storage/emulated/0/Android/data/com.kat.auto/files/PangMenZhengDao.ttf")

        paintFill.style = Paint.Style.FILL
        paintFill.textSize = 80f
        paintFill.color = Color.BLUE
        paintFill.getTextBounds(text, 0, text.length, rect)
        paintFill.typeface = Typeface.createFromFile("/storage/emulated/0/Android/data/com.kat.auto/files/PangMenZhengDao.ttf")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is drawn first. The fill drawn after it at the same spot covers the inner
        // half of the stroke, leaving about a 6px outline outside the glyphs.
        canvas?.drawText(text, 0f, 100f, paint)
        canvas?.drawText(text, 0f, 100f, paintFill)

        canvas?.save()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        applyGradient(paint, listOf(
            Color.parseColor("#B576BD"),
            Color.parseColor("#E69DFF"),
            Color.parseColor("#977FF4")
        ), 90f)
    }

    /**
     * 设置渐变色
     */
    private fun applyGradient(paint: Paint, gradientColor: List<Int>, angle: Float) {
        // Because of the shader null check, this runs only once, and later measure passes keep the
        // first gradient. It also needs a measured view and at least two colors.
        if (paint.shader == null && measuredWidth > 0 && gradientColor.size > 1) {
            val start = FloatArray(2)
            val end = FloatArray(2)

            // computeGradientPoints fills start and end from the text width, height and angle.
            WXViewConfigHelper.computeGradientPoints(start, end, abs(rect.right - rect.left).toFloat(), abs(rect.bottom - rect.top).toFloat(), angle)
            Log.d(TAG, "(${start[0]},${start[1]})," + "(${end[0]},${end[1]})")

            // With CLAMP, three colors at stops 0, 0.3 and 0.7 leave the last 30% of the span in
            // the third color. With two colors, the first 30% stays the first color. Any other
            // count sets no shader.
            if (gradientColor.size == 3) {
                paint.shader = LinearGradient(start[0], start[1], end[0], end[1], gradientColor.toIntArray(),
                    floatArrayOf(0f, 0.3f, 0.7f), Shader.TileMode.CLAMP)
            } else if (gradientColor.size == 2) {
                paint.shader = LinearGradient(start[0], start[1], end[0], end[1], gradientColor.toIntArray(),
                    floatArrayOf(0.3f, 0.7f), Shader.TileMode.CLAMP)
            }
        }
    }
}
