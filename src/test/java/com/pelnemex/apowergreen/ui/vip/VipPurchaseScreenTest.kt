package com.pelnemex.apowergreen.ui.vip

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.manager.SessionManager
import app.manager.VipProductManager
import app.product.ProductCenter
import com.google.gson.Gson
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The VIP screen itself: server products listed, not-VIP card, pay button opens the pay sheet.
 * Runs once the data-binding mapper is in the build (the screen inflates through it).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class VipPurchaseScreenTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        assumeTrue(runCatching { Class.forName("androidx.databinding.DataBinderMapperImpl") }.isSuccess)
        server = StubServer.startForApp()
        VipProductManager.instance.addProductObserver()
        VipProductManager.instance.asyncProducts()
        val end = System.currentTimeMillis() + 10_000
        while (ProductCenter.instance.personProducts.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @After
    fun tearDown() {
        if (!::server.isInitialized) return
        VipProductManager.instance.removeProductObserver()
        SessionManager.logout()
        server.stop()
    }

    @Test
    fun screenListsProductsAndPayOpensSheet() {
        SessionManager.setUserInfo(Gson().fromJson(
            """{"api_token":"tok-8","identity_token":"id-8","user":{"user_id":"8","nickname":"Bo"}}""",
            BaseUserInfo::class.java), false)
        val activity = Robolectric.buildActivity(VIPPurchaseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter?.itemCount)
        assertEquals(activity.getString(R.string.key_catg_vipRights), activity.findViewById<TextView>(R.id.tv_vip_content)!!.text.toString())

        activity.findViewById<View>(R.id.tv_sure)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("OverseaPayRequest"))
    }
}
