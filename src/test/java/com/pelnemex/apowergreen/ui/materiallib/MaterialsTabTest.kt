package com.pelnemex.apowergreen.ui.materiallib

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.fragment.app.FragmentActivity
import com.pelnemex.apowergreen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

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
}
