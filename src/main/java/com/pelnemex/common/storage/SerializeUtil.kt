package com.pelnemex.common.storage

import android.content.Context
import com.pelnemex.common.logger.Logger
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Keeps Serializable objects and lists in files under the app's files folder. */
object SerializeUtil {
    private const val TAG = "SerializeUtil"

    @JvmStatic
    fun saveObject(context: Context?, obj: Serializable?, name: String): Boolean {
        context ?: return false
        return try {
            val file = File(context.filesDir, name)
            if (obj == null) return !file.exists() || file.delete()
            ObjectOutputStream(file.outputStream()).use { it.writeObject(obj) }
            true
        } catch (e: Exception) {
            Logger.e(e, "$TAG save $name")
            false
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> readObject(context: Context?, name: String): T? {
        context ?: return null
        val file = File(context.filesDir, name)
        if (!file.exists()) return null
        return try {
            file.inputStream().use { ObjectInputStream(it).readObject() as T }
        } catch (e: Exception) {
            Logger.e(e, "$TAG read $name")
            null
        }
    }

    @JvmStatic
    fun saveList(context: Context?, list: List<*>?, name: String): Boolean =
        saveObject(context, list?.let { ArrayList(it) }, name)

    @JvmStatic
    fun <T> readList(context: Context?, name: String): List<T>? = readObject<ArrayList<T>>(context, name)
}
