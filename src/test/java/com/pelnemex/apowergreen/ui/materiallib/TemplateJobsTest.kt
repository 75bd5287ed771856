package com.pelnemex.apowergreen.ui.materiallib

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.helper.FakeMediaProvider
import app.manager.MatStorageManager
import app.manager.MaterialSelectManager
import app.manager.SessionManager
import app.manager.VipManager
import app.util.WeakReferenceCache
import app.material.popup.VipLimitPopup
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.ui.main.MainActivity
import com.pelnemex.apowergreen.ui.material.LocalMaterialActivity
import com.pelnemex.apowergreen.ui.materialedit.MaterialEditActivity
import com.pelnemex.apowergreen.ui.matting.MattingActivity
import com.pelnemex.apowergreen.ui.matting.MattingChooseActivity
import com.pelnemex.common.CommonApplication
import com.pelnemex.library_mat_edit.view.WXMatControlView
import com.pelnemex.library_mat_edit.view.WXMatEditView
import com.zhy.http.okhttp.model.State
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
import stubserver.MattingArea
import stubserver.StubServer
import java.io.File
import java.lang.ref.Reference
import java.time.Duration
import testsupport.awaitMain

/** The Materials tab's templates (the stub server's catalogue): the editor, AI matting of a picked picture, the paid-template gate. */
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateJobsTest {
    private lateinit var server: StubServer
    private lateinit var main: ActivityController<MainActivity>
    private val screens = mutableListOf<ActivityController<*>>()
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        SessionManager.logout()
        VipManager.clearVipInfo()
        MaterialSelectManager.cancel() // the selection is kept across screens, so also across tests
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        screens.reversed().forEach { it.destroy() }
        main.destroy()
        server.stop()
    }

    private fun await(condition: () -> Boolean) = assertTrue(awaitMain(10000, Duration.ofMillis(20), condition))

    private fun views(root: View, id: Int): List<View> = (if (root.id == id) listOf(root) else emptyList()) +
        if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), id) } else emptyList()

    /** Builds the screen [cls] the app started last; [cache] names the list it is handed in WeakReferenceCache, held here meanwhile. */
    private fun <T : Activity> next(cls: Class<T>, cache: String? = null): T {
        val list = cache?.let { WeakReferenceCache[it] }
        var intent: Intent? = null
        await { intent = intent ?: shadowOf(main.get()).nextStartedActivity?.takeIf { it.component?.className == cls.name }; intent != null }
        return Robolectric.buildActivity(cls, intent).setup().also { screens += it }.get().also { Reference.reachabilityFence(list) }
    }

    private fun register(): BaseUserInfo {
        val info = MutableLiveData<BaseUserInfo>()
        AccountRequestFactory.registerApi().registerWithEmail("ann@example.com", "secret123", null, info, MutableLiveData<State>())
        await { info.value != null }
        return info.value!!
    }

    /** Materials tab -> the [index]th template of the catalogue (the 4th is the paid one) -> its detail screen. */
    private fun openTemplate(index: Int): MatLibPicDetailActivity {
        main.get().findViewById<View>(R.id.nav_material)!!.performClick()
        val tab = main.get().findViewById<View>(android.R.id.content)!!
        await { views(tab, R.id.image).size == 4 }
        assertEquals(View.GONE, views(tab, R.id.tv_sure).single().visibility)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), views(tab, R.id.iv_vip).map { it.visibility })
        views(tab, R.id.image)[index].performClick()
        return next(MatLibPicDetailActivity::class.java, "MatLibPicDetailActivity")
    }

    private fun editView(editor: Activity) = editor.findViewById<WXMatEditView>(R.id.wx_edit_view)!!
    private fun layers(editor: Activity) = editView(editor).getConfigList()!!

    /** Logged in: the first template's detail -> Edit -> the editor with its text and image layers. */
    private fun editor(): MaterialEditActivity {
        SessionManager.setUserInfo(register(), true)
        val detail = openTemplate(0)
        detail.findViewById<View>(R.id.btn_edit)!!.performClick()
        val editor = next(MaterialEditActivity::class.java)
        await { editView(editor).getConfigList()?.size == 2 && layers(editor)[1].view.width > 0 }
        return editor
    }

    /** Sends [actions] to the editor's control view at the centre of layer [i], all but the first moved by [dx], [dy]. */
    private fun gesture(editor: Activity, i: Int, dx: Float, dy: Float, vararg actions: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val control = (0 until editView(editor).childCount).map(editView(editor)::getChildAt).single { it is WXMatControlView }
        val layer = Rect().also { layers(editor)[i].view.getGlobalVisibleRect(it) }
        val origin = Rect().also { control.getGlobalVisibleRect(it) }
        actions.forEachIndexed { n, action ->
            val moved = if (n == 0) 0f else 1f
            control.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, layer.exactCenterX() - origin.left + moved * dx, layer.exactCenterY() - origin.top + moved * dy, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The first tap on a layer focuses it, the second opens it. */
    private fun open(editor: Activity, i: Int) = repeat(2) { gesture(editor, i, 0f, 0f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP) }

    @Test
    fun editorChangesTextDragsALayerAndSavesThePicture() {
        val editor = editor()
        val text = layers(editor)[0].config
        open(editor, 0)
        val dialog = (editor.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireView()
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText("Hello")
        dialog.findViewById<View>(R.id.tv_sure)!!.performClick()
        assertEquals("Hello", text.text)

        val (x, y) = text.positionX to text.positionY
        gesture(editor, 0, 30f, 20f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        assertEquals(x + 30 to y + 20, text.positionX to text.positionY)

        editor.findViewById<View>(R.id.tv_right)!!.performClick()
        await { editor.isFinishing }
        val saved = File(MatStorageManager.picturePath).listFiles { f -> f.name.startsWith("casttingo-") }!!.single()
        assertEquals(editView(editor).width, BitmapFactory.decodeFile(saved.path).width)
        await { server.materials.materials.size == 1 } // the saved picture is uploaded to my materials
    }

    @Test
    fun aPicturePickedForTheImageLayerIsMattedAndTheCutOutTakesItsPlace() {
        // a red square on a green screen, in the device's pictures
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        val picture = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "green.png")
        picture.parentFile!!.mkdirs()
        val bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        for (x in 10 until 30) for (y in 10 until 30) bmp.setPixel(x, y, Color.RED)
        picture.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.contentResolver.insert(Uri.parse("content://media/external/images/media"), ContentValues().apply {
            put("_id", 1); put("_data", picture.path); put("_display_name", picture.name); put("bucket_id", 1)
            put("bucket_display_name", "DCIM"); put("_size", picture.length()); put("date_added", 1); put("date_modified", 1)
        })

        val editor = editor()
        open(editor, 1)
        val picker = next(LocalMaterialActivity::class.java)
        await { views(picker.window.decorView, R.id.image_view).isNotEmpty() }
        views(picker.window.decorView, R.id.image_view)[0].performClick()
        val choose = next(MattingChooseActivity::class.java, "MattingChooseActivity")
        choose.findViewById<View>(R.id.btn_matting)!!.performClick()
        val matting = next(MattingActivity::class.java)
        await { matting.findViewById<ImageView>(R.id.image_view)!!.drawable != null }
        matting.findViewById<View>(R.id.tv_right)!!.performClick()

        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val cut = dir.listFiles { f -> f.name.startsWith("matting-") }!!.single()
        val pixels = BitmapFactory.decodeFile(cut.path)
        assertEquals(0, Color.alpha(pixels.getPixel(2, 2)))
        assertEquals(Color.RED, pixels.getPixel(20, 20))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(cut.path, layers(editor)[1].config.img)
        assertEquals(MattingArea.FREE_TIMES - 1, server.matting.remaining.values.single())
    }

    @Test
    fun aPaidTemplateSavedAfterLoginLeavesANonVipUserWithTheVipPopupAndNothingSaved() {
        register()
        val detail = openTemplate(3)
        detail.findViewById<View>(R.id.btn_save)!!.performClick()
        val login = next(AccountLoginActivity::class.java)
        login.findViewById<EditText>(R.id.et_account)!!.setText("ann@example.com")
        login.findViewById<EditText>(R.id.et_password)!!.setText("secret123")
        login.findViewById<View>(R.id.iv_check_box)!!.performClick()
        login.findViewById<View>(R.id.tv_login)!!.performClick()
        await { SessionManager.isLoggedIn() && shadowOf(app).latestPopupWindow is VipLimitPopup }
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
        assertFalse(detail.isFinishing)
        assertTrue(server.materials.materials.isEmpty())
    }
}
