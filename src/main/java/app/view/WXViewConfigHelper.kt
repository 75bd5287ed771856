/*
 * Reads a JSON layer file into a list of WXMatConfig objects for text or image layers, filling in
 * colors, gradients, strokes, shadows and typefaces; it also measures and wraps text with a Paint,
 * rescales configs, and works out gradient end points. loadMatConfigs is the entry point and calls
 * the private builders for each layer. In wrapped text, '\n' marks a hard break and '\r' marks a
 * soft break that wrapTextToWidth inserts; splitLines cuts on both kinds. The scale field is
 * shared state: scaleAroundCenter multiplies it by a factor, and rescaleConfig divides by it to
 * undo the old scale, so every size change must go through one of these two methods.
 */
package app.view

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import com.pelnemex.common.logger.Logger
import com.pelnemex.library_mat_edit.bean.FontWeight
import com.pelnemex.library_mat_edit.bean.WXMatConfig
import com.pelnemex.library_mat_edit.bean.WXMatGradient
import com.pelnemex.library_mat_edit.bean.WXMatJson
import com.pelnemex.library_mat_edit.bean.WXMatJsonGradient
import com.pelnemex.library_mat_edit.bean.WXMatJsonShadow
import com.pelnemex.library_mat_edit.bean.WXMatJsonStroke
import com.pelnemex.library_mat_edit.bean.WXMatShadowConfig
import com.pelnemex.library_mat_edit.bean.WXMatStrokeConfig
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.Utils
import java.util.Locale
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

object WXViewConfigHelper {

    /**
     * Builds one gradient from a JSON gradient. A null source gives an empty color list and a null
     * degree. Each stop's hex string has '#' added in front, so the JSON stores it without one,
     * and Color.parseColor throws IllegalArgumentException if the value is malformed.
     */
    private fun buildGradient(source: WXMatJsonGradient?, opacity: Int): WXMatGradient {
        val colors = ArrayList<Int>()
        source?.colorStops?.forEach { stop ->
            val base = Color.parseColor("#${stop.color}")
            val stopAlpha = (stop.opacity ?: 100f) / 100f
            colors.add(
                ColorUtils.setAlphaComponent(
                    ColorUtils.setAlphaComponent(ColorUtils.setAlphaComponent(base, stopAlpha), source.opacity / 100f),
                    opacity / 100f
                )
            )
        }
        // Reversing after the loop flips the stop order, so the first JSON stop becomes the last
        // gradient color.
        if (source?.reverse == true) {
            colors.reverse()
        }
        return WXMatGradient().apply {
            color = colors
            gradientDegree = source?.angle?.toFloat()
        }
    }

    /**
     * Makes one shadow config per JSON shadow and returns an empty list when the source is null. A
     * missing blur size, distance or light angle counts as 0.
     */
    private fun buildShadowConfigs(source: List<WXMatJsonShadow>?, opacity: Int): MutableList<WXMatShadowConfig> {
        val output = ArrayList<WXMatShadowConfig>()
        source?.forEach { item ->
            output.add(
                WXMatShadowConfig().apply {
                    shadowColor = ColorUtils.setAlphaComponent(
                        ColorUtils.setAlphaComponent(Color.parseColor("#${item.color}"), (item.opacity ?: 100f) / 100f),
                        opacity / 100f
                    )
                    shadowRadius = item.blurSize ?: 0f
                    shadowDegree = item.lightAngle
                    // The light angle and distance become x/y offsets. Example: angle 0 with
                    // distance 10 gives x = -10 and y = 0; angle 90 gives x ≈ 0 and y = 10.
                    shadowOffsetX = computeShadowOffsetX(item.lightAngle ?: 0f, item.distance ?: 0f)
                    shadowOffsetY = computeShadowOffsetY(item.lightAngle ?: 0f, item.distance ?: 0f)
                }
            )
        }
        return output
    }

