package com.pelnemex.common

import android.app.Application
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.storage.SerializeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import privacy.PrivacyHelper

@RunWith(AndroidJUnit4::class)
class CommonLibraryTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        CommonApplication.getInstance().applicationOnCreate(app).init()
    }

    @Test
    fun privacyConsentIsAskedUntilAgreedAndThenKept() {
        assertTrue(PrivacyHelper.needShowPrivacyDialog(app))
        PrivacyHelper.agreePrivacy()
        assertFalse(PrivacyHelper.needShowPrivacyDialog(app))
    }

    @Test
    fun busObserverGetsOnlyValuesPostedAfterItSubscribed() {
        val channel = LiveEventBus.get().with("test", String::class.java)
        channel.value = "before"
        val seen = mutableListOf<String>()
        channel.myObserveForever(Observer { seen.add(it) })
        channel.value = "after"
        assertEquals(listOf("after"), seen)
    }

    @Test
    fun serializedListRoundTripsAndMissingFileReadsNull() {
        assertEquals(null, SerializeUtil.readList<String>(app, "none.cache"))
        assertTrue(SerializeUtil.saveList(app, listOf("a", "b"), "list.cache"))
        assertEquals(listOf("a", "b"), SerializeUtil.readList<String>(app, "list.cache"))
    }

    @Test
    fun androidLocalesMapToServerLanguageCodes() {
        assertEquals("cn", LanguageMap.androidLCToServerLC("zh_CN"))
        assertEquals("tw", LanguageMap.androidLCToServerLC("zh_HK"))
        assertEquals("jp", LanguageMap.androidLCToServerLC("ja_JP"))
        assertEquals("fr", LanguageMap.androidLCToServerLC("fr"))
    }
}
