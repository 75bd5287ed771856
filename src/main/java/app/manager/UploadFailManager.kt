/*
 * Keeps three failure lists: MyMaterial items whose OSS upload failed, MaterialUploadBean records
 * the server upload did not take, and MyMaterial items whose deletion failed. Each list is
 * mirrored to its own cache file so pending retries survive a restart. Every add or remove call
 * edits the in-memory list and then rewrites that list's whole file through saveList, and initData
 * reads the files back into the lists. The add methods compare entries with the element types'
 * equality, so entries already present are skipped. The lists are public and mutable, so changes
 * made directly through them are written only when a later add or remove call saves that list.
 */
package app.manager

import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.MaterialUploadBean
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.SerializeUtil

/**
 * 上传失败管理类
 */
object UploadFailManager {

    /**
     * Persisted as UploadOssFail.cache; the OSS methods are the only ones that touch it here.
     */
    val ossUploadFails: MutableList<MyMaterial> = mutableListOf()
    /**
     * Holds MaterialUploadBean records rather than materials, so it is saved to its own file with
     * a different element type.
     */
    val serverUploadFails: MutableList<MaterialUploadBean> = mutableListOf()
    val deleteFails: MutableList<MyMaterial> = mutableListOf()

    fun addUploadOssFail(myMaterial: MyMaterial) {
        Logger.d("UploadFailManager", "addUploadOssFail:$myMaterial")
        // The duplicate check uses MyMaterial equality, and a repeated add returns before saving,
        // so the file is not rewritten.
        if (ossUploadFails.contains(myMaterial))
            return

        ossUploadFails.add(myMaterial)
        saveList(ossUploadFails, "UploadOssFail.cache")
    }

    fun removeUploadOssFail(myMaterial: MyMaterial) {
        Logger.d("UploadFailManager", "removeUploadOssFail:$myMaterial")
        // Saves even when the item was not in the list, rewriting the file with the same contents.
        ossUploadFails.remove(myMaterial)
        saveList(ossUploadFails, "UploadOssFail.cache")
    }

    fun addUploadServerFail(materialUploadBean: MaterialUploadBean) {
        Logger.d("UploadFailManager", "addUploadServerFail:$materialUploadBean")
        if (serverUploadFails.contains(materialUploadBean))
            return

        serverUploadFails.add(materialUploadBean)
        saveList(serverUploadFails, "UploadServerFail.cache")
    }

    fun removeUploadServerFail(materialUploadBean: MaterialUploadBean) {
        Logger.d("UploadFailManager", "removeUploadServerFail:$materialUploadBean")
        serverUploadFails.remove(materialUploadBean)
        saveList(serverUploadFails, "UploadServerFail.cache")
    }

    fun addDeleteFail(myMaterials: List<MyMaterial>) {
        Logger.d("UploadFailManager", "addDeleterFail:${myMaterials.size}")
        // Only materials not already in deleteFails are collected, then appended in one step and
        // saved once for the whole batch; an empty input still rewrites the file.
        val remove = mutableListOf<MyMaterial>()
        myMaterials.forEach {
            if (!deleteFails.contains(it))
                remove.add(it)
        }
        deleteFails.addAll(remove)
        saveList(deleteFails, "DeleteFail.cache")
    }

    fun removeDeleteFail(myMaterials: List<MyMaterial>) {
        Logger.d("UploadFailManager", "removeDeleteFail:${myMaterials.size}")
        // removeAll drops every element equal to any item in the input, repeats included.
        deleteFails.removeAll(myMaterials)
        saveList(deleteFails, "DeleteFail.cache")
    }

    /**
     * Each list is replaced by its cache file, which every mutation rewrites, so loading again does
     * not duplicate entries. A null read leaves that list unchanged.
     */
    fun initData() {
        Logger.d("UploadFailManager", "initData")
        SerializeUtil.readList<MyMaterial>(
            GlobalApplication.getInstance(),
            "UploadOssFail.cache"
        )?.let {
            ossUploadFails.clear()
            ossUploadFails.addAll(it)
        }
        SerializeUtil.readList<MaterialUploadBean>(
            GlobalApplication.getInstance(),
            "UploadServerFail.cache"
        )?.let {
            serverUploadFails.clear()
            serverUploadFails.addAll(it)
        }
        SerializeUtil.readList<MyMaterial>(
            GlobalApplication.getInstance(),
            "DeleteFail.cache"
        )?.let {
            deleteFails.clear()
            deleteFails.addAll(it)
        }
    }

    /**
     * Matches on serverId against the given id, while the add and remove methods compare whole
     * objects; it returns false when the list is empty, for example before initData has loaded
     * anything.
     */
    fun isMaterialExistInDeleteFail(materialId: Int): Boolean {
        Logger.d("UploadFailManager", "isMaterialExistInDeleteFail:${deleteFails.size}")
        deleteFails.forEach {
            if (it.serverId == materialId) {
                return true
            }
        }
        return false
    }

    /**
     * Writes the full list under fileName each time, so the file always matches the list after the
     * latest add or remove; the type parameter lets all three lists share this one path.
     */
    private fun <T> saveList(list: List<T>, fileName: String) {
        Logger.d("UploadFailManager", "key:$fileName, list:${list.size}")
        SerializeUtil.saveList(
            GlobalApplication.getInstance(),
            list,
            fileName
        )
    }
}