    /**
     * Each stroke gets its own gradient built with the same layer opacity. A missing color falls
     * back to "ffffff", and a missing size gives width 0.
     */
    private fun buildStrokeConfigs(source: List<WXMatJsonStroke>?, opacity: Int): MutableList<WXMatStrokeConfig> {
        val output = ArrayList<WXMatStrokeConfig>()
        source?.forEach { item ->
            output.add(
                WXMatStrokeConfig().apply {
                    gradient = buildGradient(item.gradient, opacity)
                    strokeColor = ColorUtils.setAlphaComponent(
                        ColorUtils.setAlphaComponent(Color.parseColor("#${item.color ?: "ffffff"}"), item.opacity / 100f),
                        opacity / 100f
                    )
                    strokeWidth = item.size?.toFloat() ?: 0f
                }
            )
        }
        return output
    }

    /**
     * Returns Typeface.DEFAULT for a null name. Otherwise it tries the bundled asset fonts first,
     * then the font files in the given directory, and falls back to DEFAULT with an error log when
     * nothing matches.
     */
    private fun loadTypeface(assetsFontPath: String?, fontWeight: FontWeight?, fontStyle: String?, tempFontPath: String): Typeface {
        if (assetsFontPath == null) {
            return Typeface.DEFAULT
        }
        var typeface = createBuiltinTypeface(assetsFontPath, fontWeight)
        if (typeface == null) {
            Logger.d("WXViewConfigHelper", "$assetsFontPath get typeface from zip")
            // Files are tested in listing order, and the first file that matches any of the three
            // rules wins. Example: name "My Font" with style "Bold" matches a file named "My
            // Font", "MyFont", or any file whose name starts with "myfont-bold" in any case.
            val fonts = FileUtils.listFilesInDir(tempFontPath)
            for (item in fonts) {
                if (FileUtils.getFileNameNoExtension(item) == assetsFontPath) {
                    return Typeface.createFromFile(item)
                }
                if (FileUtils.getFileNameNoExtension(item) == assetsFontPath.replace(" ", "")) {
                    return Typeface.createFromFile(item)
                }
                // A null style is treated as "regular" for the prefix match.
                if (FileUtils.getFileNameNoExtension(item).startsWith("${assetsFontPath.replace(" ", "")}-${fontStyle ?: "regular"}", ignoreCase = true)) {
                    return Typeface.createFromFile(item)
                }
            }
            Logger.e("WXViewConfigHelper", "$assetsFontPath-$fontWeight 获取失败")
            typeface = Typeface.DEFAULT
        }
        return typeface
    }

    /**
     * Only two family names resolve to bundled assets; any other name returns null, which sends
     * the caller to the directory scan. For the second family, spaces in the name are ignored,
     * pairs of weights share one file, and a null or unlisted weight uses the Regular file.
     */
    private fun createBuiltinTypeface(name: String, weight: FontWeight?): Typeface? {
        return when {
            name == "PangMenZhengDao" -> Typeface.createFromAsset(Utils.getApp().assets, "font/PangMenZhengDao.ttf")
            name.replace(" ", "") == "SourceHanSansCN" -> {
                val fileName = when (weight) {
                    FontWeight.Thin, FontWeight.ExtraLight -> "font/SourceHanSansCN-ExtraLight.otf"
                    FontWeight.Light -> "font/SourceHanSansCN-Light.otf"
                    FontWeight.Medium -> "font/SourceHanSansCN-Medium.otf"
                    FontWeight.SemiBold -> "font/SourceHanSansCN-Normal.otf"
                    FontWeight.Bold, FontWeight.ExtraBold -> "font/SourceHanSansCN-Bold.otf"
                    FontWeight.Heavy, FontWeight.ExtraBlack -> "font/SourceHanSansCN-Heavy.otf"
                    else -> "font/SourceHanSansCN-Regular.otf"
                }
                Typeface.createFromAsset(Utils.getApp().assets, fileName)
            }
            else -> null
        }
    }

    /**
     * Maps a style word to a weight after lowercasing it with the default locale. Any unknown
     * word, including an empty one, gives Regular.
     */
    private fun setFontWeightFromStyle(config: WXMatConfig, fontStyle: String) {
        config.fontWeight = when (fontStyle.lowercase(Locale.getDefault())) {
            "hairline", "thin" -> FontWeight.Thin
            "light" -> FontWeight.Light
            "medium" -> FontWeight.Medium
            "semibold", "demibold" -> FontWeight.SemiBold
            "bold" -> FontWeight.Bold
            "extrabold", "extra" -> FontWeight.ExtraBold
            "heavy", "black" -> FontWeight.Heavy
            "extrablack", "ultrablack" -> FontWeight.ExtraBlack
            "extralight", "ultralight" -> FontWeight.ExtraLight
            else -> FontWeight.Regular
        }
    }

