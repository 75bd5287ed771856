package com.pelnemex.apowergreen.ui.vip

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.manager.SessionManager
import app.manager.VipManager
import app.product.ProductCenter
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.ui.main.MainActivity
import com.pelnemex.apowergreen.ui.vip.adapter.VIPProductAdapter
import com.pelnemex.apowergreen.wxapi.WXPayEntryActivity
import com.pelnemex.payment.bean.ProductItem
import com.pelnemex.common.CommonApplication
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zhy.http.okhttp.model.State
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import pay.dialog.PayBottomSheetDialog
import request.AccountRequestFactory
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.util.Locale
import testsupport.awaitMain

/**
 * The pay routes of the VIP screen as Me opens it, logged in: Google Pay (overseas) and WeChat Pay
 * (Chinese). The test plays only the Play Store's and WeChat's part; no route ends paid, and the user
 * stays not VIP.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class PayRoutesTest {
    private lateinit var server: StubServer
    private lateinit var main: ActivityController<MainActivity>
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        val info = MutableLiveData<BaseUserInfo>()
        AccountRequestFactory.registerApi().registerWithEmail("pay@example.com", "secret123", null, info, MutableLiveData<State>())
        await { info.value != null }
        SessionManager.setUserInfo(info.value, false)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.nav_mine
        await { ProductCenter.instance.personProducts.isNotEmpty() }
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        SessionManager.logout()
        main.destroy()
        server.stop()
    }

    private fun await(condition: () -> Boolean) {
        awaitMain(5000, condition = condition)
        looper.idle()
    }

    /**
     * Me → VIP card → the VIP screen → the product [choose] picks (the first by default) → pay: taps the
     * sheet's second row (Google Pay, or WeChat Pay in Chinese), which must be showing.
     */
    private fun paySecondRow(language: Locale, tag: String, choose: (ProductItem) -> Boolean = { true }): VIPPurchaseActivity {
        Locale.setDefault(language)
        main.get().findViewById<View>(R.id.rl_vip)!!.performClick()
        val vip = Robolectric.buildActivity(VIPPurchaseActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        val products = vip.findViewById<RecyclerView>(R.id.recycler_view)!!
        val position = { (products.adapter as VIPProductAdapter).data.indexOfFirst(choose) }
        val chosen = { products.findViewHolderForAdapterPosition(position()) }
        await { position() >= 0 }
        products.scrollToPosition(position())
        await { chosen() != null }
        chosen()!!.itemView.performClick()
        vip.findViewById<View>(R.id.tv_sure)!!.performClick()
        looper.idle()
        shadowOf(app).clearNextStartedActivities()
        val row = (vip.supportFragmentManager.findFragmentByTag(tag) as PayBottomSheetDialog).dialog!!.findViewById<View>(R.id.rl_sheet_subscription)!!
        assertTrue(row.isShown)
        row.performClick()
        looper.idle()
        return vip
    }

    @Test
    fun googlePayAndWeChatPayStartNoPaidOrder() {
        // Google Pay: Play services and the Play Store, signed with the certificate Play services' library checks
        // (taken from it); the store's billing service offers the product and a buy screen, where the user cancels.
        val googleCertificate = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }
            .invoke((Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>)[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
            signatures = arrayOf(Signature(googleCertificate))
            applicationInfo = ApplicationInfo().apply { packageName = name }
        })
        val billing = ComponentName("com.android.vending", "com.google.android.finsky.billing.iab.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(billing)
        shadowOf(app.packageManager).addIntentFilterForService(billing, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        val bought = mutableListOf<String>()
        val store = Binder()
        store.attachInterface(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Class.forName("com.google.android.gms.internal.play_billing.zze"))) { _, m, a ->
            when (m.name) {
                "zzr" -> 0 // isBillingSupported: yes
                "zzl" -> Bundle().apply { // getSkuDetails
                    putStringArrayList("DETAILS_LIST", (a[3] as Bundle).getStringArrayList("ITEM_ID_LIST")!!
                        .mapTo(ArrayList()) { JSONObject().put("productId", it).put("type", a[2]).put("price", "9.99 USD").toString() })
                }
                "zzg" -> Bundle().apply { // getBuyIntent: the store's buy screen
                    bought += a[2] as String
                    putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending"), PendingIntent.FLAG_IMMUTABLE))
                }
                "asBinder" -> store
                else -> error(m.name)
            }
        } as IInterface, "com.android.vending.billing.IInAppBillingService")
        shadowOf(app).setComponentNameAndServiceForBindService(billing, store)
        val oversea = paySecondRow(Locale.US, "OverseaPayRequest")
        await { shadowOf(app).peekNextStartedActivity() != null }
        val toProxy = shadowOf(app).nextStartedActivity
        assertEquals(ProxyBillingActivity::class.java.name, toProxy.component!!.className)
        val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, toProxy).setup().get()
        assertEquals(listOf((oversea.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as VIPProductAdapter).getSelectedItem().googleSku), bought)
        shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_CANCELED, Intent().putExtra("RESPONSE_CODE", 1))
        val googleToast = oversea.findViewById<View>(R.id.toast)!!.findViewById<TextView>(R.id.tv)!!
        await { googleToast.text == app.getString(R.string.key_payFail) }
        assertEquals(app.getString(R.string.key_payFail), googleToast.text.toString())
        assertTrue(server.pay.transactions.isEmpty())

        // WeChat Pay: WeChat, installed and signed as the SDK checks, gets the signed order and answers
        // that it paid; the app asks the server, which finds the order unpaid.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(WECHAT_CERTIFICATE))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity") }
            }
        })
        // WeChat Pay is offered for the one-off product (the trial) only
        val vip = paySecondRow(Locale.SIMPLIFIED_CHINESE, "ChinaPayRequest") { !it.isSubscription(true) }
        await { shadowOf(app).peekNextStartedActivity() != null }
        val toWeChat = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        val order = PayReq().apply { fromBundle(toWeChat.extras!!) }
        val reply = Bundle().also { PayResp().apply { errCode = 0; prepayId = order.prepayId }.toBundle(it) }
        val version = 638067200
        // the pay entry closes once it has handed WeChat's answer on
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent(app, WXPayEntryActivity::class.java).putExtras(reply)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_checksum", b.a(null, version, "com.tencent.mm")))
            .setup().get().isFinishing)
        val toast = vip.findViewById<View>(R.id.toast)!!.findViewById<TextView>(R.id.tv)!!
        await { toast.text == app.getString(R.string.key_payFail) }
        assertEquals(app.getString(R.string.key_payFail), toast.text.toString())
        assertEquals(0, server.pay.transactions.getValue(order.prepayId).status)
        var refreshed = false
        VipManager.asyncVipInfo { refreshed = true }
        await { refreshed }
        assertFalse(VipManager.isVip())
    }

    companion object {
        /** WeChat's signing certificate, which the WeChat SDK checks the installed app against. */
        private val WECHAT_CERTIFICATE = """
            308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836311230100603
            55040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e742054656368
            6e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e67
            7a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e
            170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813
            094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f
            6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f75
            20526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06
            092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8e
            db0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abe
            b68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101
            050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad
            341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389
            a3f365588a9fcb439e069d3629cd7732a13fff7b891499
        """.filterNot { it.isWhitespace() }
    }
}
