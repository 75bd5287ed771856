/*
 * Renders a multi-line text layer from a WXMatConfig, with up to three shadow layers, up to three
 * outline strokes and a solid or gradient fill. setConfig copies the config into fields and calls
 * configurePaints, which builds every Paint, may rewrap config.text, measures the width and
 * computes the line heights. That order matters, because measuring and gradients read the paints'
 * size, typeface and text. onMeasure and onLayout size the view to textWidth by sumHeight, and
 * onLayout recomputes those values first. onDraw walks the lines and paints each one in layers:
 * shadows from the third to the first, then strokes in the same order, then the fill, so the fill
 * ends on top.
 */
package com.pelnemex.library_mat_edit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import app.view.WXViewConfigHelper
import com.pelnemex.common.logger.Logger
import com.pelnemex.library_mat_edit.bean.WXMatConfig
import com.pelnemex.library_mat_edit.bean.WXMatShadowConfig
import com.pelnemex.library_mat_edit.bean.WXMatStrokeConfig
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.absoluteValue

/**
 * The paint and size fields are filled by setConfig through configurePaints. Before that call the
 * paints keep their defaults and config is null, so drawLines falls back to empty text.
 */
class WXMatTextView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IWXMatView(context, attrs) {
    companion object {
        private const val TAG = "WXMatTextView"
    }

    private var textY: Float = 0f // 记录当前绘制的 Y 坐标
    private var lineHeight: Float = 0f //配置的行距
    private var realLineHeight: Float = 0f //实际画的行距
    private var sumHeight: Float = 0f //所有行距的总和
    private var textWidth: Float = 0f //最大宽度
    private var defaultTextWidth: Float = 0f //默认文案最大宽度
    private var minHeight: Float = 0.0f //默认文本高度
    /**
     * Passed to Paint.letterSpacing on every paint, which is in em units, so 0.1 at a 40px font
     * adds about 4px per character.
     */
    private var letterSpace: Float = 0.0f
    /**
     * Largest shadowOffsetY seen across shadow configs. It starts at 0 and is only ever raised, so
     * negative offsets never lower it, and updateLineHeights adds it to each line.
     */
    private var maxShadowOffsetY: Float = 0f
    private var config: WXMatConfig? = null
    /**
     * Fill colours: one entry gives a flat colour, and two or three give a gradient in
     * applyGradient.
     */
    private var colors: List<Int>? = null
    /**
     * Only indices 0 to 2 reach a paint. Index 0 is drawn last, so it sits above the other
     * strokes.
     */
    private var strokeList: List<WXMatStrokeConfig>? = null
    private var shadowList: List<WXMatShadowConfig>? = null
    private var maxWidth: Float = 0f
    private var maxHeight: Float = 0f
    private var deleteLine: Boolean = false
    private var underLine: Boolean = false
    /**
     * italic becomes a -0.25 textSkewX on all seven paints, not an italic typeface.
     */
    private var italic: Boolean = false
    private var gradientDegree: Float = 0f
    /**
     * The x passed to drawText. With Paint.Align it is the line's centre, left edge or right edge,
     * depending on textAlign.
     */
    private var centerX: Float = 0f
    /**
     * The seven paints share font size, typeface, alignment and letter spacing, and
     * configurePaints keeps these in step so every layer lines up with the fill.
     */
    private val strokePaintFirst = Paint()  // 第一层描边画笔
    private val strokePaintSecond = Paint()  // 第二层描边画笔（默认白色）
    private val strokePaintThird = Paint()  // 第三层描边画笔
    private val fillPaint = Paint()  // 填充画笔
    private val shadowPaintFirst = Paint()  // 第一层阴影画笔
    private val shadowPaintSecond = Paint()  // 第二层阴影画笔
    private val shadowPaintThird = Paint()  // 第三层阴影画笔
    private var typeface: Typeface = Typeface.DEFAULT
    private var fontSize: Float = 12f // Default font size
    /**
     * Scratch Rect reused by applyGradient for the text bounds.
     */
    private val textBounds = Rect()
    /**
     * The field default is CENTER, but setConfig falls back to LEFT when the config gives no
     * alignment.
     */
    private var textAlign: Paint.Align = Paint.Align.CENTER

