/*
 * Loads, creates, saves and deletes a live room together with its linked records: a plan model,
 * ordered scenes, and for each scene a background model with materials, a camera model and floats
 * with their own materials. Loading follows stored ids through separate DAO queries and fills the
 * cur* fields, putting new blank objects in place wherever a lookup comes back empty. Saving walks
 * the same graph from the top down, saving each parent before copying its id into its children.
 * Deletion also walks down, removing materials before the records that own them. Every method
 * shares the DAOs held by this object.
 */
package app.live

import app.manager.SessionManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.database.WXCameraModelDao
import com.pelnemex.apowergreen.database.WXLiveBgModelDao
import com.pelnemex.apowergreen.database.WXLiveFloatDao
import com.pelnemex.apowergreen.database.WXLivePlanModelDao
import com.pelnemex.apowergreen.database.WXLiveRoomDao
import com.pelnemex.apowergreen.database.WXLiveSceneDao
import com.pelnemex.apowergreen.database.WXRoomMaterialDao
import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.apowergreen.database.bean.WXLiveBgModel
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXLivePlanModel
import com.pelnemex.apowergreen.database.bean.WXLiveRoom
import com.pelnemex.apowergreen.database.bean.WXLiveScene
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial
import com.pelnemex.common.logger.Logger

/**
 * 與直播 Room 緊密相關的操作
 * User can modify room / scene / float and so on
 *
 */

object WXLiveRoomManager {
    /**
     * The DAOs are resolved from GlobalApplication.instance when this object is first accessed, so
     * the application instance must exist before any member here is used.
     */
    private val roomDao = WidgetStore.getWidgetDao(GlobalApplication.instance).wxLiveRoomDao
    private val sceneDao = WidgetStore.getWidgetDao(GlobalApplication.instance).wxLiveSceneDao
    private val bgModelDao = WidgetStore.getWidgetDao(GlobalApplication.instance).wxLiveBgModelDao
    private val cameraModelDao = WidgetStore.getWidgetDao(GlobalApplication.instance).wxCameraModelDao
    private val floatDao = WidgetStore.getWidgetDao(GlobalApplication.instance).wxLiveFloatDao
    private val planModelDao = WidgetStore.getWidgetDao(GlobalApplication.instance).wxLivePlanModelDao
    private val materialDao = WidgetStore.getWidgetDao(GlobalApplication.instance).wxRoomMaterialDao

    /**
     * Takes the index of the last row the unordered query returns and adds one, so if the last row
     * has index 3 the result is 4; with no rooms it returns 1.
     */
    private fun nextRoomIndex(userId : String): Int {
        val list = roomDao.queryBuilder().where(WXLiveRoomDao.Properties.UserId.eq(userId))
            .build().list()
        return if (list.isEmpty()) 1 else list[list.lastIndex].index + 1
    }

