package app.manager

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.payment.GooglePayOrderManager
import app.payment.OrderApiHelper
import app.product.ProductCenter
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.VIPInfo
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.storage.SerializeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The start path's VIP part against the stub server: VIP info, products, pending Play orders. */
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class VipStartTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startForApp()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun await(start: (() -> Unit) -> Unit) {
        val latch = CountDownLatch(1)
        start { latch.countDown() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun vipInfoComesFromServerStateAndIsCached() {
        val app = GlobalApplication.getInstance()
        await { done -> VipManager.asyncVipInfo(done) }
        assertFalse(VipManager.isVip())

        val expiry = System.currentTimeMillis() / 1000 + 86400 * 30
        server.vip.grant("454", DeviceUtil.getNewDeviceId(app), mapOf(
            "is_activated" to 1, "remain_days" to 30, "expired_at" to expiry, "period_type" to "monthly"))
        await { done -> VipManager.asyncVipInfo(done) }
        assertTrue(VipManager.isVip())
        assertEquals(expiry, SerializeUtil.readObject<VIPInfo>(app, "VIPInfo.cache")?.expired_at)

        VipManager.instance.clearVipInfo()
        assertFalse(VipManager.isVip())
        assertEquals(0L, SerializeUtil.readObject<VIPInfo>(app, "VIPInfo.cache")?.expired_at)
    }

    @Test
    fun startFetchesProductsAndLeavesPlayOrdersUnpaid() {
        val manager = VipProductManager.instance
        manager.addProductObserver()
        await { done ->
            manager.setProductsUpdatedCallback(done)
            manager.asyncProducts()
        }
        manager.removeProductObserver()
        assertEquals(3, ProductCenter.instance.personProducts.size)

        // The Play service is not reachable: the client fails to connect and nothing is uploaded.
        GooglePayOrderManager.getInstance(GlobalApplication.getInstance()).initialize("", null, true)
        assertTrue(server.pay.transactions.isEmpty())

        // A purchase sent for verification is not confirmed: the order stays unpaid.
        val post = OrderApiHelper.postGooglePayment("token-1", "{\"payment\":{},\"status\":{}}")
        assertEquals(200, post?.result?.status)
        assertEquals(0, post?.result?.data?.transaction?.transaction_status)
    }
}
