package app.view

import android.graphics.Bitmap
import android.graphics.Matrix
import com.pelnemex.common.logger.Logger
import kotlin.math.min

object StringBitmapUtil {
    private val TAG = "Util"

    /**
     * 全角转半角
     * */
    fun toHalfWidth(input: String): String {
        val c = input.toCharArray()
        for (i in c.indices) {
            // U+FF01 to U+FF5E map to U+0021 to U+007E. For example, full-width 'Ａ' (U+FF21)
            // becomes 'A'. Characters outside this range are unchanged.
            if (c[i] >= '\uFF01' && c[i] < '\uFF5F') {
                Logger.d(TAG, "fullToHalf:${c[i]}")
                c[i] = (c[i].code - 65248).toChar()
            }
        }
        return kotlin.text.String(c)
    }

    /**
     * 缩放图片
     */
    fun scaleBitmap(origin: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val width = origin.width
        val height = origin.height
        // The smaller ratio keeps the result within both bounds. Example: 200x100 into 100x100
        // gives a scale of 0.5 and a size of 100x50.
        val scale = min(newWidth / width, newHeight / height)

        val matrix = Matrix()
        // 按照比例大小缩放，防止拉伸
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
    }

    // 去除其中所有的 "null" 文本，输入为空时返回 "{}"
    fun nullToEmptyJson(raw: String?): String {
        if (raw != null) {
            val replace = raw.replace("null", "", false)
            return replace
        }
        return "{}"
    }

}
