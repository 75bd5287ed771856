package com.pelnemex.common.storage

import android.content.Context
import java.io.File

/** Folders private to the app. */
object StoragePath {

    /** Folder [name] in the app's external files area (internal files when there is none); created when missing. */
    @JvmStatic
    fun getIndividualFilesDirectory(context: Context, name: String): File {
        val dir = context.getExternalFilesDir(name) ?: File(context.filesDir, name)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}
