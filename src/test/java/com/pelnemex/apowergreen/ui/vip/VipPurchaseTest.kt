package com.pelnemex.apowergreen.ui.vip

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.manager.SessionManager
import app.manager.VipProductManager
import app.payment.OrderApiHelper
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
import java.util.Observer
import testsupport.awaitMain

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

    private fun waitFor(condition: () -> Boolean) = assertTrue(awaitMain(10_000, condition = condition))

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

    private fun login() = SessionManager.setUserInfo(Gson().fromJson(
        """{"api_token":"tok-7","identity_token":"id-7","user":{"user_id":"7","nickname":"Ann"}}""",
        BaseUserInfo::class.java), false)

    @Test
    fun usedTrialHidesTrialProducts() {
        login()
        assertEquals(3, VIPPurchaseViewModel().getProductList().size)
        // The account's trial order, once the provider confirms it (server state).
        val order = OrderApiHelper.createTransaction("tok-7", """{"product":[{"product_id":"cn_vip_trial","quantity":1}]}""")
        server.pay.transactions.getValue(order!!.data!!.transactions!![0].transaction_id!!).status = 1
        var notified = false
        val observer = Observer { _, _ -> notified = true }
        VipProductManager.addObserver(observer)
        VipProductManager.asyncExperienceProductStatus()
        waitFor { notified }
        VipProductManager.deleteObserver(observer)
        assertTrue(VipProductManager.getHasExperienceProduct())
        assertEquals(2, VIPPurchaseViewModel().getProductList().size)
        VipProductManager.resetExperienceProduct()
    }

    @Test
    fun payPalOrderIsCreatedOnServerAndStaysUnpaid() {
        login()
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
