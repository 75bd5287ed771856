package cutout

import android.graphics.Bitmap
import android.graphics.Color
import com.pelnemex.apilib.bean.AiCutResult

/** Cuts the subject out of a picture with a black/white mask (white keeps, black drops). */
object MaskComposer {
    /**
     * Scales [mask] to [origin]'s size and uses its brightness as the alpha of each pixel of
     * [origin]; null when either bitmap is empty.
     */
    fun compose(origin: Bitmap, mask: Bitmap): AiCutResult? {
        val w = origin.width
        val h = origin.height
        if (w <= 0 || h <= 0 || mask.width <= 0 || mask.height <= 0) return null
        val scaled = if (mask.width == w && mask.height == h) mask else Bitmap.createScaledBitmap(mask, w, h, true)
        val pixels = IntArray(w * h)
        val alphas = IntArray(w * h)
        origin.getPixels(pixels, 0, w, 0, 0, w, h)
        scaled.getPixels(alphas, 0, w, 0, 0, w, h)
        for (i in pixels.indices) {
            val m = alphas[i]
            val a = (Color.red(m) * 299 + Color.green(m) * 587 + Color.blue(m) * 114) / 1000 * Color.alpha(m) / 255
            pixels[i] = (pixels[i] and 0x00FFFFFF) or (a * Color.alpha(pixels[i]) / 255 shl 24)
        }
        val cut = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        cut.setPixels(pixels, 0, w, 0, 0, w, h)
        return AiCutResult(cut)
    }
}
