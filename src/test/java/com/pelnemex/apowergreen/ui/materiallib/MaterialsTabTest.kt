package com.pelnemex.apowergreen.ui.materiallib

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.fragment.app.FragmentActivity
import app.manager.MaterialSelectManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testsupport.awaitMain
import java.time.Duration

/** The Materials tab: MaterialLibFragment shows the stub server's catalogue by category name. */
@RunWith(AndroidJUnit4::class)
class MaterialsTabTest {
    @Test
    fun materialsTabShowsTemplateGroups() {
        val server = StubServer.startForApp()
        try {
            // The tab's host (MainActivity) waits for HomeFragment, so the nav graph's fragment is hosted alone.
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = MaterialLibFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            var titles = emptyList<String>()
            val end = System.currentTimeMillis() + 8000
            while (titles.size < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.tv_title)?.text?.toString() }
            }
            assertEquals(listOf("Greetings", "Sales"), titles)
        } finally {
            server.stop()
        }
    }

    /** The library in select mode (the add route): a pick undone elsewhere shows unpicked on return. */
    @Test
    fun pickClearedElsewhereShowsUnpickedOnReturn() {
        val server = StubServer.startForApp()
        try {
            MaterialSelectManager.reset(MatHandleType.ADD, 0, 0, null)
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val fragment = MaterialLibFragment(true)
            host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val pick = { fragment.matLibAdapter!!.itemAdapters.firstOrNull()?.data?.firstOrNull() }
            assertTrue(awaitMain(8000, Duration.ofMillis(50)) {
                val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                pick()?.originPath?.isNotEmpty() == true
            })
            val row = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0)
            row.findViewById<View>(R.id.select_btn)!!.performClick()
            assertEquals(listOf(pick()!!.originPath), MaterialSelectManager.getMaterials().map { it.originPath })

            MaterialSelectManager.clearSelection()
            host.pause().resume()
            assertFalse(pick()!!.isSelect)
        } finally {
            MaterialSelectManager.cancel()
            server.stop()
        }
    }
}
