/*
 * Holds string and bitmap helpers: full-width to half-width conversion, aspect-preserving bitmap
 * scaling, and rewriting JSON null values as empty strings.
 */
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
            // Covers U+FF01 to U+FF5E. Subtracting 65248 maps these onto 0x21 to 0x7E, so U+FF01
            // becomes '!'.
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
        // The smaller ratio wins so the result fits inside the box. For example, 200x100 scaled
        // into 100x100 uses 0.5 and gives 100x50.
        val scale = min(newWidth / width, newHeight / height)

        val matrix = Matrix()
        // 按照比例大小缩放，防止拉伸
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
    }

    // 将其中所有键的 null 值替换为空字符串 ""，输入为空时返回 "{}"
    fun nullToEmptyJson(raw: String?): String {
        if (raw != null) {
            val replace = replaceNullLiterals(raw)
            return replace
        }
        // Only a null input gets "{}"; an empty string comes back empty.
        return "{}"
    }

    /**
     * Walks the text once, copying characters and tracking whether it is inside a quoted string.
     * Inside strings, a backslash and the character after it are copied as a pair, so an escaped
     * quote does not end the string.
     */
    private fun replaceNullLiterals(json: String): String {
        val sb = StringBuilder(json.length)
        var inString = false
        var i = 0
        while (i < json.length) {
            val ch = json[i]
            if (inString) {
                sb.append(ch)
                if (ch == '\\' && i + 1 < json.length) {
                    sb.append(json[i + 1])
                    i += 2
                    continue
                }
                if (ch == '"') inString = false
            } else if (ch == '"') {
                inString = true
                sb.append(ch)
            } else if (json.startsWith("null", i) && sb.trimEnd().endsWith(':')) {
                sb.append("\"\"")
                i += 4
                continue
            } else {
                sb.append(ch)
            }
            i++
        }
        return sb.toString()
    }

}