    /**
     * query relation data
     */
    private fun loadRoomDetails(wxLiveRoom: WXLiveRoom?): WXLiveRoom? {
        // A null room gives a new default room that has not been saved, rather than null.
        wxLiveRoom ?: return createDefaultRoom()

        // The plan is found by the id stored on the room, and only the first match is used; when
        // nothing matches, a blank plan is set so curWxLivePlanModel is never left unset.
        val queryPlan = planModelDao.queryBuilder().where(
            WXLivePlanModelDao.Properties.WxLivePlanModelId.eq(wxLiveRoom.wxLivePlanModelId)
        ).build().list()
        if (!queryPlan.isNullOrEmpty()) {
            wxLiveRoom.curWxLivePlanModel = queryPlan[0]
        } else {
            wxLiveRoom.curWxLivePlanModel = WXLivePlanModel()
        }

        // Ascending Index order makes curWXLiveSceneList follow scene order.
        val queryScene =
            sceneDao.queryBuilder().where(WXLiveSceneDao.Properties.WxLiveRoomId.eq(wxLiveRoom.wxLiveRoomId))
                .orderAsc(WXLiveSceneDao.Properties.Index).build().list()
        if (!queryScene.isNullOrEmpty()) {
            queryScene.forEach {
                // The background and camera models are found by ids stored on the scene, while
                // floats are found the other way, by the scene's own id stored on each float.
                val queryBgModel = bgModelDao.queryBuilder().where(
                    WXLiveBgModelDao.Properties.WxLiveBgModelId.eq(
                        it.wxLiveBgModelId
                    )
                ).build().list()
                if (!queryBgModel.isNullOrEmpty()) {
                    val materialList = materialDao.queryBuilder().where(
                        WXRoomMaterialDao.Properties.WxLiveBgModelId.eq(queryBgModel[0].wxLiveBgModelId)
                    ).build().list()
                    // Makes sure the material list is never null, because saveRoom and deleteScene
                    // iterate it.
                    queryBgModel[0].curWxRoomMaterialList =
                        materialList ?: ArrayList()
                    it.curWXLiveBgModel = queryBgModel[0]
                } else {
                    // A scene with no stored background model gets a blank one that has an empty
                    // material list.
                    val bgModel = WXLiveBgModel()
                    bgModel.curWxRoomMaterialList = ArrayList()
                    it.curWXLiveBgModel = bgModel
                }
                val queryCameraModel =
                    cameraModelDao.queryBuilder().where(WXCameraModelDao.Properties.WxCameraModelId.eq(it.wxCameraModelId)).build().list()
                if (!queryCameraModel.isNullOrEmpty()) {
                    it.curWXCameraModel = queryCameraModel[0]
                } else{
                    it.curWXCameraModel = WXCameraModel()
                }
                val queryFloat = floatDao.queryBuilder().where(
                    WXLiveFloatDao.Properties.WxLiveSceneId.eq(
                        it.wxLiveSceneId
                    )
                ).build().list()
                if (!queryFloat.isNullOrEmpty()) {

                    queryFloat.forEach { wxFloat ->
                        val materialList = materialDao.queryBuilder().where(
                            WXRoomMaterialDao.Properties.WxLiveFloatId.eq(
                                wxFloat.wxLiveFloatId
                            )
                        ).build().list()
                        // Each float's materials are linked by the float id.
                        wxFloat.curWxRoomMaterialList = materialList ?: ArrayList()
                    }
                    it.curWXLiveFloatList = queryFloat
                } else {
                    // A scene with no stored floats gets one unsaved empty float, so a loaded
                    // scene always has at least one float.
                    val defaultFloat = createEmptyFloat()
                    it.curWXLiveFloatList = mutableListOf(defaultFloat)
                }
            }
            wxLiveRoom.curWXLiveSceneList = queryScene
        } else {
            // A room with no stored scenes gets one default scene; createScene also raises the
            // room's sceneMaxIndex in memory.
            val defaultScene = createScene(wxLiveRoom)
            wxLiveRoom.curWXLiveSceneList = mutableListOf(defaultScene)
        }
        return wxLiveRoom
    }

    /**
     * default model
     *
     */
    fun createEmptyFloat(): WXLiveFloat {
        // The empty material list lets save and delete code iterate it without null checks.
        val wxFloat = WXLiveFloat()
        wxFloat.curWxRoomMaterialList = ArrayList()
        return wxFloat
    }

    /**
     *
     *  when not exist room, will get default
     */
    fun createDefaultRoom(): WXLiveRoom {
        val defaultRoom = WXLiveRoom()

        // default name is the room title followed by the user's room count plus one
        val roomName =
            GlobalApplication.instance.getString(R.string.key_liveRoomTitle)

        // The count comes from getRoomsByUser, which also loads every room's full detail graph;
        // with 2 existing rooms the suffix is 3.
        defaultRoom.roomName = roomName + ((getRoomsByUser(SessionManager.getUserId().toString())?.size ?: 0) + 1)
        defaultRoom.thumbImageLocalPath = ""
        // Setting userId matters because saveRoom writes nothing for a room whose userId is empty.
        defaultRoom.userId = SessionManager.getUserId().toString();
        defaultRoom.curSceneIndex = 0

        val scene = createScene(defaultRoom)

        val listScene = mutableListOf(scene)
        defaultRoom.curWXLiveSceneList = listScene

        val defaultPlan: WXLivePlanModel? = WXLivePlanModel()

        defaultRoom.curWxLivePlanModel = defaultPlan

        return defaultRoom
    }

