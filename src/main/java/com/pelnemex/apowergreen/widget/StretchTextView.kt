package com.pelnemex.apowergreen.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line label that shrinks its text size (down to [MIN_TEXT_SP]) until the text fits its width,
 * so long translations stay whole in fixed-size buttons.
 */
class StretchTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private val maxTextSizePx = textSize

    init {
        maxLines = 1
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        fitText(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec))
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun fitText(width: Int, mode: Int) {
        val available = width - compoundPaddingLeft - compoundPaddingRight
        if (mode == MeasureSpec.UNSPECIFIED || available <= 0) return
        val minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SP, resources.displayMetrics)
        var size = maxTextSizePx
        paint.textSize = size
        while (size > minPx && paint.measureText(text.toString()) > available) {
            size -= 1f
            paint.textSize = size
        }
        if (size != textSize) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private companion object {
        const val MIN_TEXT_SP = 8f
    }
}
