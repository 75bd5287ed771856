package com.pelnemex.apowergreen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start command: starts the manifest's launcher activity with the backend stand-in
 * up, walks the start as a first-time user would (agree to the policy, enter from the guide) and
 * prints and screenshots each screen it reaches into target/shots.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartAppTest {

    private fun shot(view: View, name: String) {
        val bmp = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        File("target/shots").mkdirs()
        FileOutputStream("target/shots/$name.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN $name -> target/shots/$name.png")
    }

    @Test
    fun start() {
        val server = StubServer.startForApp()
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var step = 0
            val started = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()
            while (intent != null && step < 6) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<out Activity>
                val controller = Robolectric.buildActivity(cls, intent).setup()
                started += controller
                val activity = controller.get()
                shadowOf(Looper.getMainLooper()).idle()
                shot(activity.window.decorView, "${step}-${cls.simpleName}")
                val policy = (activity as? FragmentActivity)?.supportFragmentManager
                    ?.findFragmentByTag("policy") as DialogFragment?
                if (policy != null) {
                    shot(policy.requireDialog().window!!.decorView, "${step}-${cls.simpleName}-policy")
                    policy.requireView().findViewById<View>(R.id.tv_agree)!!.performClick()
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
                var next = shadowOf(activity).nextStartedActivity
                if (next == null && activity.findViewById<View?>(R.id.nav_view) != null) {
                    // The main screen: visit each tab of the bottom navigation.
                    for ((tab, name) in listOf(R.id.nav_material to "materials", R.id.nav_mine to "me", R.id.nav_home to "home")) {
                        activity.findViewById<View>(tab)!!.performClick()
                        // the tab's requests to the stub server are answered in real time
                        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
                        shot(activity.window.decorView, "${step}-${cls.simpleName}-$name")
                    }
                }
                if (next == null) {
                    activity.findViewById<View?>(R.id.tv_enter)?.performClick()
                    next = shadowOf(activity).nextStartedActivity
                }
                intent = next
                step++
            }
            started.forEach { it.destroy() }
        } finally {
            server.stop()
        }
    }
}
