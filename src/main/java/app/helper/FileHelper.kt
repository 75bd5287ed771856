/*
 * Queries MediaStore for jpg, jpeg and png images and mp4 videos, returning folders, counts and
 * pages sorted newest-modified first. Each query gets a selection from buildSelection that matches
 * file paths by extension, and runs through ImageDao or VideoDao instances held by weak
 * references. A collected loader is rebuilt on next use and a live one is switched with
 * selectStorage. Every public call here asks for external storage by passing false.
 */
package app.helper

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.common.logger.Logger
import media.BucketInfo
import media.ImageInfo
import media.VideoInfo
import java.lang.ref.WeakReference

object FileHelper {

    /**
     * Weak references let the loaders be garbage collected between calls; getImageLoader and
     * getVideoLoader build new ones when that happens.
     */
    private var mImageLoaderRef: WeakReference<ImageDao>? = null
    private var mVideoLoaderRef: WeakReference<VideoDao>? = null

    private val IMAGE_SUFFIX = arrayOf(
        "jpg",
        "jpeg",
        "png"
    )

    private val VIDEO_SUFFIX = arrayOf("mp4")

    /**
     * Returns null for a null or empty array, otherwise ORs one case-insensitive path suffix match
     * per entry, e.g. jpg and png yield (_data LIKE ('%.jpg') COLLATE NOCASE OR _data LIKE
     * ('%.png') COLLATE NOCASE).
     */
    private fun buildSelection(suffixArray: Array<String>?): String? {
        return if (suffixArray == null || suffixArray.isEmpty()) {
            null
        } else {
            val builder = StringBuilder()
            builder.append("(")
            for (i in suffixArray.indices) {
                builder.append(MediaStore.MediaColumns.DATA)
                builder.append(" LIKE ('%." + suffixArray[i] + "') COLLATE NOCASE")
                if (i != suffixArray.size - 1) {
                    builder.append(" OR ")
                }
            }
            builder.append(")")
            builder.toString()
        }
    }

    private fun getImageLoader(isInternal: Boolean): ImageDao? {
        return if (mImageLoaderRef?.get() == null) {
            mImageLoaderRef = WeakReference(ImageDao(GlobalApplication.getApp(), isInternal) as ImageDao)
            mImageLoaderRef?.get()
        } else {
            // A reused loader still gets selectStorage, so this call's storage choice wins over
            // the one it was built with.
            mImageLoaderRef?.get()?.selectStorage(isInternal)
            mImageLoaderRef?.get()
        }
    }

    private fun getVideoLoader(isInternal: Boolean): VideoDao? {
        return if (mVideoLoaderRef?.get() == null) {
            mVideoLoaderRef = WeakReference(VideoDao(GlobalApplication.getApp(), isInternal) as VideoDao)
            mVideoLoaderRef?.get()
        } else {
            mVideoLoaderRef?.get()?.selectStorage(isInternal)
            mVideoLoaderRef?.get()
        }
    }

    /**
     * Runs a full bucket query on every call and compares bucket ids one by one.
     */
    private fun containsFolder(folder: BucketInfo, isImage: Boolean): Boolean {
        if (isImage) {
            getImageLoader(false)?.queryBuckets(buildSelection(IMAGE_SUFFIX))?.forEach {
                if (it.bucketId == folder.bucketId) {
                    return true
                }
            }
        } else {
            getVideoLoader(false)?.queryBuckets(buildSelection(VIDEO_SUFFIX))?.forEach {
                if (it.bucketId == folder.bucketId) {
                    return true
                }
            }
        }
        return false
    }

    fun getFolderUri(folderModel: BucketInfo): Uri? {
        var uri: Uri? = null
        if (containsFolder(folderModel, true)) {
            uri = getImageLoader(false)?.
            queryByBucket(folderModel.bucketId,
                buildSelection(IMAGE_SUFFIX))?.uri
        }
        // Checked after the image case, so for a bucket holding both kinds the video URI is
        // returned; null when neither matches.
        if (containsFolder(folderModel, false)) {
            uri = getVideoLoader(false)?.queryByBucket(folderModel.bucketId,
                buildSelection(VIDEO_SUFFIX))?.uri
        }
        Logger.d("FileHelper", "uri:$uri")
        return uri
    }

