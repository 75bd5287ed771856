package app.live

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import com.pelnemex.apowergreen.database.bean.WXLiveBgModel
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXLiveRoom
import com.pelnemex.apowergreen.database.bean.WXLiveScene
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Forgets the process-wide database objects, as a restart of the app does. */
internal fun restartDatabase() {
    for (f in listOf("instance", "dbHelper", "session", "widgetDao")) {
        WidgetStore::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
    }
    MyMaterialManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

@RunWith(AndroidJUnit4::class)
class WidgetStoreTest {

    @Test
    fun roomWithSceneFloatAndMaterialsIsReadBackAfterReopen() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        restartDatabase()
        val session = WidgetStore.getWidgetDao(ctx)
        val room = WXLiveRoom().apply { userId = "u1"; roomName = "Room" }
        session.wxLiveRoomDao.save(room)
        val bg = WXLiveBgModel()
        session.wxLiveBgModelDao.save(bg)
        session.wxRoomMaterialDao.save(WXRoomMaterial().apply { wxLiveBgModelId = bg.wxLiveBgModelId; path = "/bg.jpg" })
        val scene = WXLiveScene().apply { wxLiveRoomId = room.wxLiveRoomId; wxLiveBgModelId = bg.wxLiveBgModelId; sceneName = "S1" }
        session.wxLiveSceneDao.save(scene)
        // a float of another scene must not show up under this one
        session.wxLiveFloatDao.save(WXLiveFloat().apply { wxLiveSceneId = scene.wxLiveSceneId!! + 100 })
        val float = WXLiveFloat().apply { wxLiveSceneId = scene.wxLiveSceneId }
        session.wxLiveFloatDao.save(float)
        session.wxRoomMaterialDao.save(WXRoomMaterial().apply { wxLiveFloatId = float.wxLiveFloatId; path = "/f.mp4" })

        restartDatabase()
        val reopened = WidgetStore.getWidgetDao(ctx)
        val loaded = reopened.wxLiveRoomDao.load(room.wxLiveRoomId)
        assertEquals("Room", loaded.roomName)
        val scenes = loaded.wxLiveSceneList
        assertEquals(listOf("S1"), scenes.map { it.sceneName })
        assertEquals(listOf("/bg.jpg"), scenes[0].wxLiveBgModel.wxRoomMaterialList.map { it.path })
        val floats = scenes[0].wxLiveFloatList
        assertEquals(listOf(float.wxLiveFloatId), floats.map { it.wxLiveFloatId })
        assertEquals(listOf("/f.mp4"), floats[0].wxRoomMaterialList.map { it.path })
    }
}
