package zip

import com.pelnemex.common.logger.Logger

/** Zips files and folders into one archive. */
object ZipUtils {

    /** False when nothing could be written. */
    @JvmStatic
    fun zip(srcPaths: Array<String>, zipFilePath: String): Boolean = try {
        com.blankj.utilcode.util.ZipUtils.zipFiles(srcPaths.toList(), zipFilePath)
    } catch (e: Exception) {
        Logger.e(e, "zip $zipFilePath")
        false
    }
}