    /**
     * create new default scene
     */
    fun createScene(wxLiveRoom : WXLiveRoom?) : WXLiveScene{
        Logger.d("WXLiveRoomManager",
            "createWXLiveScene:${wxLiveRoom?.sceneMaxIndex}")

        // calculat the maxIndex of scenes
        var maxIndex = 0
        // The new index is the highest index among the room's current scenes plus one; with scene
        // indices 1 and 3 it is 4, and with no room or no scenes it is 1.
        wxLiveRoom?.curWXLiveSceneList?.forEach{
            if (it.index > maxIndex){
                maxIndex = it.index
            }
        }

        if (wxLiveRoom != null) {
            // sceneMaxIndex is a separate counter used only for the name suffix, so the name
            // number and the index can differ: a counter of 2 with indices 1 and 3 gives index 4
            // and suffix 3.
            wxLiveRoom.sceneMaxIndex = wxLiveRoom.sceneMaxIndex + 1
        }

        Logger.d("WXLiveRoomManager",
            "sceneMaxIndex:${wxLiveRoom?.sceneMaxIndex}")


        val wxLiveScene = WXLiveScene()
        wxLiveScene.apply {

            index = maxIndex + 1
            sceneName = GlobalApplication.instance.getString(
                    R.string.key_catg_liveScene
                ) + wxLiveRoom?.sceneMaxIndex

            curLayerIndex = 0

            val defaultBgModel = WXLiveBgModel()
            defaultBgModel.curWxRoomMaterialList = ArrayList()

            curWXLiveBgModel = defaultBgModel

            curWXCameraModel = WXCameraModel()
            curWXLiveFloatList = mutableListOf(createEmptyFloat())
        }
        // The scene is not added to the room's list; callers do that themselves.
        return wxLiveScene
    }

    /**
     * delete
     *
     */
    fun deleteFloat(wxFloat: WXLiveFloat?) {
        // A float without an id is skipped, along with its materials.
        wxFloat?.wxLiveFloatId ?: return

        val materials = wxFloat.curWxRoomMaterialList
        // Materials are deleted before the float that owns them.
        deleteMaterials(materials)
        floatDao.delete(wxFloat)
    }

    /**
     * delete room
     *
     */
    fun deleteRoom(wxLiveRoom: WXLiveRoom?) {
        // A room without an id is ignored; otherwise its plan goes first, then each scene with
        // everything under it, then the room.
        wxLiveRoom?.wxLiveRoomId ?: return

        planModelDao.delete(wxLiveRoom.curWxLivePlanModel)
        wxLiveRoom.curWXLiveSceneList.forEach { deleteScene(it) }

        roomDao.delete(wxLiveRoom)
    }

    /**
     * delete scene
     *
     */
    fun deleteScene(wxScene: WXLiveScene?) {
        wxScene?.wxLiveSceneId ?: return

        // Deletion order is background materials, background model, camera model, floats with
        // their materials, and last the scene.
        var materials = wxScene.curWXLiveBgModel.curWxRoomMaterialList
        deleteMaterials(materials)
        bgModelDao.delete(wxScene.curWXLiveBgModel)
        cameraModelDao.delete(wxScene.curWXCameraModel)
        wxScene.curWXLiveFloatList.forEach {
            deleteFloat(it)
        }
        sceneDao.delete(wxScene)
    }

    fun deleteMaterial(material: WXRoomMaterial?) {
        // Materials without an id are skipped.
        material?.roomMaterialId ?: return
        materialDao.delete(material)
    }

    fun deleteMaterials(materials: List<WXRoomMaterial>) {
        Logger.d("WXLiveRoomManager",
            "deleteMaterialList list:${materials.size}")
        materials.forEach { deleteMaterial(it) }
    }