    /**
     * A null or unknown value aligns left.
     */
    private fun parseTextAlign(align: String?): Paint.Align {
        return when (align) {
            "left" -> Paint.Align.LEFT
            "center" -> Paint.Align.CENTER
            "right" -> Paint.Align.RIGHT
            else -> Paint.Align.LEFT
        }
    }

    /**
     * Removes every '\r' and keeps each '\n', so the result holds only hard breaks. A null input
     * gives an empty string.
     */
    fun getEditText(edit: String?): String {
        if (edit == null) {
            return ""
        }
        var temp = ""
        for (item in edit.toCharArray()) {
            if (item == '\n') {
                temp += "\n"
            } else if (item != '\r') {
                temp += item
            }
        }
        Logger.d("WXViewConfigHelper", "getEditText：${escapeNewlines(temp)}")
        return temp
    }

    /**
     * Returns half of the letter spacing for the first character, computed as its width times
     * paint.letterSpacing times 0.5. Example: a 20px glyph with letterSpacing 0.1 gives 1.
     */
    fun getLeadingSpacing(text: String, paint: Paint): Float {
        if (text.isEmpty()) {
            return 0f
        }
        val widths = FloatArray(1)
        paint.getTextWidths(text[0].toString(), widths)
        return widths[0] * paint.letterSpacing * 0.5f
    }

    /**
     * Sums per-character widths for each line, subtracts the leading spacing, and keeps the
     * largest. A fixed 20 is added to the result, so empty text returns 20 and null returns 0.
     */
    fun measureMaxLineWidth(editText: String?, paint: Paint): Float {
        if (editText == null) {
            return 0f
        }
        var measureWidth = 0f
        splitLines(editText).forEach { line ->
            var textWidth = 0f
            // Break characters are skipped here because every segment after the first one from
            // splitLines begins with its break character.
            line.forEach { char ->
                if (char != '\r' && char != '\n') {
                    val widths = FloatArray(1)
                    paint.getTextWidths(char.toString(), widths)
                    textWidth += widths[0]
                }
            }
            textWidth -= getLeadingSpacing(line, paint)
            if (textWidth > measureWidth) {
                measureWidth = textWidth
            }
        }
        return measureWidth + 20
    }

    /**
     * Cuts at each '\n' or '\r' but keeps the break character at the start of the next piece.
     * Example: "ab\ncd" gives ["ab", "\ncd"], and "ab\n" gives ["ab", "\n"]. Empty text gives an
     * empty list.
     */
    fun splitLines(text: String): List<String> {
        val lines = ArrayList<String>()
        var pre = 0
        text.forEachIndexed { index, char ->
            if (char == '\n' || char == '\r') {
                lines.add(text.substring(pre, index))
                pre = index
            }
            if (index == text.length - 1) {
                lines.add(text.substring(pre, text.length))
            }
        }
        return lines
    }

