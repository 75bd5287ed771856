/*
 * Loads images from content URIs as bitmaps whose edges fit a maximum size, and writes bitmaps out
 * as JPEG or PNG files. Loading first reads only the bounds through decodeOptions and chooses
 * target dimensions in loadBitmap. createScaledBitmap then decodes at full resolution, corrects 90
 * or 270 degree rotation read from MediaStore, shrinks through BitmapUtil and recycles the
 * full-size copy. Saving recreates the target file, can patch a DPI value into in-memory JPEG
 * bytes, writes, asks the system to scan the file and returns its URI.
 */
package app.helper

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.common.bitmap.BitmapUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapHelper {

    /**
     * Returns options after a bounds-only decode, so outWidth and outHeight hold the source size
     * and inJustDecodeBounds is still true; any caller that wants pixels must clear that flag
     * first, as createScaledBitmap does.
     */
    private fun decodeOptions(imageUri: Uri, scaleWidth: Int, scaleHeight: Int): BitmapFactory.Options {
        val app = GlobalApplication.getApp()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        app.contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, options) }

        // Calculate inSampleSize
        BitmapUtil.computeOptions(options, scaleWidth, scaleHeight)
        return options
    }

    @JvmStatic
    fun loadBitmap(imageUri: Uri, maxSize: Int, keepRatio: Boolean = true): Bitmap? {
        val options = decodeOptions(imageUri, maxSize, maxSize)
        val outWidth = options.outWidth
        val outHeight = options.outHeight

        val bitmap: Bitmap?

        // load original thumb
        if (outWidth <= maxSize && outHeight <= maxSize) {
            bitmap = createScaledBitmap(imageUri, outWidth, outHeight, keepRatio)
        } else {
            bitmap = if (outWidth > 0 && outHeight > 0) {
                // The longer edge is pinned to maxSize and keepRatio is forced true: 3000x4000 at
                // maxSize 1000 gives sizeScale 1.333 and a 750x1000 target, 4000x3000 gives 0.75
                // and 1000x750.
                val sizeScale = outHeight * 1.0f / outWidth
                if (sizeScale >= 1) {
                    val width = (maxSize / sizeScale).toInt()
                    createScaledBitmap(imageUri, width, maxSize, true)
                } else {
                    val height = (maxSize * sizeScale).toInt()
                    createScaledBitmap(imageUri, maxSize, height, true)
                }
            } else {
                // Reached only when the bounds decode gave no positive size; the stream is decoded
                // again with the same options, then once more with inSampleSize raised by one, and
                // null is returned if that fails too.
                try {
                    GlobalApplication.getApp().contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, options) }
                } catch (e: Throwable) {
                    try {
                        options.inSampleSize++
                        GlobalApplication.getApp().contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, options) }
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        return null
                    }
                }
            }
        }
        return bitmap
    }

    private fun createScaledBitmap(imageUri: Uri, dstWidth: Int, dstHeight: Int, keepRatio: Boolean): Bitmap? {
        var scaledBitmap: Bitmap? = null
        try {
            val options = decodeOptions(imageUri, dstWidth, dstHeight)
            // Forcing inSampleSize to 1 decodes full resolution, so the final size comes from
            // createSmallBitmap rather than subsampling.
            options.inSampleSize = 1
            options.inJustDecodeBounds = false
            val inputStream = GlobalApplication.getApp().contentResolver.openInputStream(imageUri)
            var wholeBitmap: Bitmap? = null
            wholeBitmap = try {
                inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: Throwable) {
                options.inSampleSize++
                GlobalApplication.getApp().contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, options) }
            }
            if (wholeBitmap == null) {
                return null
            }

            if (keepRatio) {
                val orientation = readOrientation(imageUri)
                com.pelnemex.common.logger.Logger.d("BitmapHelper", "Image rotate angle: $orientation")
                // Targets were computed from unrotated bounds, so the width and height are swapped
                // after rotating: a raw 4000x3000 image targeted at 1000x750 with orientation 90
                // is rotated to portrait and shrunk to 750x1000.
                if (orientation == 90 || orientation == 270) {
                    wholeBitmap = BitmapUtil.rotateBitmap(wholeBitmap, orientation, true)
                    scaledBitmap = BitmapUtil.createSmallBitmap(wholeBitmap, dstHeight, dstWidth, null)
                } else {
                    scaledBitmap = BitmapUtil.createSmallBitmap(wholeBitmap, dstWidth, dstHeight, null)
                }
            } else {
                scaledBitmap = BitmapUtil.createSmallBitmap(wholeBitmap, dstWidth, dstHeight, null)
            }
            // 缩放得到新图片时回收原图
            if (scaledBitmap != wholeBitmap) {
                if (!wholeBitmap!!.isRecycled) {
                    wholeBitmap.recycle()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return scaledBitmap
    }

    private fun readOrientation(imageUri: Uri): Int {
        var orientation = 0
        val contentResolver: ContentResolver = GlobalApplication.getApp().contentResolver
        val cursor = contentResolver.query(imageUri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)
        // A missing cursor or any row count other than exactly one means no rotation; the cursor
        // is closed on every path.
        if (cursor == null || cursor.count != 1) {
            cursor?.close()
            return 0
        }
        cursor.moveToFirst()
        try {
            orientation = cursor.getInt(0)
        } catch (e: Exception) {
            Logger.e("BitmapHelper", e.message)
        } finally {
            cursor.close()
        }
        return orientation
    }

    /**
     * Save bitmap to image file.
     *
     * @param bitmap   want to save
     * @param savePath directory saving bitmap to
     * @param fileName file name without extension
     * @param quality  the compress quality
     * @param dpi      dpi written into the jpeg data, -1 to skip
     * @param isJpg    is the image want to save as a jpg file
     * @throws IOException
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmapWithOrientation(
        bitmap: Bitmap, savePath: String, fileName: String,
        quality: Int, dpi: Int, isJpg: Boolean
    ): Uri {
        var fos: FileOutputStream? = null
        var output: File? = null
        try {
            // Any existing file at this path is deleted and recreated before writing.
            output = File(savePath, fileName + if (isJpg) ".jpg" else ".png")
            FileUtils.createFileByDeleteOldFile(output)
            fos = FileOutputStream(output)
            val uri: Uri = UriUtils.file2Uri(output)
            // With a DPI requested the bitmap is always JPEG-encoded into memory first so the
            // header bytes can be patched before they reach the file.
            if (dpi != -1) {
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                val jpegData = baos.toByteArray()
                setJpegDpi(jpegData, dpi)
                fos.write(jpegData)
                fos.flush()
                baos.close()
            } else {
                val format = if (isJpg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
                bitmap.compress(format, quality, fos)
                fos.flush()
            }
            FileUtils.notifySystemToScan(output)
            return uri
        } catch (e: Exception) {
            Logger.e("BitmapHelper", "Save bitmap fail: " + e.message)
            // Other failures are wrapped so callers only handle IOException.
            throw e as? IOException ?: IOException(e)
        } finally {
            fos?.close()
        }
    }

    /**
     * 设置Jpeg格式的dpi信息
     *
     * @param jpegData jpeg图片数据
     */
    private fun setJpegDpi(jpegData: ByteArray, dpi: Int) {
        // Writes dpi big-endian into bytes 14 and 15, copies it to 16 and 17 and sets byte 13 to
        // 1; dpi 300 becomes 1 and 44 because 300 is 1*256+44.
        jpegData[13] = 0x01
        jpegData[14] = (dpi shr 8).toByte()
        jpegData[15] = (dpi and 0xff).toByte()
        jpegData[16] = jpegData[14]
        jpegData[17] = jpegData[15]
    }

    /**
     * Save bitmap to image file
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, filePath: String, fileName: String, quality: Int = 100, isJpg: Boolean = false): Uri {
        // Passing -1 skips the DPI patch, so the format follows isJpg; with the defaults it is
        // PNG, for which quality has no effect.
        return saveBitmapWithOrientation(bitmap, filePath, fileName, quality, -1, isJpg)
    }
}