    /**
     * find
     *
     */
    fun findRoomById(id: Long): WXLiveRoom? {
        // Only the first match is loaded with its details; when there is no match the result is
        // null, not a default room.
        val query = roomDao.queryBuilder().where(WXLiveRoomDao.Properties.WxLiveRoomId.eq(id))
            .build().list()

        if (!query.isNullOrEmpty()) {
            return loadRoomDetails(query[0])
        }
        return null
    }

    /**
     * get list of room
     *
     */
    fun getRoomsByUser(userId: String): List<WXLiveRoom>? {
        // Rooms come newest first by modifyTime, which saveRoom sets on every save.
        val query =
            roomDao.queryBuilder().where(WXLiveRoomDao.Properties.UserId.eq(userId))
                .orderDesc(WXLiveRoomDao.Properties.ModifyTime)
                .build().list()

        // loadRoomDetails fills each room in place, so its return value is not needed here.
        query?.forEach { loadRoomDetails(it) }
        Logger.d("WXLiveRoomManager",
            "getLiveRoomLists list size:${query.size}")

        query.forEach {
            Logger.d("WXLiveRoomManager",
                "getLiveRoomLists $it")
        }

        return query
    }

    /**
     * save
     *
     */
    fun saveRoom(wxLiveRoom: WXLiveRoom?,isImmediate : Boolean = true): WXLiveRoom {
        // A null room returns a new empty room and nothing is written.
        if (wxLiveRoom == null) {
            Logger.e("WXLiveRoomManager", "wxLiveRoom == null")
            return WXLiveRoom()
        }
        // An empty userId returns the room unchanged and nothing is written.
        if (wxLiveRoom.userId.isNullOrEmpty()) {
            Logger.e("WXLiveRoomManager", "userId isEmpty !!!")
            return wxLiveRoom
        }
        Logger.d("WXLiveRoomManager",
            "saveLiveRoom:$wxLiveRoom")

        // The plan is saved first so its id can be copied onto the room before the room is saved.
        planModelDao.save(wxLiveRoom.curWxLivePlanModel)
        wxLiveRoom.modifyTime = System.currentTimeMillis()
        wxLiveRoom.wxLivePlanModelId = wxLiveRoom.curWxLivePlanModel.wxLivePlanModelId
        roomDao.save(wxLiveRoom)

        // For each scene, each parent is saved before its id is copied to the children: background
        // model, then its materials; camera model; the scene with the room id; then floats with
        // the scene id, and each float's materials with the float id.
        wxLiveRoom.curWXLiveSceneList.forEach {
            bgModelDao.save(it?.curWXLiveBgModel)

            it?.curWXLiveBgModel?.curWxRoomMaterialList?.forEach { material ->
                material.wxLiveBgModelId = it.curWXLiveBgModel.wxLiveBgModelId
                materialDao.save(material)
            }

            it?.wxLiveBgModelId = it?.curWXLiveBgModel?.wxLiveBgModelId
            cameraModelDao.save(it?.curWXCameraModel)
            it?.wxCameraModelId = it?.curWXCameraModel?.wxCameraModelId

            it?.wxLiveRoomId = wxLiveRoom.wxLiveRoomId

            sceneDao.save(it)
            it?.curWXLiveFloatList?.forEach { floatModel ->
                floatModel?.wxLiveSceneId = it.wxLiveSceneId
                floatDao.save(floatModel)
                floatModel?.curWxRoomMaterialList?.forEach { material ->
                    material?.wxLiveFloatId = floatModel.wxLiveFloatId
                    materialDao.save(material)
                }
            }
        }

        // Runs only when the room still has no id at this point; nextRoomIndex is queried
        // separately for the index and for the name suffix.
        if (wxLiveRoom.wxLiveRoomId == null) {
            wxLiveRoom.index = nextRoomIndex(wxLiveRoom.userId)
            wxLiveRoom.roomName += nextRoomIndex(wxLiveRoom.userId)
        }

        Logger.d("WXLiveRoomManager", "after save:$wxLiveRoom")

        return wxLiveRoom
    }
}