    //需要换行符
    fun wrapTextToWidth(editText: String?, paint: Paint, maxWidth: Float): String {
        // Walks the text one character at a time and keeps a running line width in whole pixels,
        // rounding each glyph width. When adding a character pushes the width past maxWidth, a
        // '\r' goes in before it.
        if (editText == null) {
            return ""
        }
        var finalText = ""
        var lineWidth = 0
        Logger.d("WXViewConfigHelper", "handleTextChangeLine: ${escapeNewlines(editText)}")
        Logger.d("WXViewConfigHelper", "handleTextChangeLine: 1 ${escapeNewlines(editText)}")
        editText.forEach { ch ->
            Logger.d("WXViewConfigHelper", "ch:${escapeNewlines(ch.toString())}")
            val widths = FloatArray(1)
            paint.getTextWidths(ch.toString(), widths)
            val leadingSpacing = widths[0] * paint.letterSpacing * 0.5f
            // At the start of each line the width begins at minus the leading spacing, which
            // matches the subtraction done in measureMaxLineWidth.
            if (lineWidth == 0) {
                lineWidth = (-leadingSpacing).roundToInt()
            }
            // Existing '\n' and '\r' characters are copied through and reset the width, so breaks
            // already in the text are kept.
            if (ch == '\n') {
                finalText += "\n"
                lineWidth = 0
            } else if (ch != '\r') {
                lineWidth += widths[0].roundToInt()
                Logger.d("WXViewConfigHelper", "lineWidth:$lineWidth, maxWidth:$maxWidth")
                // Example: maxWidth 50 with 20px glyphs and no letter spacing gives 20, 40, then
                // 60 on "c", so "abc" becomes "ab\rc" and the next line starts at 20. A single
                // glyph wider than maxWidth still gets a '\r' in front of it.
                if (lineWidth > maxWidth) {
                    val firstWidth = widths[0]
                    finalText += "\r"
                    lineWidth = firstWidth.roundToInt()
                }
                finalText += ch
            } else {
                finalText += "\r"
                lineWidth = 0
            }
            Logger.d("WXViewConfigHelper", "finalText:${escapeNewlines(finalText)}")
        }
        Logger.d("WXViewConfigHelper", "handleTextChangeLine end: ${escapeNewlines(finalText)}")
        splitLines(finalText).forEach {
            Logger.d("WXViewConfigHelper", "handleTextChangeLine: ${escapeNewlines(it)}")
        }
        return finalText
    }

    /**
     * Shows breaks as the visible text "\n" and "\r" for log output. A null input gives an empty
     * string.
     */
    fun escapeNewlines(text: String?): String {
        if (text == null) {
            return ""
        }
        var result = ""
        text.toCharArray().forEach { char ->
            when (char) {
                '\n' -> result += "\\n"
                '\r' -> result += "\\r"
                else -> result += char
            }
        }
        return result
    }

    /**
     * Offsets are rounded before they are added, because the position is stored as whole numbers.
     */
    fun offsetPosition(configMat: WXMatConfig, offsetX: Float, offsetY: Float) {
        configMat.positionX += offsetX.roundToInt()
        configMat.positionY += offsetY.roundToInt()
    }

    /**
     * Returns an empty list when the JSON file is missing. The file's directory is used both as
     * the folder searched for fonts and as the prefix for image paths.
     */
    fun loadMatConfigs(tempFontPath: String): List<WXMatConfig> {
        val results = ArrayList<WXMatConfig>()
        if (!FileUtils.isFileExists(tempFontPath)) {
            return results
        }
        val assetsFontPath = FileUtils.getDirName(tempFontPath)
        val rawEditJson = ConvertUtils.bytes2String(FileIOUtils.readFile2BytesByStream(tempFontPath))
        val textEditJson = GsonUtils.fromJson(
            StringBitmapUtil.nullToEmptyJson(rawEditJson),
            WXMatJson::class.java
        )
        Logger.d("WXViewConfigHelper", textEditJson.toString())
        textEditJson.layers?.forEach { layer ->
            val configMat = WXMatConfig()
            configMat.type = layer.type
            configMat.maxWidth = layer.width.toFloat()
            configMat.maxHeight = layer.height.toFloat()
            // The position array needs at least two entries, x first and y second.
            configMat.positionX = layer.position[0]
            configMat.positionY = layer.position[1]
            configMat.rotation = layer.globalAngle
            if (configMat.type == "text") {
                configMat.text = StringBitmapUtil.toHalfWidth(layer.defaultText.toString())
                configMat.defaultText = configMat.text
                // maxEms is set to the length of the default text.
                configMat.text?.let { configMat.maxEms = it.length }
                // The layer opacity, on a 0 to 100 scale, becomes the alpha of the text color. The
                // gradient, stroke and shadow builders receive the same opacity rounded to an Int.
                configMat.textColor = ColorUtils.setAlphaComponent(Color.parseColor("#${layer.color}"), layer.opacity / 100f)
                val gradientList = ArrayList<WXMatGradient>()
                layer.gradientFills?.forEach { gradient ->
                    gradientList.add(buildGradient(gradient, layer.opacity.roundToInt()))
                }
                configMat.gradient = gradientList
                configMat.fontSize = layer.fontSize
                configMat.lineHeight = layer.lineHeight?.toFloat() ?: 0f
                // The weight must be set before the typefaces are loaded, because loadTypeface
                // reads configMat.fontWeight.
                setFontWeightFromStyle(configMat, layer.fontStyle)
                configMat.fontZh = loadTypeface(layer.fontName, configMat.fontWeight, layer.fontStyle, assetsFontPath)
                // fontEn is loaded with the same arguments as fontZh, so both resolve the same
                // way.
                configMat.fontEn = loadTypeface(layer.fontName, configMat.fontWeight, layer.fontStyle, assetsFontPath)
                configMat.isBold = layer.fauxBold ?: false
                configMat.isItalic = layer.fauxItalic ?: false
                configMat.underLine = layer.underline
                configMat.deleteLine = layer.strikeThrough
                // Tracking is in thousandths. Example: tracking 100 gives a letter spacing of 0.1.
                configMat.letterSpace = (layer.tracking ?: 0).toFloat() / 1000
                configMat.textAlign = parseTextAlign(layer.align)
            } else {
                // layer.path is appended directly to the directory string with no separator added.
                configMat.img = assetsFontPath + layer.path
            }
            // Strokes and shadows are built for every layer type, images included.
            configMat.strokeList = buildStrokeConfigs(layer.strokes, layer.opacity.roundToInt())
            configMat.shadowList = buildShadowConfigs(layer.dropShadows, layer.opacity.roundToInt())
            Logger.d("WXViewConfigHelper", configMat.toString())
            results.add(configMat)
        }
        return results
    }

