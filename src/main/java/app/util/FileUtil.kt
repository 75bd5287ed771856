package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.blankj.utilcode.util.FileUtils
import com.pelnemex.common.CommonApplication
import com.pelnemex.common.bitmap.BitmapUtil
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.StoragePath
import java.io.File

/** App files: material folder, picture compression, the room list's default thumbnail. */
object FileUtil {
    private const val TAG = "FileUtil"
    private const val JPEG_QUALITY = 85
    private const val DEFAULT_BG_NAME = "default_item_bg.png"

    @JvmStatic
    val instance: FileUtil
        get() = this

    /** Folder of the materials downloaded from templates (the same one MatStorageManager fills). */
    @JvmStatic
    fun getMaterialDir(): String =
        StoragePath.getIndividualFilesDirectory(CommonApplication.getContext(), "Material").absolutePath

    /** A file path or content URI string that points at an existing file. */
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && FileUtils.isFileExists(path)

    /**
     * [src] decoded at most 1920x1080 and written to [des] (PNG stays PNG, anything else JPEG);
     * [des] may be [src]. Null when [src] can't be decoded or written.
     */
    fun compressPicture(src: File?, des: File): File? {
        if (src == null || !src.exists()) return null
        val bitmap = BitmapUtil.createBitmap1080P(src.absolutePath, false) ?: return null
        val png = des.extension.equals("png", true)
        val tmp = File(des.parentFile, des.name + ".tmp")
        return try {
            des.parentFile?.mkdirs()
            tmp.outputStream().use {
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it)
            }
            if (des.exists()) des.delete()
            if (tmp.renameTo(des)) des else null
        } catch (e: Exception) {
            Logger.e(e, "$TAG compress ${src.path}")
            tmp.delete()
            null
        } finally {
            bitmap.recycle()
        }
    }

    /** A plain dark 16:9 picture, written once, shown for rooms that have no thumbnail yet. */
    @JvmStatic
    fun getDefaultItemBgPath(): String {
        val dir = StoragePath.getIndividualFilesDirectory(CommonApplication.getContext(), "LiveRoom")
        val file = File(dir, DEFAULT_BG_NAME)
        if (!file.exists()) {
            val bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.rgb(0x33, 0x33, 0x33))
            try {
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                Logger.e(e, "$TAG default bg")
            } finally {
                bitmap.recycle()
            }
        }
        return file.absolutePath
    }
}
