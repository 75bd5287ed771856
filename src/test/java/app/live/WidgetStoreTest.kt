package app.live

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import app.manager.SessionManager
import com.google.gson.Gson
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Forgets the process-wide database objects, as a restart of the app does. */
internal fun restartDatabase() {
    for (f in listOf("instance", "dbHelper", "session", "widgetDao")) {
        WidgetStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
    }
    MyMaterialManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

// A sandbox of its own, so WXLiveRoomManager's DAOs are opened by this test and not by an earlier one.
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class, instrumentedPackages = ["app.live"])
class WidgetStoreTest {

    @Test
    fun roomWithScenesFloatsAndMaterialsIsReadBackAfterReopen() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        SessionManager.setUserInfo(Gson().fromJson("""{"user":{"user_id":"7"}}""", BaseUserInfo::class.java), true)
        val room = WXLiveRoomManager.createDefaultRoom()
        room.curWXLiveSceneList.add(WXLiveRoomManager.createScene(room))
        val scene = room.curWXLiveSceneList[0]
        scene.curWXLiveBgModel.curWxRoomMaterialList.add(WXRoomMaterial("/bg.jpg", true, 0, 1L))
        scene.curWXLiveFloatList.add(WXLiveRoomManager.createEmptyFloat())
        scene.curWXLiveFloatList[1].curWxRoomMaterialList.add(WXRoomMaterial("/f.mp4", false, 1, 2L))
        WXLiveRoomManager.saveRoom(room)

        // a new helper, master and session read what is on disk, through the entities' relations
        restartDatabase()
        val loaded = WidgetStore.getWidgetDao(ctx).wxLiveRoomDao.load(room.wxLiveRoomId)
        assertEquals(room.roomName, loaded.roomName)
        val scenes = loaded.wxLiveSceneList.sortedBy { it.index }
        assertEquals(2, scenes.size)
        assertEquals(listOf("/bg.jpg"), scenes[0].wxLiveBgModel.wxRoomMaterialList.map { it.path })
        assertEquals(listOf(emptyList(), listOf("/f.mp4")), scenes[0].wxLiveFloatList.sortedBy { it.wxLiveFloatId }.map { f -> f.wxRoomMaterialList.map { it.path } })
        assertEquals(listOf(0), scenes[1].wxLiveFloatList.map { it.wxRoomMaterialList.size })

        val found = WXLiveRoomManager.getRoomsByUser("7")!!.single()
        assertEquals(2, found.curWXLiveSceneList.size)
        WXLiveRoomManager.deleteRoom(found)
        assertNull(WXLiveRoomManager.findRoomById(room.wxLiveRoomId))
    }
}
