package com.pelnemex.apowergreen.ui.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.live.WXLiveRoomManager
import app.manager.SessionManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UriUtils
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.ui.main.MainActivity
import com.pelnemex.apowergreen.ui.room.LiveRoomActivity
import com.pelnemex.apowergreen.ui.room.LiveRoomViewModel
import com.pelnemex.common.CommonApplication
import com.zhy.http.okhttp.model.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import request.AccountRequestFactory
import stubserver.StubServer
import java.io.File
import java.time.Duration
import testsupport.awaitMain

/** Home: a new plan behind the login gate, the room list with its cover, rename and delete. */
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class HomeJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        SessionManager.logout()
        SPUtils.getInstance().put("keyVipUpdateDialogShow", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = server.stop()

    private fun await(condition: () -> Boolean) = assertTrue(awaitMain(8000, Duration.ofMillis(20), condition))

    @Test
    fun newPlanBehindLoginOpensARoomListedWithItsCoverThenRenamedAndDeleted() {
        // a rotation first: the screen is rebuilt, and a login is handled once
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        val home = main.get()
        shadowOf(Looper.getMainLooper()).idle()

        // logged out, a new plan asks for the login; logging in opens the room
        home.findViewById<View>(R.id.tv_create_plan)!!.performClick()
        assertTrue(shadowOf(home).nextStartedActivity.component!!.className.contains("Login"))
        val info = MutableLiveData<BaseUserInfo>()
        AccountRequestFactory.registerApi().registerWithEmail("home@example.com", "secret123", null, info, MutableLiveData<State>())
        await { info.value != null }
        SessionManager.setUserInfo(info.value, true)
        var intent: Intent? = null
        await { (intent ?: shadowOf(home).nextStartedActivity.also { intent = it }) != null }
        assertEquals(LiveRoomActivity::class.java.name, intent!!.component!!.className)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(home).nextStartedActivity)

        // back from the room saves it with a cover
        main.pause().stop()
        LiveRoomViewModel.defaultCameraWidth = 0f
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup()
        await { LiveRoomViewModel.defaultCameraWidth > 0 } // the camera layer is set up
        controller.get().findViewById<View>(R.id.iv_back)!!.performClick()
        await { WXLiveRoomManager.getRoomsByUser(SessionManager.getUserId()!!)!!.singleOrNull()?.thumbImageLocalPath?.isNotEmpty() == true }
        controller.pause().stop().destroy()
        val room = WXLiveRoomManager.getRoomsByUser(SessionManager.getUserId()!!)!!.single()

        // the list shows it with its cover
        main.restart().resume()
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)!!
        val row = { list.findViewHolderForAdapterPosition(0)?.itemView }
        await { row()?.findViewById<TextView>(R.id.tv)?.text == room.roomName }
        // the row's picture is loaded from the room's cover (a copy of it, where utilcode copies what it can't map)
        val cover = UriUtils.uri2File(Uri.parse(room.thumbImageLocalPath))!!.readBytes()
        val model = { Regex("model=(.*?), transcodeClass").find(row()!!.findViewById<View>(R.id.image_view)!!.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString())?.groupValues?.get(1) }
        await { model()?.let { File(it).readBytes().contentEquals(cover) } == true }

        // rename from the row's menu
        row()!!.findViewById<View>(R.id.ll_more)!!.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_rename)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = home.supportFragmentManager.findFragmentByTag("more")!!.requireView()
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText("Studio")
        dialog.findViewById<View>(R.id.tv_sure)!!.performClick()
        await { row()?.findViewById<TextView>(R.id.tv)?.text == "Studio" }
        assertEquals("Studio", WXLiveRoomManager.findRoomById(room.wxLiveRoomId)!!.roomName)

        // delete from the row's menu
        row()!!.findViewById<View>(R.id.ll_more)!!.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_delete)!!.performClick()
        await { home.findViewById<View>(R.id.tv_create_plan)!!.visibility == View.VISIBLE }
        assertNull(WXLiveRoomManager.findRoomById(room.wxLiveRoomId))
        main.pause().stop().destroy()
    }
}
