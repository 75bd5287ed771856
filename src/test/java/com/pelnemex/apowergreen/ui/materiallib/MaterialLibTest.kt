package com.pelnemex.apowergreen.ui.materiallib

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.MyMaterialWithCateBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.TemplateArea
import testsupport.awaitMain

@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class MaterialLibTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startForApp()
        // these cases page through a library of their own, without the server's catalogue
        server.templates.categories.clear()
        server.templates.templates.clear()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun await(condition: () -> Boolean) = assertTrue(awaitMain(8000, condition = condition))

    /** Categories without templates give no group, so the first refresh pages on until 4 groups or the end. */
    @Test
    fun refreshLoadsGroupsUntilFourThenLoadMoreReachesTheEnd() {
        val t = server.templates
        repeat(12) { i ->
            val id = t.addCategory(mapOf("en" to "cat$i"))
            if (i != 1) t.addTemplate(id, if (i == 0) TemplateArea.PAID else TemplateArea.FREE, TemplateArea.FIX_TEMPLATE, null, null)
        }
        val vm = MaterialLibViewModel()
        val groups = mutableListOf<MyMaterialWithCateBean>()
        vm.setOnLoadListener { start, list -> synchronized(groups) { groups.addAll(start, list.toList()) } }
        vm.refresh()
        await { vm.getLoadStatus().get() == 1 }
        assertEquals(listOf("cat0", "cat2", "cat3", "cat4", "cat5", "cat6", "cat7", "cat8", "cat9"), groups.map { it.category_name })
        assertFalse(groups[0].content.single().isFree)
        vm.loadMore()
        await { vm.getLoadStatus().get() == 6 }
        assertEquals(11, groups.size)
    }

    @Test
    fun emptyLibraryEndsTheRefreshInsteadOfFailing() {
        val vm = MaterialLibViewModel()
        vm.refresh()
        await { vm.getLoadStatus().get() == 7 }
    }
}