    /**
     * Draws one line at (centerX, textY) as stacked text passes. Each later call paints over the
     * earlier ones, so the first shadow and the first stroke end up above the deeper layers of
     * their kind.
     */
    private fun drawTextLine(canvas: Canvas?, text: String) {
        // Removes any CR or LF still left in the line, so "ab\r" is drawn as "ab".
        val subText = text.replace("([\n\r])".toRegex(), "")
        Logger.d(TAG, "drawText:subText:$subText centerX:$centerX")
        // 绘制每一行时，按顺序绘制阴影
        // 绘制第3层阴影（先画底部阴影）
        if ((shadowList?.size?:0) > 2) {
            // Only a radius of exactly 0 takes the offset path, where the shadow paint draws a
            // hard copy shifted by the configured offsets: offset (3, 4) at baseline (10, 20)
            // draws at (13, 24). Any other radius, null included, draws at the line's own spot and
            // relies on whatever shadow layer configurePaints set.
            if (shadowList?.get(2)?.shadowRadius == 0f) {
                canvas?.drawText(
                    subText,
                    centerX + (shadowList?.get(2)?.shadowOffsetX?:0f),
                    textY + (shadowList?.get(2)?.shadowOffsetY?:0f),
                    shadowPaintThird
                )
            } else {
                canvas?.drawText(subText, centerX, textY, shadowPaintThird)
            }
        }
        // 绘制第2层阴影（中间阴影）
        if ((shadowList?.size?:0) > 1) {
            if (shadowList?.get(1)?.shadowRadius == 0f) {
                canvas?.drawText(
                    subText,
                    centerX + (shadowList?.get(1)?.shadowOffsetX?:0f),
                    textY + (shadowList?.get(1)?.shadowOffsetY?:0f),
                    shadowPaintSecond
                )
            } else {
                canvas?.drawText(subText, centerX, textY, shadowPaintSecond)
            }
        }
        // 绘制第1层阴影（最上面阴影）
        if ((shadowList?.size?:0) > 0) {
            if (shadowList?.get(0)?.shadowRadius == 0f) {
                canvas?.drawText(
                    subText,
                    centerX + (shadowList?.get(0)?.shadowOffsetX?:0f),
                    textY + (shadowList?.get(0)?.shadowOffsetY?:0f),
                    shadowPaintFirst
                )
            } else {
                canvas?.drawText(subText, centerX, textY, shadowPaintFirst)
            }
        }
        // 绘制描边，并根据描边存在情况使用对应的描边画笔
        if ((strokeList?.size ?: 0) > 2 && (strokeList?.get(2)?.strokeWidth ?: 0f) > 0f) {
            // A stroke pass runs only when its config exists and has a positive width, because a
            // width of 0 with Paint.Style.STROKE would still draw a hairline outline.
            canvas?.drawText(subText, centerX, textY, strokePaintThird)
        }
        // 绘制描边
        if ((strokeList?.size?:0) > 1 && (strokeList?.get(1)?.strokeWidth ?: 0f) > 0f) {
            canvas?.drawText(subText, centerX, textY, strokePaintSecond)
        }
        if ((strokeList?.size?:0) > 0 && (strokeList?.get(0)?.strokeWidth ?: 0f) > 0f) {
            canvas?.drawText(subText, centerX, textY, strokePaintFirst)
        }

        // 绘制填充
        canvas?.drawText(subText, centerX, textY, fillPaint)

    }

