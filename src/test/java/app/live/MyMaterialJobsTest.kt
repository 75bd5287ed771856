package app.live

import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.manager.SessionManager
import app.manager.UploadFailManager
import com.blankj.utilcode.util.UtilsFileProvider
import com.google.gson.Gson
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.mymaterial.MyMaterialActivity
import com.pelnemex.apowergreen.ui.mymaterial.adapter.MyPicAdapter
import com.pelnemex.common.CommonApplication
import com.pelnemex.common.storage.SerializeUtil
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.MaterialArea
import stubserver.StubServer
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import testsupport.awaitMain

@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class MyMaterialJobsTest {
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()
    private val manager get() = MyMaterialManager.getInstance()

    @Before
    fun setUp() {
        restartDatabase()
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        // utilcode's FileProvider, as the app's manifest must declare it
        val auth = app.packageName + ".utilcode.fileprovider"
        val info = ProviderInfo().apply {
            packageName = app.packageName; name = UtilsFileProvider::class.java.name; authority = auth
            grantUriPermissions = true
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", com.blankj.utilcode.R.xml.util_code_provider_paths) }
        }
        shadowOf(app.packageManager).addOrUpdateProvider(info)
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create(info)
        SessionManager.setUserInfo(Gson().fromJson("""{"api_token":"t","user":{"user_id":"7"}}""", BaseUserInfo::class.java), true)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(StubServer.BASE_URL_PROPERTY)
    }

    private fun await(condition: () -> Boolean) = assertTrue(awaitMain(8000, condition = condition))

    @Test
    fun savedMaterialIsUploadedPagedSyncedAndDeleted() {
        val picture = File(app.cacheDir, "photo.jpg")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        var saved: Boolean? = null
        manager.save(listOf(MyMaterial(Uri.fromFile(picture).toString(), false, MaterialType.PIC.ordinal))) { saved = it }
        await { saved == true && manager.getPicturePage(0)?.singleOrNull()?.originPath?.startsWith("http") == true }
        val mine = server.materials.materials.values.single()
        assertEquals("image/jpeg", mine.mimeType)
        assertTrue(manager.getPicturePage(0)!![0].path.startsWith("content://"))

        // a picture the server has from another device arrives with the sync
        server.materials.materials[99] = MaterialArea.Material(99, "b.png", "image/png", 1L, server.baseUrl() + "/v2/oss/materials/b.png")
        manager.initServerMaterialData()
        await { manager.countPictures() == 2 }
        assertEquals(listOf(mine.id, 99), manager.getPicturePage(0)!!.map { it.serverId })

        // the synced row has no local file yet; Robolectric's resolver needs a stream to look for one
        shadowOf(app.contentResolver).registerInputStream(Uri.parse(""), ByteArrayInputStream(ByteArray(0)))
        manager.deleteMaterials(manager.getPicturePage(0)!!.filter { it.serverId == 99 })
        await { manager.countPictures() == 1 && !server.materials.materials.containsKey(99) }

        // with the server gone the delete is kept for a later sync, also across a restart
        val gone = server.baseUrl()
        server.stop()
        System.setProperty(StubServer.BASE_URL_PROPERTY, gone)
        manager.deleteMaterials(manager.getPicturePage(0)!!)
        await { SerializeUtil.readList<MyMaterial>(app, "DeleteFail.cache")?.size == 1 }
        UploadFailManager.deleteFails.clear()
        UploadFailManager.initData()
        assertEquals(listOf(mine.id), UploadFailManager.deleteFails.map { it.serverId })
        assertEquals(0, manager.countPictures())
    }

    /** My materials lists the add entry, then the first page; scrolled to the end it loads the rest. */
    @Test
    fun myMaterialsScreenPagesThroughEveryPicture() {
        val pictures = (1..40).map { n ->
            File(app.cacheDir, "p$n.jpg").also { f -> f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        }
        var saved: Boolean? = null
        manager.save(pictures.map { MyMaterial(Uri.fromFile(it).toString(), false, MaterialType.PIC.ordinal) }) { saved = it }
        await { saved == true && manager.countPictures() == 40 }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyMaterialActivity.start(host, MyMatType.VIEW)
        val screen = Robolectric.buildActivity(MyMaterialActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<View>(R.id.container)!!.findViewById<SwipeRecyclerView>(R.id.recycler_view)!!
        val shown = { (list.originAdapter as MyPicAdapter).data.drop(1).map { it.myMaterialId }.toSet() }
        assertTrue(awaitMain(8000, Duration.ofMillis(50)) { shown().size == 39 })
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1) // the load-more row at the end
        assertTrue(awaitMain(8000, Duration.ofMillis(50)) { shown().size == 40 })
    }
}
