package com.pelnemex.apowergreen.ui.room

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.blankj.utilcode.util.SPUtils
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.Resolution
import com.pelnemex.apowergreen.database.bean.WXLivePlanModel
import com.pelnemex.apowergreen.ui.push.PushStreamActivity
import com.pelnemex.apowergreen.ui.record.RecordPlayActivity
import com.pelnemex.apowergreen.ui.web.WebActivity
import com.pelnemex.common.CommonApplication
import com.pelnemex.common.DeviceUtil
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
import org.robolectric.shadows.ShadowStatFs
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Live room (opened as Home opens a new plan): record → play → save/discard; push settings on an English phone → live. */
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class, qualifiers = "en")
class RecordAndPushTest {
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()
    private val rooms = mutableListOf<ActivityController<LiveRoomActivity>>()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        SPUtils.getInstance().put("keyLiveGuide", true)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000) // a phone with free storage
    }

    @After
    fun tearDown() {
        rooms.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun await(what: String, seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun openRoom(): LiveRoomActivity =
        Robolectric.buildActivity(LiveRoomActivity::class.java, Intent(app, LiveRoomActivity::class.java)).setup().also { rooms += it }.get()

    private fun <T : Activity> next(from: Activity, cls: Class<T>): Intent {
        await("${cls.simpleName} started") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }
    }

    private fun recordAndPlay(room: LiveRoomActivity): RecordPlayActivity {
        room.findViewById<View>(R.id.ll_record)!!.performClick()
        await("recording") { LiveRoomActivity.getViewModelOf(room).recorder.isRecording }
        Thread.sleep(500)
        room.findViewById<View>(R.id.tv_stop_record)!!.performClick()
        return Robolectric.buildActivity(RecordPlayActivity::class.java, next(room, RecordPlayActivity::class.java)).setup().get()
    }

    @Test
    fun recordingOpensThePlayScreenThenSavesToMoviesOrIsDiscarded() {
        val room = openRoom()
        val play = recordAndPlay(room)
        val file = File(play.intent.getStringExtra("path")!!)
        assertTrue(file.length() > 0)
        val saved = ByteArrayOutputStream()
        shadowOf(play.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(play.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), saved)
        play.findViewById<View>(R.id.tv_save)!!.performClick()
        await("saved") { play.isFinishing }
        val row = shadowOf(play.contentResolver).insertStatements.single().contentValues
        assertEquals(file.name, row.getAsString(MediaStore.Video.Media.DISPLAY_NAME))
        assertEquals("Movies", row.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        assertTrue(saved.toByteArray().contentEquals(file.readBytes()))

        val second = recordAndPlay(room)
        val discarded = File(second.intent.getStringExtra("path")!!)
        assertTrue(discarded.exists())
        second.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(discarded.exists())
        assertTrue(second.isFinishing)
        // Reopened for the discarded recording, the play screen finishes in onCreate and goes straight to onDestroy.
        val reopened = Robolectric.buildActivity(RecordPlayActivity::class.java, second.intent).create()
        assertTrue(reopened.get().isFinishing)
        reopened.destroy()
    }

    /** The room's "next" opens push settings; the intent the room started is the screen's. */
    private fun openPushSettings(room: LiveRoomActivity): ActivityController<PushStreamActivity> {
        room.findViewById<View>(R.id.tv_next)!!.performClick()
        return Robolectric.buildActivity(PushStreamActivity::class.java, next(room, PushStreamActivity::class.java)).setup()
    }

    private fun choosePlatform(push: PushStreamActivity, position: Int) {
        val list = push.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 200)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun toastTitle(push: PushStreamActivity) = push.findViewById<View>(R.id.toast)!!.findViewById<TextView>(R.id.tv)!!.text.toString()

    /** An RTMP ingest on loopback: answers one client's handshake and counts [done] down when it is complete. */
    private fun rtmpIngest(done: CountDownLatch): ServerSocket = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).also { ss ->
        thread(isDaemon = true) {
            ss.use { it.accept() }.use { c ->
                val input = DataInputStream(c.getInputStream())
                val c1 = ByteArray(1537).also { input.readFully(it) }
                c.getOutputStream().apply { write(3); write(ByteArray(1536)); write(c1, 1, 1536); flush() }
                input.readFully(ByteArray(1536))
                done.countDown()
            }
        }
    }

    @Test
    fun pushSettingsFetchTheSignedInAddressAndTheRoomGoesLive() {
        val handshake = CountDownLatch(1)
        val ingest = rtmpIngest(handshake)
        server.live.ingest = "rtmp://127.0.0.1:${ingest.localPort}/app"
        val room = openRoom()
        val settings = openPushSettings(room)
        val push = settings.get()
        choosePlatform(push, 1) // YouTube: no address fetch
        assertEquals(View.GONE, push.findViewById<View>(R.id.ll_get_push_info)!!.visibility)
        choosePlatform(push, 0) // Twitch
        push.findViewById<View>(R.id.tv_get_push_add)!!.performClick()
        val page = next(push, WebActivity::class.java).getStringExtra("url_key")!!
        assertTrue(URL(page).readText().contains("Signed in")) // the user signs in on the platform's page
        settings.pause().resume() // back from the page
        val address = "rtmp://127.0.0.1:${ingest.localPort}/app/live_" + DeviceUtil.getNewDeviceId(app)
        val add = push.findViewById<EditText>(R.id.et_push_add)!!
        await("address filled in") { add.text.toString() == address }
        push.findViewById<View>(R.id.tv_resolution_3)!!.performClick()
        push.findViewById<View>(R.id.tv_start_live)!!.performClick()
        await("connected", 15) { push.isFinishing }
        assertTrue(handshake.await(5, TimeUnit.SECONDS))
        assertEquals(push.getString(R.string.key_catg_pushSuc), toastTitle(push))

        shadowOf(room).receiveResult(push.intent, shadowOf(push).resultCode, shadowOf(push).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val plan = LiveRoomActivity.getViewModelOf(room).liveRoom.curWxLivePlanModel as WXLivePlanModel
        assertEquals(address, plan.pushAdd)
        assertEquals(Resolution.Resolution1080.ordinal, plan.resolution)
        assertFalse(LiveRoomActivity.getViewModelOf(room).showPushView)
        assertTrue(room.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun emptyAddressIsRefusedWithTheAppsMessage() {
        val push = openPushSettings(openRoom()).get()
        choosePlatform(push, 2) // Other
        push.findViewById<View>(R.id.tv_start_live)!!.performClick()
        await("refused") { toastTitle(push) == push.getString(R.string.key_pushFailTitle) }
        assertFalse(push.isFinishing)
    }
}
