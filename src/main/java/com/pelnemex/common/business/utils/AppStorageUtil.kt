package com.pelnemex.common.business.utils

import com.pelnemex.common.CommonApplication
import java.io.File

/** The app's own folders; each getter creates its folder when missing. */
object AppStorageUtil {

    /** Where [com.pelnemex.common.logger.Logger] writes its files. */
    @JvmStatic
    val LOG_DIR: String
        get() = ensure(File(CommonApplication.getContext().filesDir, "Log"))

    @JvmStatic
    val CACHE_DIR: String
        get() = CommonApplication.getContext().let { ensure(it.externalCacheDir ?: it.cacheDir) }

    private fun ensure(dir: File): String {
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }
}
