package com.pelnemex.apowergreen.ui.room

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.live.MyMaterialManager
import app.manager.SessionManager
import com.blankj.utilcode.util.SPUtils
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.mymaterial.MyMaterialActivity
import com.pelnemex.apowergreen.ui.room.adapter.FilterItemAdapter
import com.pelnemex.apowergreen.ui.room.adapter.SceneItemAdapter
import com.pelnemex.common.CommonApplication
import com.zhy.http.okhttp.model.State
import event.LiveCoverUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import request.AccountRequestFactory
import stubserver.StubServer
import java.io.File
import java.time.Duration
import testsupport.awaitMain

/** The live room as Home opens it: materials picked through the room's add and replace routes, scene order, the camera window. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = GlobalApplication::class)
class LiveRoomJobsTest {
    private lateinit var server: StubServer
    @Volatile private var covers = 0
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        SPUtils.getInstance().put("keyMaterialAddGuide", true)
        val info = MutableLiveData<BaseUserInfo>()
        AccountRequestFactory.registerApi().registerWithEmail("room@example.com", "secret123", null, info, MutableLiveData<State>())
        await { info.value != null }
        SessionManager.setUserInfo(info.value, false)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    /** The room tells the home list once it is saved with its cover. */
    @Subscribe
    fun onCoverSaved(event: LiveCoverUpdateEvent) { covers++ }

    private fun await(condition: () -> Boolean) = assertTrue(awaitMain(8000, Duration.ofMillis(20), condition))

    /** Opens the room as Home does (a new plan has no id), with its window focused; waits for the camera layer's set-up. */
    private fun openRoom(id: Long? = null): ActivityController<LiveRoomActivity> {
        val intent = Intent(app, LiveRoomActivity::class.java).apply { id?.let { putExtra("id", it) } }
        LiveRoomViewModel.defaultCameraWidth = 0f
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup().windowFocusChanged(true)
        await { LiveRoomViewModel.defaultCameraWidth > 0 }
        return controller
    }

    /** Back: the room is saved; returns its id. */
    private fun leave(controller: ActivityController<LiveRoomActivity>): Long {
        val room = controller.get()
        val saved = covers
        room.findViewById<View>(R.id.iv_back)!!.performClick()
        await { room.isFinishing && covers > saved }
        controller.pause().stop().destroy()
        return LiveRoomActivity.getViewModelOf(room).liveRoom.wxLiveRoomId!!
    }

    /** In the popup's add (or replace) route: my materials opens, the first picture is ticked and confirmed. */
    private fun pickFirstPicture(room: LiveRoomActivity, popup: View, route: Int = R.id.iv_add) {
        popup.findViewById<View>(route)!!.performClick()
        val intent = shadowOf(room).nextStartedActivity
        assertEquals(MyMaterialActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(MyMaterialActivity::class.java, intent).setup().get()
        val list = picker.findViewById<View>(R.id.container)!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        await { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.select_btn)!!.performClick()
        picker.findViewById<View>(R.id.tv_sure)!!.performClick()
        await { picker.isFinishing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    private fun layerRow(room: LiveRoomActivity, position: Int) {
        val layers = room.findViewById<RecyclerView>(R.id.float_recycler_view)!!
        await { layers.findViewHolderForAdapterPosition(position) != null }
        layers.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A 64 x 48 picture of one colour saved to my materials; the newest comes first in the picker. */
    private fun savePicture(name: String, color: Int): MyMaterial {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        var saved = false
        val material = MyMaterial(file.absolutePath, false, MaterialType.PIC.ordinal)
        MyMaterialManager.getInstance().save(listOf(material)) { saved = it }
        await { saved }
        return material
    }

    @Test
    fun pictureChosenThroughTheAddRouteShowsAsBackgroundAndOnAFloat() {
        savePicture("red.png", Color.RED)
        val first = openRoom()
        // in preview the live show's exit button is gone
        assertEquals(View.GONE, first.get().findViewById<View>(R.id.iv_exit)!!.visibility)
        // the background's popup shows as the room opens; the picture shows behind the camera
        pickFirstPicture(first.get(), shadowOf(app).latestPopupWindow.contentView)
        await { LiveRoomActivity.getViewModelOf(first.get()).cameraLive.capture().getPixel(2, 2).let { Color.red(it) - Color.green(it) > 30 } }

        // in the reopened room the saved picture is ticked and replaced by a blue one; after reopening
        // once more only the blue one is left
        shadowOf(app).latestPopupWindow.dismiss()
        val controller = openRoom(leave(first))
        val room = controller.get()
        val model = LiveRoomActivity.getViewModelOf(room)
        layerRow(room, 2)
        val backgrounds = shadowOf(app).latestPopupWindow.contentView
        val blue = savePicture("blue.png", Color.BLUE)
        backgrounds.findViewById<View>(R.id.iv_edit)!!.performClick()
        val grid = backgrounds.findViewById<RecyclerView>(R.id.recycler_view)!!
        await { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete)!!.performClick()
        pickFirstPicture(room, backgrounds, R.id.tv_replace)
        await { model.cameraLive.capture().getPixel(2, 2).let { Color.blue(it) - Color.red(it) > 30 } }

        // the float's row (top of the layer list) opens its popup; the float's layer takes the picture
        layerRow(room, 0)
        pickFirstPicture(room, shadowOf(app).latestPopupWindow.contentView)
        val float = model.liveRoom.curWXLiveSceneList[0].curWXLiveFloatList[0]
        await { model.layerMapper.getLayer(float)?.originalWidth == 64 }

        // on the keyboard, with the float's row chosen: numpad 0 names no material, and numpad minus stops at silence
        for (key in listOf(KeyEvent.KEYCODE_NUMPAD_0, KeyEvent.KEYCODE_NUMPAD_SUBTRACT)) {
            room.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            room.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(float.curWxRoomMaterialList.single().isSelect)
        assertEquals(0f, float.videoVolume)

        val again = LiveRoomActivity.getViewModelOf(openRoom(leave(controller)).get()).liveRoom
        assertEquals(listOf(blue.path), again.curWXLiveSceneList[0].curWXLiveBgModel.curWxRoomMaterialList.map { it.path })
    }

    @Test
    fun reorderedScenesAndTheCurrentSceneSurviveReopening() {
        val controller = openRoom()
        val room = controller.get()
        val model = LiveRoomActivity.getViewModelOf(room)
        room.findViewById<View>(R.id.iv_add_scene)!!.performClick()
        await { model.liveRoom.curSceneIndex == 1 }
        val names = model.liveRoom.curWXLiveSceneList.map { it.sceneName }
        // the second scene (the current one) is dragged to the top
        (room.findViewById<RecyclerView>(R.id.scene_recycler_view)!!.adapter as SceneItemAdapter).getDragListener()!!(1, 0)
        val id = leave(controller)

        val again = LiveRoomActivity.getViewModelOf(openRoom(id).get()).liveRoom
        assertEquals(names.reversed(), again.curWXLiveSceneList.map { it.sceneName })
        assertEquals(0, again.curSceneIndex)
    }

    @Test
    fun cameraWindowChoicesAreSavedAndAppliedOnReopening() {
        val controller = openRoom()
        val room = controller.get()
        layerRow(room, 1)
        val popup = shadowOf(app).latestPopupWindow
        val window = popup.contentView
        window.findViewById<View>(R.id.iv_small_win2)!!.performClick()
        window.findViewById<View>(R.id.iv_green_matting_btn)!!.performClick()
        window.findViewById<View>(R.id.tv_tab2)!!.performClick()
        val filters = window.findViewById<RecyclerView>(R.id.re_filters)!!
        await { filters.findViewHolderForAdapterPosition(2) != null }
        filters.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        popup.dismiss()
        val id = leave(controller)

        val view = LiveRoomActivity.getViewModelOf(openRoom(id).get()).cameraLive
        await { view.filter != null }
        assertEquals(FilterItemAdapter.loadFilterItems(app)[2].filter!!.javaClass, view.filter.javaClass)
        assertFalse(view.cameraLayer.isGreenMatting)
        assertTrue(view.cameraLayer.layerWidth < view.cameraLayer.compWidth)
    }
}
