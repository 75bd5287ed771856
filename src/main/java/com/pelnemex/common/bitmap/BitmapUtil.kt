package com.pelnemex.common.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ImageUtils
import com.pelnemex.common.logger.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** Bitmap decoding, scaling and download helpers. */
object BitmapUtil {
    private const val TAG = "BitmapUtil"
    private const val MAX_1080P_LONG = 1920
    private const val MAX_1080P_SHORT = 1080
    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    /**
     * Sets [options].inSampleSize (a power of two) so the decoded image is not much smaller than
     * [reqWidth] x [reqHeight], and turns bounds-only decoding off so the next decode yields pixels.
     */
    @JvmStatic
    fun computeOptions(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int) {
        var sample = 1
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2
            }
        }
        options.inSampleSize = sample
        options.inJustDecodeBounds = false
    }

    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap?, degrees: Int, recycle: Boolean): Bitmap? {
        if (bitmap == null || degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (recycle && rotated != bitmap) bitmap.recycle()
        return rotated
    }

    /** [bitmap] drawn into a new [width] x [height] bitmap ([config] null keeps the source's). */
    @JvmStatic
    fun createSmallBitmap(bitmap: Bitmap?, width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        if (bitmap == null || width <= 0 || height <= 0) return null
        val out = Bitmap.createBitmap(width, height, config ?: bitmap.config ?: Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(bitmap, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        return out
    }

    @JvmStatic
    fun drawable2Bitmap(drawable: Drawable?): Bitmap? = drawable?.let { ImageUtils.drawable2Bitmap(it) }

    /** Downloads and decodes the image at [url]; blocking, so call it off the main thread. */
    @JvmStatic
    fun getBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                if (!resp.isSuccessful) null else resp.body?.byteStream()?.let { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            Logger.e(e, "$TAG getBitmap $url")
            null
        }
    }

    /** Decodes the image file at [path], sampled down to fit 1920x1080 (either orientation). */
    @JvmStatic
    fun createBitmap1080P(path: String?, rgb565: Boolean): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        val landscape = options.outWidth >= options.outHeight
        val maxW = if (landscape) MAX_1080P_LONG else MAX_1080P_SHORT
        val maxH = if (landscape) MAX_1080P_SHORT else MAX_1080P_LONG
        var sample = 1
        while (options.outWidth / sample > maxW || options.outHeight / sample > maxH) sample *= 2
        options.inSampleSize = sample
        options.inJustDecodeBounds = false
        options.inPreferredConfig = if (rgb565) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeFile(path, options)
    }
}
