package com.pelnemex.apowergreen

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.PolicyDialog
import com.blankj.utilcode.util.SPUtils
import com.pelnemex.apowergreen.ui.main.MainActivity
import com.pelnemex.apowergreen.ui.permission.PermissionGuideActivity
import com.pelnemex.apowergreen.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import privacy.PrivacyHelper
import stubserver.StubServer
import java.time.Duration

/** The app's start: privacy consent, first-run permission guide, then the main screen. */
@RunWith(AndroidJUnit4::class)
class StartTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun startServer() { server = StubServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() { server.stop() }
    }

    /** utilcode's SPUtils keeps its preferences object across tests in one JVM. */
    @Before
    fun clearPreferences() = SPUtils.getInstance().clear(true)

    private fun launchSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    private fun policyDialog(splash: SplashActivity) =
        splash.supportFragmentManager.findFragmentByTag("policy") as PolicyDialog?

    private fun after2s(): Unit = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))

    @Test
    fun firstLaunchAsksConsentThenGuidesToMain() {
        val splash = launchSplash()
        val dialog = policyDialog(splash)!!
        after2s()
        assertNull("no routing before consent", shadowOf(splash).nextStartedActivity)

        dialog.requireView().findViewById<View>(R.id.tv_agree)!!.performClick()
        after2s()
        assertTrue(!PrivacyHelper.needShowPrivacyDialog(splash))
        val guideIntent = shadowOf(splash).nextStartedActivity
        assertEquals(PermissionGuideActivity::class.java.name, guideIntent.component!!.className)
        assertTrue(splash.isFinishing)

        val guide = Robolectric.buildActivity(PermissionGuideActivity::class.java, guideIntent).setup().get()
        guide.findViewById<View>(R.id.tv_enter)!!.performClick()
        val mainIntent = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)

        val controller = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_home, controller.get().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)!!.selectedItemId)
        controller.destroy() // stops the remote-control socket server it started
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        PrivacyHelper.agreePrivacy()
        SPUtils.getInstance().put("keyFirstOpenApp", false)
        val splash = launchSplash()
        assertNull(policyDialog(splash))
        after2s()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeDoesNotRouteOn() {
        val splash = launchSplash()
        policyDialog(splash)!!.requireView().findViewById<View>(R.id.tv_disagree)!!.performClick()
        after2s()
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(PrivacyHelper.needShowPrivacyDialog(ApplicationProvider.getApplicationContext()))
    }
}