    /**
     * Scales about a pivot by a relative factor and returns true only when the change is applied.
     * A NaN value or a factor of 1 leaves the config untouched.
     */
    fun scaleAroundCenter(configMat: WXMatConfig, scaleMatrix: Float, pivot: PointF): Boolean {
        if (pivot.x.isNaN() || pivot.y.isNaN()) return false
        if (scaleMatrix.isNaN()) return false
        // A factor of 1 changes nothing, so the call is ignored.
        if (scaleMatrix == 1f) return false
        Logger.d("WXViewConfigHelper", "scale:$scaleMatrix")

        if (configMat.type == "image") {
            // Image layers must keep their total scale between 0.1 and 10. Any other type is
            // refused if its font size would fall below 10.
            if (configMat.scale * scaleMatrix > 10 || configMat.scale * scaleMatrix < 0.1) return false
        } else {
            if (configMat.fontSize * scaleMatrix < 10) return false
        }

        // Each point moves away from the pivot by the factor. Example: x 100, pivot 50, factor 2
        // gives 150. Rounding here means repeated small factors can drift.
        configMat.positionX = ((configMat.positionX - pivot.x) * scaleMatrix + pivot.x).roundToInt()
        configMat.positionY = ((configMat.positionY - pivot.y) * scaleMatrix + pivot.y).roundToInt()

        configMat.maxWidth *= scaleMatrix
        configMat.maxHeight *= scaleMatrix

        configMat.fontSize *= scaleMatrix

        configMat.strokeList?.forEach {
            it.strokeWidth *= scaleMatrix
        }

        configMat.shadowList?.forEach {
            it.shadowRadius *= scaleMatrix
            it.shadowOffsetX *= scaleMatrix
            it.shadowOffsetY *= scaleMatrix
        }

        configMat.lineHeight *= scaleMatrix

        // The total scale is updated last so that rescaleConfig can later divide it back out.
        configMat.scale *= scaleMatrix

        Logger.d("WXViewConfigHelper", configMat.toString())
        return true
    }

