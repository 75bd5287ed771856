/*
 * Unpacks a template zip beside itself into a folder named after the zip. It then reads that
 * folder's template.json to find the background file. unzipTemplate returns the folder that the
 * other methods take as dstFile.
 */
package app.view

import android.util.Log
import com.pelnemex.library_mat_edit.bean.WXMatJson
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import java.io.File

object ZipTemplateHelper {
    private val TAG = "ZipHelper"

    private fun parseTemplate(dstFile: File): WXMatJson {
        // Null JSON values are turned into empty strings before Gson parses the text.
        val string = ConvertUtils.bytes2String(FileIOUtils.readFile2BytesByStream(getTemplateJsonPath(dstFile)))
        val wxMatJson = GsonUtils.fromJson(
            StringBitmapUtil.nullToEmptyJson(string),
            WXMatJson::class.java
        )
        return wxMatJson
    }

    fun getBackgroundPath(dstFile: File): String {
        val wxMatJson = parseTemplate(dstFile)
        // Example: folder /x/tpl and background bg.png give /x/tpl/bg.png.
        return dstFile.absolutePath + File.separator + wxMatJson.background
    }

    fun getTemplateJsonPath(dstFile: File): String {
        return dstFile.absolutePath + File.separator + "template.json"
    }

    /**
     * 解压模板压缩包
     * */
    fun unzipTemplate(filePath: String): File? {
        val zipFile = File(filePath)
        if (zipFile.exists()) {
            val filesDir = FileUtils.getDirName(zipFile)
            val dstFile = File(filesDir + File.separator + zipFile.nameWithoutExtension)
            // An existing folder is reused as it is, so the zip is neither unpacked again nor
            // deleted.
            if (!dstFile.exists()) {
                try {
                    Log.d(TAG, "unzip")
                    ZipUtils.unzipFile(zipFile, dstFile)
                    // The zip is removed only after a successful unpack.
                    FileUtils.delete(zipFile)
                } catch (e: Exception) {
                    // On failure the partial folder is removed and dstFile is still returned, so it
                    // may be missing.
                    Log.e(TAG, e.message.toString())
                    FileUtils.delete(dstFile)
                }
            }
            return dstFile
        }
        // Null only when the zip file does not exist.
        return null
    }
}
