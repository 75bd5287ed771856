package com.pelnemex.apowergreen.ui.shell

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.manager.SessionManager
import com.blankj.utilcode.util.SPUtils
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.ui.about.AboutActivity
import com.pelnemex.apowergreen.ui.feedback.FeedbackActivity
import com.pelnemex.apowergreen.ui.logout.LogoutActivity
import com.pelnemex.apowergreen.ui.setting.SettingActivity
import com.pelnemex.common.CommonApplication
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.business.utils.AppStorageUtil
import com.zhy.http.okhttp.model.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import request.AccountRequestFactory
import stubserver.StubServer
import testsupport.awaitMain

@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class ShellJobsTest {
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        SessionManager.logout()
    }

    @After
    fun tearDown() = server.stop()

    private fun await(condition: () -> Boolean) {
        awaitMain(5000, condition = condition)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun feedbackIsSentWithTheZippedLogAndHeldByTheServer() {
        java.io.File(AppStorageUtil.LOG_DIR, "app.log").writeText("log line")
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_email)!!.setText("ann@example.com")
        screen.findViewById<EditText>(R.id.et_content)!!.setText("the remote drops")
        screen.findViewById<View>(R.id.tv_right)!!.performClick()
        await { screen.isFinishing }
        val held = server.feedback.all().single()
        assertEquals("ann@example.com", held.fields["email"])
        assertTrue(held.fields["content"]!!.endsWith("the remote drops"))
        assertTrue(held.files.entries.single().let { it.key.endsWith(".zip") && it.value > 0 })
    }

    @Test
    fun feedbackWithoutAtSignIsNotSent() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_email)!!.setText("ann.example.com")
        screen.findViewById<EditText>(R.id.et_content)!!.setText("text")
        screen.findViewById<View>(R.id.tv_right)!!.performClick()
        Thread.sleep(200)
        await { false }
        assertEquals(0, server.feedback.count())
    }

    @Test
    fun firstGestureToggleTurnsTheDefaultOnSettingOffAndIsRead() {
        SPUtils.getInstance().remove("keyGestureSetting")
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.iv_gesture_setting)!!.performClick()
        assertFalse(SPUtils.getInstance().getBoolean("keyGestureSetting", true))
        screen.findViewById<View>(R.id.iv_gesture_setting)!!.performClick()
        assertTrue(SPUtils.getInstance().getBoolean("keyGestureSetting", true))
    }

    private fun checkUpdate(): AboutActivity {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.rl_version)!!.performClick()
        return screen
    }

    @Test
    fun aboutUpdateCheckShowsTheNewerRelease() {
        server.updates.publish("454", AppConfig.version().versionCode + 1, "9.9.9", "http://127.0.0.1/a.apk", "fixes")
        checkUpdate()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_title)!!.text.contains("9.9.9"))
        assertEquals("fixes", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
    }

    @Test
    fun aboutUpdateCheckWithoutNewerReleaseSaysNewest() {
        server.updates.publish("454", AppConfig.version().versionCode, "1.0", "http://127.0.0.1/a.apk", "same")
        checkUpdate()
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.server_update_version_newest) }
        assertEquals(app.getString(R.string.server_update_version_newest), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    private fun dialogView(screen: LogoutActivity, tag: String, id: Int): View? {
        val fragment = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment? ?: return null
        return fragment.view?.findViewById(id)
    }

    private fun confirmDeletion(screen: LogoutActivity, password: String) {
        screen.findViewById<View>(R.id.tv_cancel_account)!!.performClick()
        await { dialogView(screen, "tip", R.id.tv_right) != null }
        dialogView(screen, "tip", R.id.tv_right)!!.performClick()
        await { dialogView(screen, "PasswordInput", R.id.tv_right)?.isShown == true }
        (dialogView(screen, "PasswordInput", R.id.et_password_input) as EditText).setText(password)
        dialogView(screen, "PasswordInput", R.id.tv_right)!!.performClick()
    }

    @Test
    fun accountDeletionAsksForThePasswordAndDeletesOnTheServer() {
        val info = MutableLiveData<BaseUserInfo>()
        val state = MutableLiveData<State>()
        AccountRequestFactory.registerApi().registerWithEmail("del@example.com", "secret123", null, info, state)
        await { info.value != null }
        SessionManager.setUserInfo(info.value, false)
        val userId = SessionManager.getUserId()!!
        val controller = Robolectric.buildActivity(LogoutActivity::class.java).setup()
        val screen = controller.get()
        screen.findViewById<View>(R.id.iv_check)!!.performClick()

        confirmDeletion(screen, "wrong")
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.key_catg_failedPassword) }
        assertNotNull(server.account.user(userId))
        assertTrue(SessionManager.isLoggedIn())

        confirmDeletion(screen, "secret123")
        await { screen.isFinishing }
        assertNull(server.account.user(userId))
        assertFalse(SessionManager.isLoggedIn())
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