    /**
     * Lays the text out from the top of the view, with the first baseline at the font's ascent
     * height so glyph tops touch y = 0. With an ascent of -20 and a 4dp gap of g, the baselines
     * fall at 20, 40 + g and 60 + 2g.
     */
    private fun drawLines(canvas: Canvas?) {
        // 获取文本的基线位置
        Logger.d(TAG, "ascent:" + fillPaint.fontMetrics.ascent)
        // fontMetrics.ascent is negative above the baseline, so negating it gives a positive
        // distance.
        val offset = -fillPaint.fontMetrics.ascent

        // 将文本根据换行符分割成多个部分
        Logger.d(
            TAG, "text:" + config?.text + ",maxHeight:" + maxHeight +
                    ", descent:" + fillPaint.fontMetrics.descent
        )
        // The text is split by the helper, so config.text already carries any wrapping applied in
        // configurePaints.
        val split = WXViewConfigHelper.splitLines(config?.text ?: "")
        when (textAlign) {
            Paint.Align.CENTER -> {
                // 每次绘制的 Y 坐标，依次递增 offset + 4dp
                split.forEachIndexed { index, text ->
                    if (index == 0) {
                        // This is integer halving, so a measured width of 301 gives centerX = 150.
                        centerX = (measuredWidth / 2).toFloat()
                        textY = offset
                    } else {
                        // Each later line moves down by the ascent height plus SizeUtils.dp2px(4f). The
                        // descent is not included in this step.
                        textY += offset + SizeUtils.dp2px(4f)
                    }
                    drawTextLine(canvas, text)
                }
            }

            Paint.Align.LEFT -> {
                split.forEachIndexed { index, text ->
                    if (index == 0) {
                        // Shifted left by half of the helper's leading-spacing value for the whole
                        // text. The value is computed once and reused for every line.
                        centerX = 0f -
                                (WXViewConfigHelper.getLeadingSpacing(
                                    config?.text ?: "",
                                    fillPaint
                                ) * 0.5f)
                        textY = offset
                    } else {
                        textY += offset + SizeUtils.dp2px(4f)
                    }
                    drawTextLine(canvas, text)
                }
            }

            Paint.Align.RIGHT -> {
                split.forEachIndexed { index, text ->
                    if (index == 0) {
                        // The right edge is pulled in by the full leading-spacing value, unlike
                        // the half used for LEFT.
                        centerX = measuredWidth.toFloat() -
                                WXViewConfigHelper.getLeadingSpacing(
                                    config?.text ?: "",
                                    fillPaint
                                )
                        textY = offset
                    } else {
                        textY += offset + SizeUtils.dp2px(4f)
                    }
                    drawTextLine(canvas, text)
                }
            }

            else -> {}
        }
    }


    /**
     * Computes realLineHeight and sumHeight, which updateMeasuredSize turns into the view height.
     * Each line is counted as descent minus ascent, which is taller than the ascent-only step
     * drawLines uses between baselines.
     */
    private fun updateLineHeights() {
        sumHeight = 0f
        // This local value, not the lineHeight field, feeds the result.
        val lineHeight = fillPaint.fontMetrics.descent - fillPaint.fontMetrics.ascent
        val split = WXViewConfigHelper.splitLines(config?.text ?: "")

        // The SizeUtils.dp2px(4f) gap is added only when there is more than one line. The largest shadow Y
        // offset is reserved on every line. With 25, a gap g and an offset of 3, three lines give
        // sumHeight = 3 * (28 + g).
        realLineHeight = if (split.size > 1) {
            lineHeight + SizeUtils.dp2px(4f) + maxShadowOffsetY
        } else {
            lineHeight + maxShadowOffsetY
        }
        sumHeight = realLineHeight * split.size

        Logger.d(
            TAG,
            "text:" + WXViewConfigHelper.escapeNewlines(config?.text) +
                    " realLineHeight:" + realLineHeight +
                    ", sumHeight:" + sumHeight +
                    ", split:" + split.size +
                    ", minHeight:" + minHeight
        )
        Logger.d(TAG, "rect:" + viewRect)
    }

