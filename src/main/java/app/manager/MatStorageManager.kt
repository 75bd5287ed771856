/*
 * Copies user materials into app-specific picture or video directories and rewrites each
 * MyMaterial's path to a URI of that copy. saveInSandBox chooses the directory by material type
 * and derives a target name from originPath when path is empty. It then downloads remote sources
 * through downloadFile, compresses local images or copies local videos. downloadFile suspends on
 * the IO dispatcher until the download callback reports. The MyMaterial passed in is changed in
 * place, and deleteMaterial removes content URIs directly but removes files only inside the
 * picture or video directory.
 */
package app.manager

import android.net.Uri
import app.live.MyMaterialManager
import app.live.keyboardhelper.WXLiveRoomUtils
import app.util.DownloadUtil
import app.util.FileUtil
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.StoragePath
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.zhy.http.okhttp.callback.FileCallBack
import okhttp3.Call
import java.io.File

/**
 * description：素材存储管理
 */
object MatStorageManager {

    private const val TAG = "MatStorageManager"

    //文件缓存路径
    val picturePath =
        StoragePath.getIndividualFilesDirectory(GlobalApplication.context, "Picture").absolutePath
    /**
     * Each directory is resolved once from GlobalApplication.context when this object is first
     * used; videoPath and picturePath are the save targets of saveInSandBox and the only roots
     * deleteMaterial deletes files from.
     */
    val videoPath =
        StoragePath.getIndividualFilesDirectory(GlobalApplication.context, "Video").absolutePath
    val materialPath =
        StoragePath.getIndividualFilesDirectory(GlobalApplication.context, "Material").absolutePath
    val mattingPath =
        StoragePath.getIndividualFilesDirectory(GlobalApplication.context, "Matting").absolutePath
    val liveRoomPath =
        StoragePath.getIndividualFilesDirectory(GlobalApplication.context, "LiveRoom").absolutePath

    /**
     * 获取路径中不带参数的部分（即 ? 号左边）
     */
    fun stripQuery(url: String?): String {
        // Splitting always yields at least one part, so get(0) always has an element;
        // "a/b.jpg?x=1" gives "a/b.jpg" and null gives an empty string.
        return url?.split("?")?.get(0) ?: ""
    }

    /**
     * 路径以 . 结尾（后缀为空）时补上 jpg
     */
    private fun ensureExtension(filePath: String, isPic: Boolean = true): String {
        var filePath = filePath
        if (isPic) {
            //图片
            var fileExts = filePath.split(".")
            var fileExt = fileExts.last()
            // Only a path ending in a dot has an empty last part: "/p/img." becomes "/p/img.jpg",
            // while "/p/img" and "/p/img.png" are returned unchanged, as is any path when isPic is
            // false.
            if (fileExt.isEmpty()) {
                filePath += "jpg"
            }
        }
        return filePath
    }

    /**
     * save in sand box
     * check if has been saved in sand box
     * if not
     *  copy files to mobile folder
     */
    suspend fun saveInSandBox(myMaterial: MyMaterial, updateLiveRoom: Boolean = false) {
        // Any type other than PIC, including unknown values, is stored under videoPath.
        var mobilePath = if (myMaterial.type == MaterialType.PIC.ordinal) picturePath else videoPath

        //文件夹确保存在
        val mobileFile = File(mobilePath)
        if (!mobileFile.exists()) {
            mobileFile.mkdirs()
        }
        Logger.d(TAG, "saveInSandBox serverId:${myMaterial.serverId}, myMaterialId:${myMaterial.myMaterialId}")

        //本地路径、拼接网络路径
        val srcFile =
            if (myMaterial.originPath.startsWith(File.separator)) File(myMaterial.originPath) else if (myMaterial.originPath.startsWith(
                    "http"
                )
            ) null else UriUtils.uri2File(
                Uri.parse(myMaterial.originPath)
            )
        // srcFile above is originPath as a File when it is absolute, null for http sources, and
        // otherwise resolved from a URI; a non-empty path from an earlier save is kept as the
        // target.
        if (myMaterial.path.isEmpty()) {
            if (myMaterial.originPath.startsWith("http")) {
                //网络路径
                val fileName =
                    myMaterial.originPath.split(File.separator).last().split("?")
                myMaterial.path =
                    mobilePath + File.separator + fileName[0]
                //后缀名确认
                myMaterial.path = ensureExtension(myMaterial.path)
                Logger.d(TAG,"checkExtension after:${myMaterial.path}")
            } else {
                // Local sources keep their file name, or the last URI segment when the URI could
                // not be resolved to a file.
                myMaterial.path =
                    mobilePath + File.separator + (srcFile?.name ?: Uri.parse(myMaterial.originPath).lastPathSegment)
            }
        }

        //目标文件
        var desFile =
            if (myMaterial.path.startsWith(File.separator)) {
                Logger.d(TAG, "path:${myMaterial.path}")
                File(myMaterial.path)
            } else {
                Logger.d(TAG, "uri:${myMaterial.path}")
                UriUtils.uri2File(
                    Uri.parse(myMaterial.path)
                )
            }

        // desFile above is the absolute target, or is resolved back from path when path already
        // holds a URI written by an earlier call.
        if (myMaterial.originPath.startsWith("http")) {
            //网络文件
            Logger.d(TAG, "server file")
            if (!FileUtils.isFileExists(desFile)) {
                // downloadFile sets path and calls MyMaterialManager itself, so this method
                // returns without touching them.
                downloadFile(desFile, myMaterial, updateLiveRoom)
                return
            } else {
                //已经存在的，转成 uri
                if (myMaterial.path.startsWith(File.separator)) {
                    Logger.d(TAG, "path:${desFile.absolutePath}")
                    // An existing download is reused; an absolute path is turned into a URI, and a
                    // path that is already a URI is left as is.
                    myMaterial.path = UriUtils.file2Uri(desFile)?.toString() ?: ""
                }
            }
        } else {
            Logger.d(TAG, "local file")
            // Reached when the target already exists or the source is missing; an existing image
            // source is still recompressed into the target, and MyMaterialManager is not updated
            // on this path.
            if (FileUtils.isFileExists(desFile) || !FileUtils.isFileExists(srcFile)) {
                //目标文件已存在或源文件不存在
                if (FileUtils.isFileExists(srcFile) && WXLiveRoomUtils.isImageSuffix(srcFile?.extension ?: "")) {
                    //压缩
                    var compFile = FileUtil.instance.compressPicture(srcFile, desFile)
                    // compressPicture may return a different file than desFile, so the returned
                    // one is what path points to.
                    if (compFile != null) {
                        desFile = compFile
                    }
                }
                if (myMaterial.path.startsWith(File.separator)) {
                    Logger.d(TAG, "path:${myMaterial.path}")
                    myMaterial.path = UriUtils.file2Uri(desFile)?.toString() ?: ""
                }
            } else {
                Logger.d(TAG, "file not exist")
                //视频，复制到沙盒
                var suc = false
                // suc stays false for a source whose suffix is neither video nor image, so path is
                // left unchanged and only an error is logged.
                if (WXLiveRoomUtils.isVideoSuffix(srcFile?.extension ?: "")) {
                    suc = FileUtils.copy(srcFile, desFile)
                }
                //图片，压缩到沙盒
                if (WXLiveRoomUtils.isImageSuffix(srcFile?.extension ?: "")) {
                    //压缩
                    var compFile = FileUtil.instance.compressPicture(srcFile, desFile)
                    suc = compFile != null
                    if (compFile != null) {
                        desFile = compFile
                    }
                }
                if (suc) {
                    // A null URI from file2Uri leaves path as an empty string.
                    myMaterial.path = UriUtils.file2Uri(desFile)?.toString() ?: ""
                    if (updateLiveRoom) {
                        MyMaterialManager.getInstance().updateMaterial(myMaterial)
                    }
                    Logger.d(TAG, "saveInSandBox:$myMaterial")
                } else {
                    Logger.e(TAG, "file copy fail!!!  file:${desFile.name}")
                }
            }
        }

    }