    fun getFolders(): List<BucketInfo> {
        val list = mutableListOf<BucketInfo>()
        //添加图片
        val imageBuckets = getImageLoader(false)?.queryBuckets(buildSelection(IMAGE_SUFFIX))
        val videoBuckets = getVideoLoader(false)?.queryBuckets(buildSelection(VIDEO_SUFFIX))
        // Image buckets form the base list; a video bucket with the same path adds its count into
        // that image bucket object, and unmatched video buckets are appended. Image /DCIM/Camera
        // with 10 and video there with 3 leave one entry of 13.
        if (imageBuckets?.isNotEmpty() == true) {
            Logger.d("FileHelper", "add image ")
            list.addAll(imageBuckets)
            //有的分组不同时存在图片和视频，但是分组名和路径一样，添加视频到图片分组
            //视频到图片分组，增加个数
            videoBuckets?.forEach { videoModel ->
                var isImageExist = false
                for (model in imageBuckets) {
                    if (videoModel.path == model.path) {
                        model.count += videoModel.count
                        isImageExist = true
                    }
                }
                if (!isImageExist) {
                    list.add(videoModel)
                }
            }
        } else {
            Logger.d("FileHelper", "image is empty, add Video")
            videoBuckets?.let { list.addAll(it) }
        }
        Logger.d("FileHelper", "getFolder:" + list.size)
        return list
    }


    /**
     * Counts by loading the whole matching list; a missing loader or empty result gives 0.
     */
    fun getImageCount(): Int {
        val images = getImageLoader(false)?.queryList(null,
            buildSelection(IMAGE_SUFFIX), null, null)
        return when {
            !images.isNullOrEmpty() -> {
                images.size
            }
            else -> {
                0
            }
        }
    }

    fun getImagePage(startPos: Int, path: String?): List<ImageInfo>? {
        val images: List<ImageInfo>?
        val pageSize: Int = startPos
        // 200 is the page length, while startPos, held in pageSize, is the number of rows skipped.
        val offset = 200
        if (path == null) {
            // Above Android 10 the limit and offset go to queryListPaged as arguments. On older
            // versions they are appended to the sort order string.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                images = getImageLoader(false)?.queryListPaged(null,
                    buildSelection(IMAGE_SUFFIX), null, MediaStore.Images.Media.DATE_MODIFIED + " desc", offset, pageSize)
            } else {
                // For startPos 400 the sort order becomes date_modified desc limit 200 offset 400,
                // so paging rides on the ORDER BY text.
                val sort = (MediaStore.Images.Media.DATE_MODIFIED +
                        " desc limit " + offset + " offset %s").replace("%s", "" + pageSize)
                images = getImageLoader(false)?.queryList(null,
                    buildSelection(IMAGE_SUFFIX), null, sort)
            }
        } else {
            // With a folder path, the path, start position, 200 and the selection go to queryPage.
            images = getImageLoader(false)?.queryPage(
                path,
                pageSize,
                offset,
                buildSelection(IMAGE_SUFFIX)
            )
        }
        return images
    }

    fun getVideoCount(): Int {
        val sort: String? = null
        val videos = getVideoLoader(false)?.queryList(null,
            buildSelection(VIDEO_SUFFIX), null, sort)
        return when {
            !videos.isNullOrEmpty() -> {
                videos.size
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Mirrors getImagePage for mp4 videos, with the same version split and 200-row pages.
     */
    fun getVideoPage(startPos: Int, path: String?): List<VideoInfo>? {
        val videos: List<VideoInfo>?
        var sort: String? = null
        val pageSize = startPos
        val offset = 200
        if (path == null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                videos = getVideoLoader(false)?.queryListPaged(null,
                    buildSelection(VIDEO_SUFFIX), null, MediaStore.Video.Media.DATE_MODIFIED + " desc", offset, pageSize)
            } else {
                sort = (MediaStore.Video.Media.DATE_MODIFIED +
                        " desc limit " + offset + " offset %s").replace("%s", "" + pageSize)
                videos = getVideoLoader(false)?.queryList(null,
                    buildSelection(VIDEO_SUFFIX), null, sort)
            }
        } else {
            videos = getVideoLoader(false)?.queryPage(
                path,
                pageSize,
                offset,
                buildSelection(VIDEO_SUFFIX)
            )
        }
        return videos
    }

    fun isImageFolder(folderModel: BucketInfo): Boolean {
        // Same bucket id membership test that containsFolder does for images.
        getImageLoader(false)?.queryBuckets(buildSelection(IMAGE_SUFFIX) ?: "")
            ?.forEach {
                if (it.bucketId == folderModel.bucketId) {
                    return true
                }
            }
        return false
    }
}