    /**
     * Sets an absolute scale rather than a relative one: each size is divided by the current scale
     * and multiplied by the target. Example: scale 2, fontSize 40 and target 3 give 40 / 2 * 3 =
     * 60. Positions scale about the origin rather than a pivot. Returns false when the scale is
     * already at the target.
     */
    fun rescaleConfig(configMat: WXMatConfig, currentScale: Float): Boolean {
        if (currentScale == configMat.scale) return false
        if (configMat.scale == 1f) {
            configMat.positionX = (configMat.positionX * currentScale).roundToInt()
            configMat.positionY = (configMat.positionY * currentScale).roundToInt()
            configMat.maxWidth *= currentScale
            configMat.maxHeight *= currentScale
            configMat.fontSize *= currentScale
            configMat.strokeList?.forEach {
                it.strokeWidth *= currentScale
            }
            configMat.shadowList?.forEach {
                it.shadowRadius *= currentScale
                it.shadowOffsetX *= currentScale
                it.shadowOffsetY *= currentScale
            }
            configMat.lineHeight *= currentScale
            configMat.scale = currentScale
        } else {
            configMat.positionX = (configMat.positionX / configMat.scale * currentScale).roundToInt()
            configMat.positionY = (configMat.positionY / configMat.scale * currentScale).roundToInt()
            configMat.maxWidth = configMat.maxWidth / configMat.scale * currentScale
            configMat.maxHeight = configMat.maxHeight / configMat.scale * currentScale
            configMat.fontSize = configMat.fontSize / configMat.scale * currentScale
            configMat.strokeList?.forEach {
                it.strokeWidth = it.strokeWidth / configMat.scale * currentScale
            }
            configMat.shadowList?.forEach {
                it.shadowRadius = it.shadowRadius / configMat.scale * currentScale
                it.shadowOffsetX = it.shadowOffsetX / configMat.scale * currentScale
                it.shadowOffsetY = it.shadowOffsetY / configMat.scale * currentScale
            }
            configMat.lineHeight = configMat.lineHeight / configMat.scale * currentScale
            configMat.scale = currentScale
        }
        Logger.d("WXViewConfigHelper", configMat.toString())
        return true
    }

    /**
     * Writes the two gradient end points into the caller's arrays, which each need room for two
     * values; nothing is returned.
     */
    fun computeGradientPoints(outPoint1: FloatArray, outPoint2: FloatArray, entityWidth: Float, entityHeight: Float, gradientDegree: Float) {
        Logger.d("WXViewConfigHelper", "gradientDegree:$gradientDegree")
        // The angle is negated and converted to radians. Example: 45° on a 100×100 box gives slope
        // -1, which is inside the range, so the points are (100, 0) and (0, 100).
        val radians = -gradientDegree * Math.PI / 180.0
        val slope = tan(radians)
        // slope is tan of the negated angle. Inside ±height/width the gradient line crosses the
        // left and right edges, so it runs from (0, (h - slope·w)/2) to (w, (h + slope·w)/2). Example: 0°
        // gives slope 0, so the points are (0, h/2) and (w, h/2).
        if (-entityHeight / entityWidth <= slope && slope <= entityHeight / entityWidth) {
            outPoint1[0] = entityWidth
            outPoint1[1] = (slope * entityWidth + (entityHeight - slope * entityWidth) / 2).toFloat()
            outPoint2[0] = 0f
            outPoint2[1] = ((entityHeight - slope * entityWidth) / 2).toFloat()
        } else {
            // In this branch |slope| is greater than height/width, so it is nonzero for a positive
            // width and height. The line ends on the top and bottom edges.
            outPoint1[0] = ((slope * entityWidth - entityHeight) / (2 * slope)).toFloat()
            outPoint1[1] = 0f
            outPoint2[0] = ((entityHeight - (entityHeight - slope * entityWidth) / 2) / slope).toFloat()
            outPoint2[1] = entityHeight
        }
    }

    /**
     * Picks fontZh only when the system locale string is exactly "zh_CN_#Hans", which is
     * simplified Chinese with the script tag. Any other locale, including a plain "zh_CN", gets
     * fontEn.
     */
    fun getTypeface(configMat: WXMatConfig): Typeface {
        return if (LanguageUtils.getSystemLanguage().toString() == "zh_CN_#Hans") {
            configMat.fontZh
        } else {
            configMat.fontEn
        }
    }

    /**
     * The offset is minus the distance times the cosine of the angle, so at 0° the shadow moves to
     * the left.
     */
    private fun computeShadowOffsetX(lightAngle: Float, distance: Float): Float {
        return (distance * -cos(lightAngle * Math.PI / 180)).toFloat()
    }

    /**
     * The offset is the distance times the sine of the angle.
     */
    private fun computeShadowOffsetY(lightAngle: Float, distance: Float): Float {
        return (distance * sin(lightAngle * Math.PI / 180)).toFloat()
    }
}
