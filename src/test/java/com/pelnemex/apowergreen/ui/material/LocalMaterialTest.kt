package com.pelnemex.apowergreen.ui.material

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import app.manager.MaterialSelectManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.popwindow.adapter.LocalFolderAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The local picker: opens only with the storage permission, then shows both tabs and the "all" folder first. */
@RunWith(AndroidJUnit4::class)
class LocalMaterialTest {
    @Test
    fun pickerOpensWithPermissionAndListsAllFolderFirst() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LocalMaterialActivity.start(host, MatHandleType.ADD)
        // Without the permission it asks for it instead of opening the picker.
        assertNotEquals(LocalMaterialActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)

        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        LocalMaterialActivity.start(host, MatHandleType.ADD)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LocalMaterialActivity::class.java.name, intent.component!!.className)
        assertEquals(MatHandleType.ADD, MaterialSelectManager.handleType)

        val picker = Robolectric.buildActivity(LocalMaterialActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, picker.findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.itemCount)
        val folders = picker.findViewById<android.view.ViewGroup>(R.id.ll_content)!!.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as LocalFolderAdapter
        assertEquals(picker.getString(R.string.key_catg_allPicturesAndVideos), folders.data[0].name)
    }
}