    /**
     * Runs on the IO dispatcher and returns only after onError or onResponse has set
     * downloadFinish, polling every 100 ms.
     */
    private suspend fun downloadFile(file: File, material: MyMaterial, updateLiveRoom: Boolean) {
        withContext(Dispatchers.IO) {
            Logger.d(TAG, "download start")
            // null means pending, false a failed download and true a finished one; the loop below
            // ends only once a callback has assigned it.
            var downloadFinish: Boolean? = null
            DownloadUtil.Companion.instance.downloadFile(
                material.originPath,
                object : FileCallBack(file.parent, file.name) {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        Logger.e(TAG, "id:$id, error:${e?.message}")
                        downloadFinish = false
                    }

                    override fun onResponse(response: File?, id: Int) {
                        Logger.d(TAG,"download file:${file.name}")
                        var convFile = if (WXLiveRoomUtils.isImageSuffix(file.extension)) {
                            // Images are compressed onto the downloaded file itself; if
                            // compression returns null the original download is used.
                            var compFile = FileUtil.instance.compressPicture(file, file)
                            compFile ?: file
                        } else file
                        material.path =
                            UriUtils.file2Uri(convFile)?.toString() ?: ""

                        if (updateLiveRoom) MyMaterialManager.getInstance().updateMaterial(material)
                        // The flag is set after path is written, so when downloadFile returns the
                        // material already holds its new URI.
                        downloadFinish = true
                    }

                })
            //等待下载结束
            while (downloadFinish == null) {
                delay(100)
            }
            Logger.d(TAG,"download finish：$material")
        }
    }

    fun checkFileExist(path: String): Boolean {
        // path is parsed as a URI, matching the URI form that saveInSandBox writes into
        // MyMaterial.path.
        val exist = FileUtils.isFileExists(UriUtils.uri2File(Uri.parse(path)))
        Logger.d(TAG, "checkFileExist:$path , $exist")
        return exist
    }

    fun deleteMaterial(myMaterial: MyMaterial) {
        // Content URIs go to the content resolver without the directory check that file paths get
        // below.
        if (myMaterial.path.startsWith("content://")) {
            GlobalApplication.context.contentResolver.delete(
                Uri.parse(
                    myMaterial.path
                ), null, null
            )
            Logger.d(TAG, "delete uri:${myMaterial.path}")
        } else {
            val file = UriUtils.uri2File(Uri.parse(myMaterial.path))
            if (FileUtils.isFileExists(file)) {
                // Files outside the video and picture directories are only logged and kept.
                if (!file.absolutePath.startsWith(videoPath)
                    && !file.absolutePath.startsWith(picturePath)
                ) {
                    Logger.e(TAG, "not sand box path:${myMaterial.path}")
                    return
                }
                Logger.d(TAG, "file delete suc :${myMaterial.path}")
                FileUtils.delete(file)
            } else {
                Logger.e(TAG, "file not exist:${myMaterial.path}")
            }
        }
    }
}
