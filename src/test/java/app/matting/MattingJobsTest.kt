package app.matting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.manager.SessionManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.ui.matting.MattingActivity
import com.pelnemex.apowergreen.ui.matting.MattingChooseViewModel
import com.pelnemex.common.CommonApplication
import network.ApiClient
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.MattingArea
import stubserver.StubServer
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MattingJobsTest {
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        val form = FormBody.Builder().add("type", "4").add("register", "1").add("email", "m@example.com").add("password", "pw").build()
        val body = ApiClient.okHttpClient.newCall(Request.Builder().url(server.baseUrl() + "/v1/api/login").post(form).build()).execute().body!!.string()
        val data = Gson().fromJson(body, JsonObject::class.java).get("data")
        SessionManager.setUserInfo(Gson().fromJson(data, BaseUserInfo::class.java), true)
    }

    @After
    fun tearDown() = server.stop()

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun mattingAPictureSavesTheCutOutAndUsesOneTime() {
        // a red square on a green screen
        val picture = File(app.cacheDir, "green.png")
        val bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        for (x in 10 until 30) for (y in 10 until 30) bmp.setPixel(x, y, Color.RED)
        picture.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val intent = Intent(app, MattingActivity::class.java).putExtra("uri", Uri.fromFile(picture).toString())
        val screen = Robolectric.buildActivity(MattingActivity::class.java, intent).setup().get()
        val image = screen.findViewById<ImageView>(R.id.image_view)!!
        await { image.drawable != null }
        screen.findViewById<android.view.View>(R.id.tv_right)!!.performClick()

        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val saved = dir.listFiles { f -> f.name.startsWith("matting-") }!!.single()
        val cut = saved.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)))
        assertEquals(Color.RED, cut.getPixel(20, 20))

        var times: Int? = null
        MattingChooseViewModel().getRemainMattingTimes { times = it }
        await { times != null }
        assertEquals(MattingArea.FREE_TIMES - 1, times)
    }
}
