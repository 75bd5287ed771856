/*
 * Holds the app-wide set of picked materials, each tagged with its source. reset starts a session
 * by clearing the list and storing the handling mode, limit and live float. The add, remove and
 * local-picture helpers then edit the list, and saveAndSend, saveLocalPics or toRoomMaterials pass
 * the results on. Materials are matched by originPath throughout. The list is a plain mutable list
 * shared through this singleton without locking, and cancel or clearSelection empties it.
 */
package app.manager

import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MatSource
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import event.MaterialEvent
import app.live.MyMaterialManager
import org.greenrobot.eventbus.EventBus
import java.io.File

object MaterialSelectManager {
    private val selectedList = mutableListOf<SelectMyMaterial>()

    private var selectTime = 0L
    var liveFloat: WXLiveFloat? = null
        private set
    var handleType = MatHandleType.ADD
    var myMatType = MyMatType.HANDLE
    var limit = -1
        private set

    fun addMaterial(data: MyMaterial, tag: MatSource) {
        Logger.d(TAG, "add mat tag:${tag.name}")
        // In REPLACE and CHOOSE_ONE modes the list holds at most one entry: the new material
        // replaces whatever was there, even one with the same path.
        if (handleType == MatHandleType.REPLACE || handleType == MatHandleType.CHOOSE_ONE) {
            if (selectedList.size == 0) {
                selectedList.add(SelectMyMaterial(tag, data))
            } else {
                selectedList.clear()
                selectedList.add(SelectMyMaterial(tag, data))
            }
        } else {
            // In other modes a material whose originPath is already selected is ignored, so adding
            // it twice leaves one entry with its first tag.
            selectedList.forEach {
                Logger.d(TAG, "add：${it}")
                if (it.myMaterial.originPath.equals(data.originPath))
                    return
            }
            selectedList.add(SelectMyMaterial(tag, data))
        }
        Logger.d(TAG, "add:${data}")
    }

    fun clearLocalPics() {
        // Local pictures are gathered first and removed with one removeAll, so the list is not
        // changed while forEach walks it.
        val temp = mutableListOf<SelectMyMaterial>()
        selectedList.forEach {
            if (it.tag == MatSource.LocalMaterial
                && it.myMaterial.type == MaterialType.PIC.ordinal
            ) {
                temp.add(it)
            }
        }
        Logger.d(TAG, "clearLocalPicMat:${temp.size}")
        selectedList.removeAll(temp)
    }

    fun getMaterials(): List<MyMaterial> {
        val temp = mutableListOf<MyMaterial>()
        selectedList.forEach {
            temp.add(it.myMaterial)
        }
        return temp
    }

    /**
     * Writes the current time into each selected MyMaterial itself, so callers holding those
     * objects see the new order values.
     */
    fun getOrderedMaterials(): List<MyMaterial> {
        selectedList.forEach {
            it.myMaterial.order = System.currentTimeMillis()
            Logger.d(TAG, "list:${it.myMaterial.originPath}")
        }
        val temp = mutableListOf<MyMaterial>()
        selectedList.forEach {
            temp.add(it.myMaterial)
        }
        return temp
    }

    fun toRoomMaterials(): List<WXRoomMaterial> {
        val temp = mutableListOf<WXRoomMaterial>()
        selectedList.forEach {
            // Without a path, the material goes into the picture or video folder under its original file name
            if (it.myMaterial.path.isEmpty()) {
                // Example: a picture whose originPath ends in /x/y/a.jpg gets picturePath plus
                // /a.jpg, while any type other than PIC goes under videoPath.
                val parts = it.myMaterial.originPath.split(File.separator)
                val fileName = parts[parts.lastIndex]
                it.myMaterial.path =
                    if (it.myMaterial.type == MaterialType.PIC.ordinal)
                        "${MatStorageManager.picturePath}${File.separator}${fileName}"
                    else
                        "${MatStorageManager.videoPath}${File.separator}${fileName}"
            }
            // The order stamp and any filled-in path stay on the MyMaterial itself, and each room
            // entry is built with false as its second argument.
            it.myMaterial.order = System.currentTimeMillis()
            temp.add(
                WXRoomMaterial(
                    it.myMaterial.path,
                    false,
                    it.myMaterial.type,
                    it.myMaterial.order
                )
            )
        }
        return temp
    }