    /**
     * Rebuilds all paints from the fields set by setConfig, then derives the sizes. The fill paint
     * needs its size, typeface and spacing before wrapping and measuring. Gradients need the final
     * text for their bounds. Line heights come last because they need maxShadowOffsetY from the
     * shadow loop.
     */
    private fun configurePaints() {
        // Widest width over all stroke configs: widths 2, 6 and 4 give 6. The shadow paints take
        // this width later.
        var strokeWidth: Float = 0f
        strokeList?.let {
            for (strokeConfig in it) {
                if (strokeWidth < strokeConfig.strokeWidth) {
                    strokeWidth = strokeConfig.strokeWidth
                }
                // The paint is picked by the config's position in the list. indexOf returns the
                // first equal element, and positions past 2 are only logged.
                when (strokeList?.indexOf(strokeConfig)) {
                    0 -> {
                        strokePaintFirst.apply {
                            // A missing colour falls back to transparent for the first and third
                            // strokes and to white for the second.
                            color = strokeConfig.strokeColor ?: Color.TRANSPARENT
                            style = Paint.Style.STROKE
                            this.strokeWidth = strokeConfig.strokeWidth
                            textSize = fontSize
                            typeface = this@WXMatTextView.typeface
                            textAlign = this@WXMatTextView.textAlign
                            letterSpacing = letterSpace
                            isAntiAlias = true
                        }
                    }

                    1 -> {
                        strokePaintSecond.apply {
                            color = strokeConfig.strokeColor ?: Color.WHITE
                            style = Paint.Style.STROKE
                            this.strokeWidth = strokeConfig.strokeWidth
                            textSize = fontSize
                            typeface = this@WXMatTextView.typeface
                            textAlign = this@WXMatTextView.textAlign
                            letterSpacing = letterSpace
                            isAntiAlias = true
                        }
                    }

                    2 -> {
                        strokePaintThird.apply {
                            color = strokeConfig.strokeColor ?: Color.TRANSPARENT
                            style = Paint.Style.STROKE
                            this.strokeWidth = strokeConfig.strokeWidth
                            textSize = fontSize
                            typeface = this@WXMatTextView.typeface
                            textAlign = this@WXMatTextView.textAlign
                            letterSpacing = letterSpace
                            isAntiAlias = true
                        }
                    }

                    else -> Logger.e(TAG, "stroke index error:" + strokeList?.indexOf(strokeConfig))
                }
            }
        }

        // 配置填充画笔
        colors?.let {
            // Only a single colour sets the flat fill colour. With two or three colours, the
            // shader from applyGradient paints the fill instead.
            if (colors!!.size == 1) {
                fillPaint.color = colors!![0]
            }
        }
        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textSize = fontSize
            typeface = this@WXMatTextView.typeface
            textAlign = this@WXMatTextView.textAlign
            this.strokeWidth = 0f
            isStrikeThruText = deleteLine // 添加删除线
            isUnderlineText = underLine // 添加下划线
            letterSpacing = letterSpace
        }

        config?.let {
            // The text is wrapped to the width of defaultText plus SizeUtils.dp2px(10f) of slack.
            // config.text is overwritten with the wrapped result.
            if (it.needAutoChangeLine) {
                // maxWidth is replaced by the width of defaultText, overriding the value setConfig
                // copied from the config.
                updateMaxWidth()
                val parentRect = Rect()
                (parent as View?)?.getGlobalVisibleRect(parentRect)
                Logger.d(TAG, "maxWidth:$maxWidth")
                it.text = WXViewConfigHelper.wrapTextToWidth(
                    it.text,
                    fillPaint,
                    maxWidth + SizeUtils.dp2px(10f)
                )
            }
        }
        // The measured width becomes the measured view width and is also stored in
        // config.maxWidth.
        textWidth = WXViewConfigHelper.measureMaxLineWidth(config?.text, fillPaint)
        config?.maxWidth = textWidth
        // When the shown text equals defaultText, its width here and its height below are kept as
        // the default size.
        if (config?.text == config?.defaultText) {
            defaultTextWidth = textWidth
        }
        shadowList?.let {
            for (shadowConfig in it) {
                if (maxShadowOffsetY < shadowConfig.shadowOffsetY) {
                    maxShadowOffsetY = shadowConfig.shadowOffsetY
                }
                // Runs once per shadow config, so it is applied only when shadowList has at least
                // one entry.
                setLayerType(LAYER_TYPE_SOFTWARE, null)  // 禁用硬件加速
                when (shadowList?.indexOf(shadowConfig)) {
                    0 -> {
                        shadowPaintFirst.apply {
                            color = shadowConfig.shadowColor ?: Color.TRANSPARENT
                            style = Paint.Style.FILL_AND_STROKE
                            typeface = this@WXMatTextView.typeface
                            textSize = fontSize
                            textAlign = this@WXMatTextView.textAlign
                            letterSpacing = letterSpace
                            // Uses the widest stroke width found above, so with FILL_AND_STROKE
                            // the shadow glyphs are as thick as the thickest outline.
                            this.strokeWidth = strokeWidth
                            // The shadow layer is set only for a positive radius and cleared otherwise.
                            // A radius of 0 is handled by the manual offset in drawTextLine.
                            if ((shadowConfig.shadowRadius ?: 0f) > 0f) {
                                setShadowLayer(
                                    shadowConfig.shadowRadius ?: 0f,
                                    shadowConfig.shadowOffsetX,
                                    shadowConfig.shadowOffsetY,
                                    shadowConfig.shadowColor ?: Color.TRANSPARENT
                                )
                            } else {
                                clearShadowLayer()
                            }
                        }
                    }

                    1 -> {
                        shadowPaintSecond.apply {
                            color = shadowConfig.shadowColor ?: Color.TRANSPARENT
                            style = Paint.Style.FILL_AND_STROKE
                            typeface = this@WXMatTextView.typeface
                            textSize = fontSize
                            textAlign = this@WXMatTextView.textAlign
                            letterSpacing = letterSpace
                            this.strokeWidth = strokeWidth
                            if ((shadowConfig.shadowRadius ?: 0f) > 0f) {
                                setShadowLayer(
                                    shadowConfig.shadowRadius ?: 0f,
                                    shadowConfig.shadowOffsetX,
                                    shadowConfig.shadowOffsetY,
                                    shadowConfig.shadowColor ?: Color.TRANSPARENT
                                )
                            } else {
                                clearShadowLayer()
                            }
                        }
                    }

                    2 -> {
                        shadowPaintThird.apply {
                            color = shadowConfig.shadowColor ?: Color.TRANSPARENT
                            style = Paint.Style.FILL_AND_STROKE
                            typeface = this@WXMatTextView.typeface
                            textSize = fontSize
                            textAlign = this@WXMatTextView.textAlign
                            letterSpacing = letterSpace
                            this.strokeWidth = strokeWidth
                            if ((shadowConfig.shadowRadius ?: 0f) > 0f) {
                                setShadowLayer(
                                    shadowConfig.shadowRadius ?: 0f,
                                    shadowConfig.shadowOffsetX,
                                    shadowConfig.shadowOffsetY,
                                    shadowConfig.shadowColor ?: Color.TRANSPARENT
                                )
                            } else {
                                clearShadowLayer()
                            }
                        }
                    }

                    else -> Logger.e(TAG, "shadow index error:" + shadowList?.indexOf(shadowConfig))
                }
            }
        }

