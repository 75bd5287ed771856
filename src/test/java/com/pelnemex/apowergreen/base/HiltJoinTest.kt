package com.pelnemex.apowergreen.base

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelnemex.apowergreen.ui.main.MainActivity
import com.pelnemex.apowergreen.ui.main.MainViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import i1.ActivityComponentBase
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The app and its screens run through their Hilt bases. */
@RunWith(AndroidJUnit4::class)
class HiltJoinTest {
    @Test
    fun mainActivityIsInjectedThroughHilt() {
        val server = StubServer.startForApp()
        try {
            val app = ApplicationProvider.getApplicationContext<GlobalApplication>()
            assertTrue(app.generatedComponent() is AppComponentImpl)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val main = controller.get()
            assertTrue(main.generatedComponent() is ActivityComponentBase)
            assertTrue(main.defaultViewModelProviderFactory is HiltViewModelFactory)
            assertNotNull(ViewModelProvider(main)[MainViewModel::class.java])
            controller.destroy()
        } finally {
            server.stop()
        }
    }
}
