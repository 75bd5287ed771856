package app.view

import android.util.Log
import com.pelnemex.library_mat_edit.bean.WXMatJson
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.i_2
import java.io.File

object ZipTemplateHelper {
    private val TAG = "ZipHelper"

    private fun parseTemplate(dstFile: File): WXMatJson {
        val string = f_2.a(h_2.b(getTemplateJsonPath(dstFile)))
        val wxMatJson = GsonUtils.fromJson(
            StringBitmapUtil.nullToEmptyJson(string),
            WXMatJson::class.java
        )
        return wxMatJson
    }

    fun getBackgroundPath(dstFile: File): String {
        val wxMatJson = parseTemplate(dstFile)
        // The background name from template.json is resolved relative to the extracted folder.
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
            val filesDir = i_2.m(zipFile)
            // The extraction folder is named after the archive without its extension.
            val dstFile = File(filesDir + File.separator + zipFile.nameWithoutExtension)
            // An existing folder is reused without extracting again.
            if (!dstFile.exists()) {
                try {
                    Log.d(TAG, "unzip")
                    b0_2.b(zipFile, dstFile)
                    // This runs only when extraction did not throw.
                    i_2.j(zipFile)
                } catch (e: Exception) {
                    // On failure the error is only logged and dstFile is still returned, so it may
                    // be missing or incomplete.
                    Log.e(TAG, e.message.toString())
                }
            }
            return dstFile
        }
        return null
    }
}