        // The skew applies to the fill, stroke and shadow paints alike, so outlines follow the
        // glyphs. A negative value slants the glyph tops to the right.
        for (paint in listOf(fillPaint, strokePaintFirst, strokePaintSecond, strokePaintThird,
                shadowPaintFirst, shadowPaintSecond, shadowPaintThird)) {
            paint.textSkewX = if (italic) -0.25f else 0f // 设置文本的倾斜角度
        }
        // Gradients run after the skew and sizes are set, since applyGradient measures the text
        // bounds with each paint's current settings.
        updateGradients()
        // Runs after the shadow loop has raised maxShadowOffsetY, which each line height includes.
        updateLineHeights()
        if (config?.text == config?.defaultText) {
            // minHeight records the total height of the default text.
            minHeight = sumHeight
        }
    }

    /**
     * Sets a LinearGradient shader for two or three colours over the bounds of the full text, at
     * the given angle in degrees. With one colour or none, the shader stays cleared. With four or
     * more, no branch matches and it also stays cleared.
     */
    private fun applyGradient(paint: Paint, colorList: List<Int>, degree: Float) {
        // The previous shader is dropped first, so a new gradient or a single colour replaces it.
        paint.shader = null
        if (colorList.size > 1) {
            // computeGradientPoints fills both arrays. LinearGradient takes x0, y0, x1, y1, so x
            // holds the start point and y holds the end point.
            var x = FloatArray(2)
            var y = FloatArray(2)
            // The bounds are taken from the whole config.text, not from a single line.
            paint.getTextBounds(config?.text ?: "", 0, (config?.text ?: "").length, textBounds)
            val w = (textBounds.right - textBounds.left).absoluteValue.toFloat()
            val h = (textBounds.bottom - textBounds.top).absoluteValue.toFloat()
            WXViewConfigHelper.computeGradientPoints(x, y, w, h, degree)
            Logger.d(TAG, "setGradient:(" + x[0] + "," + x[1] + "),(" + y[0] + "," + y[1] + ")")
            // Three colours sit at 0, 30% and 70% along the start-to-end line, and CLAMP keeps the
            // last colour beyond 70%.
            if (colorList.size == 3) {
                paint.shader = LinearGradient(
                    x[0], x[1], y[0], y[1],
                    colorList.toIntArray(), floatArrayOf(0f, 0.3f, 0.7f), Shader.TileMode.CLAMP
                )
            } else if (colorList.size == 2) {
                // Two colours stop at 30% and 70%. With CLAMP, the first colour fills the first
                // 30%, the second fills the last 30%, and they blend in between.
                paint.shader = LinearGradient(
                    x[0], x[1], y[0], y[1],
                    colorList.toIntArray(), floatArrayOf(0.3f, 0.7f), Shader.TileMode.CLAMP
                )
            }
        }
    }

    /**
     * Measures defaultText with the fill paint. A null defaultText leaves the previous maxWidth in
     * place.
     */
    private fun updateMaxWidth() {
        val text = config?.defaultText
        if (text != null) {
            maxWidth = WXViewConfigHelper.measureMaxLineWidth(text, fillPaint)
            Logger.d(TAG, "setMaxWidth:$text, $maxWidth")
        }
    }

    /**
     * Applies each existing stroke's gradient to its paint. A stroke without a gradient gets an
     * empty list, which clears its shader. The fill uses the colours and degree set in setConfig.
     */
    private fun updateGradients() {
        if ((strokeList?.size ?: 0) > 0) {
            val colorList = strokeList?.get(0)?.gradient?.color ?: mutableListOf()
            applyGradient(strokePaintFirst, colorList, strokeList?.get(0)?.gradient?.gradientDegree ?: 0f)
        }
        if ((strokeList?.size ?: 0) > 1) {
            val colorList = strokeList?.get(1)?.gradient?.color ?: mutableListOf()
            applyGradient(strokePaintSecond, colorList, strokeList?.get(1)?.gradient?.gradientDegree ?: 0f)
        }
        if ((strokeList?.size ?: 0) > 2) {
            val colorList = strokeList?.get(2)?.gradient?.color ?: mutableListOf()
            applyGradient(strokePaintThird, colorList, strokeList?.get(2)?.gradient?.gradientDegree ?: 0f)
        }
        applyGradient(fillPaint, colors ?: mutableListOf(), gradientDegree)
    }


    /**
     * Drawing reads the current fields through drawLines, and no sizes are recomputed here.
     */
    override fun onDraw(canvas: Canvas) {
        drawLines(canvas)
        canvas?.save()
    }

    /**
     * Recomputes maxWidth, textWidth and the line heights from the current paints, then
     * invalidates, requests layout and sets the measured size directly, so the view size follows
     * the current text.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Logger.d(TAG, "onLayout " + config?.text + " changed:" + changed + ", " + left)
        updateMaxWidth()
        textWidth = WXViewConfigHelper.measureMaxLineWidth(config?.text, fillPaint)
        config?.maxWidth = textWidth
        updateLineHeights()
        invalidate()
        requestLayout()
        updateMeasuredSize()
    }


    /**
     * Both sizes are truncated, so a width of 120.8 becomes 120.
     */
    private fun updateMeasuredSize() {
        val desiredWidth = textWidth.toInt()
        val desiredHeight = sumHeight.toInt()
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * The measure specs only reach super. The size is then always replaced by textWidth by
     * sumHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateMeasuredSize()
    }

    /**
     * Entry point for new content. The config object is kept rather than copied, and
     * configurePaints writes text and maxWidth back into it.
     */
    override fun setConfig(configMat: WXMatConfig) {
        Logger.d(TAG, configMat.toString())
        config = configMat
        maxWidth = configMat.maxWidth
        maxHeight = configMat.maxHeight
        textAlign = configMat.textAlign ?: Paint.Align.LEFT
        lineHeight = configMat.lineHeight
        fontSize = configMat.fontSize
        letterSpace = configMat.letterSpace
        typeface = WXViewConfigHelper.getTypeface(configMat)
        // No gradient list, or an empty one, gives a one-colour list of textColor. Otherwise the
        // first gradient's colours are used; if those are null, the fill colour stays unchanged
        // and the shader is cleared.
        colors =
            if (configMat.gradient == null) listOf(configMat.textColor) else if (configMat.gradient!!.isNotEmpty()) configMat.gradient!![0]?.color else listOf(
                configMat.textColor
            )
        // Kotlin's % keeps the sign, so 450 becomes 90 and -30 stays -30.
        gradientDegree = if (configMat.gradient == null || configMat.gradient!!.isEmpty()) 0f else (configMat.gradient!![0]?.gradientDegree
            ?: 0f) % 360
        deleteLine = configMat.deleteLine ?: false
        underLine = configMat.underLine ?: false
        italic = configMat.isItalic
        // Both lists are used as given, and only their first three entries affect drawing.
        strokeList = configMat.strokeList
        shadowList = configMat.shadowList
        configurePaints()
    }
}
