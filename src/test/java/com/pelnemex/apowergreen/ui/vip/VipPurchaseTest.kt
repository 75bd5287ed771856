package com.pelnemex.apowergreen.ui.vip

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.manager.SessionManager
import app.manager.VipProductManager
import app.product.ProductCenter
import com.google.gson.Gson
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.payment.ui.activity.PayPalH5Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pay.dialog.PayBottomSheetDialog
import stubserver.StubServer

/** VIP purchase: the login gate, and a PayPal order the pay sheet creates on the server that stays unpaid. */
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class VipPurchaseTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startForApp()
        VipProductManager.instance.addProductObserver()
        VipProductManager.instance.asyncProducts()
        waitFor { ProductCenter.instance.personProducts.isNotEmpty() }
    }

    @After
    fun tearDown() {
        VipProductManager.instance.removeProductObserver()
        SessionManager.logout()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** The VIP screen's pay step: its view model starts the oversea payment of the first product. */
    private fun startPay(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VIPPurchaseViewModel().startOverseaPay(host.supportFragmentManager, VIPPurchaseViewModel().getProductList()[0])
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    @Test
    fun payNeedsLogin() {
        SessionManager.logout()
        val activity = startPay()
        assertNull(activity.supportFragmentManager.findFragmentByTag("OverseaPayRequest"))
    }

    @Test
    fun payPalOrderIsCreatedOnServerAndStaysUnpaid() {
        val info = Gson().fromJson(
            """{"api_token":"tok-7","identity_token":"id-7","user":{"user_id":"7","nickname":"Ann"}}""",
            BaseUserInfo::class.java)
        SessionManager.setUserInfo(info, false)
        val activity = startPay()
        val sheet = activity.supportFragmentManager.findFragmentByTag("OverseaPayRequest") as PayBottomSheetDialog
        sheet.dialog!!.findViewById<View>(R.id.rl_sheet_single)!!.performClick()

        waitFor { server.pay.transactions.isNotEmpty() }
        val tx = server.pay.transactions.values.first()
        assertEquals("id-7", tx.token)
        assertEquals(0, tx.status)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PayPalH5Activity::class.java.name, next.component?.className)
        assertNotNull(next.getStringExtra("url_key")?.takeIf { it.contains(tx.id) })
    }
}