    fun findLocalPic(): MyMaterial? {
        for (item in selectedList) {
            if (item.tag == MatSource.LocalMaterial
                && item.myMaterial.type == MaterialType.PIC.ordinal
            ) {
                return item.myMaterial
            }
        }
        return null
    }

    fun countLocalPics(): Int {
        var times = 0
        selectedList.forEach {
            if (it.tag == MatSource.LocalMaterial
                && it.myMaterial.type == MaterialType.PIC.ordinal
            ) {
                times++
            }
        }
        return times
    }

    fun countLocal(): Int {
        var times = 0
        selectedList.forEach {
            if (it.tag == MatSource.LocalMaterial) {
                times++
            }
        }
        return times
    }

    /**
     * Empties the selection before storing the new mode, so entries from an earlier session never
     * carry over; myMatType is left untouched.
     */
    fun reset(t: MatHandleType, liveRoomId: Long, limit: Int, liveFloat: WXLiveFloat?) {
        selectedList.clear()
        handleType = t
        selectTime = liveRoomId
        this.limit = limit
        this.liveFloat = liveFloat
    }

    fun containsMaterial(data: MyMaterial?): Boolean {
        Logger.d(TAG, "data:$data")
        selectedList.forEach {
            Logger.d(TAG, "selectMat:$it")
            if (it.myMaterial.originPath.equals(data?.originPath))
                return true
        }
        return false
    }

    fun removeMaterial(data: MyMaterial) {
        // Only the first entry with a matching originPath is removed; returning straight after the
        // removal ends the walk over the changed list.
        selectedList.forEach {
            if (it.myMaterial.originPath.equals(data.originPath)) {
                selectedList.remove(it)
                return
            }
        }
    }

    fun removeMaterials(l: List<MyMaterial>) {
        val temp = mutableListOf<SelectMyMaterial>()
        l.forEach {
            selectedList.forEach { select ->
                if (it.originPath.equals(select.myMaterial.originPath)) {
                    temp.add(select)
                }
            }
        }
        selectedList.removeAll(temp)
    }

    /**
     * Sets handleType to NONE as well as clearing, so reset or a direct assignment is needed to
     * choose a mode again.
     */
    fun cancel() {
        handleType = MatHandleType.NONE
        clearSelection()
    }

    /**
     * With save true, the event is posted and callback gets the save result only after the ordered
     * materials are persisted; with save false the event goes out at once and callback gets true.
     * The event defaults to MaterialEvent(true), and callback runs through the main handler.
     */
    fun saveAndSend(save: Boolean = true, event: MaterialEvent? = null, callback: ((Boolean) -> Unit)? = null) {
        Logger.d(TAG, "saveAndSend save:$save, event:$event")
        if (save) {
            MyMaterialManager.getInstance()
                .save(getOrderedMaterials()) { success ->
                    EventBus.getDefault().post(event ?: MaterialEvent(true))
                    HandlerUtil.getMainHandler().post {
                        callback?.invoke(success)
                    }
                }
        } else {
            EventBus.getDefault().post(event ?: MaterialEvent(true))
            HandlerUtil.getMainHandler().post {
                callback?.invoke(true)
            }
        }
    }

    /**
     * Saves only the selected local pictures, stamping each with the current time, then posts o,
     * or MaterialEvent(true) when o is null, and passes the save result to callback on the main
     * handler; the pictures stay selected.
     */
    fun saveLocalPics(o: Any?, callback: ((Boolean) -> Unit)?) {
        val temp = mutableListOf<MyMaterial>()
        selectedList.forEach {
            if (it.tag == MatSource.LocalMaterial
                && it.myMaterial.type == MaterialType.PIC.ordinal
            ) {
                it.myMaterial.order = System.currentTimeMillis()
                temp.add(it.myMaterial)
            }
        }
        Logger.d(TAG, "saveLocalPic:${temp.size}")
        MyMaterialManager.getInstance()
            .save(temp) { success ->
                EventBus.getDefault().post(o ?: MaterialEvent(true))
                HandlerUtil.getMainHandler().post {
                    callback?.invoke(success)
                }
            }
    }

    fun clearSelection() {
        selectedList.clear()
    }

    fun getSelectedCount(): Int {
        return selectedList.size
    }

    data class SelectMyMaterial(val tag: MatSource, val myMaterial: MyMaterial)

    private const val TAG = "MiviZaManager"
}
