package com.pelnemex.apowergreen.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelnemex.apowergreen.DataBinderMapperImpl
import com.pelnemex.apowergreen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Every layout the app's mapper lists inflates through DataBindingUtil into its binding class. */
@RunWith(AndroidJUnit4::class)
class LayoutBindingTest {

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val mapper = DataBinderMapperImpl()
        var count = 0
        for (field in R.layout::class.java.fields) {
            val id = mapper.getLayoutId("layout/${field.name}_0")
            if (id == 0) continue
            val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, id, FrameLayout(context), false)
            assertNotNull(field.name, binding)
            val expected = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(field.name, expected, binding!!.javaClass.simpleName)
            count++
        }
        assertEquals(71, count)
    }

    @Test
    fun includedBindingsAreBound() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val window = ViewRoomHumanWindowBinding.inflate(LayoutInflater.from(context))
        assertTrue(window.layoutTab1.sizeSeekBar.id == R.id.size_seek_bar)
        assertNotNull(window.layoutTab2.reFilters)
        val setting = ActivitySettingBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.title_layout, setting.titleLayout.root.id)
    }
}
