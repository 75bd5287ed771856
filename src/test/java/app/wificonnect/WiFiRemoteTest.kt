package app.wificonnect

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dialog.ConnectStatusDialog
import app.socket.ServerMessageBus
import app.socket.SocketClientManager
import app.socket.SocketServerManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanBase
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.QRCodeBean
import com.pelnemex.apowergreen.bean.SocketBean
import com.pelnemex.apowergreen.ui.wificontrol.WiFiConnectActivity
import com.pelnemex.apowergreen.ui.wificontrol.WiFiControlActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Observer

/** Wi-Fi remote: phone A's QR code and server, phone B's scanner, control screen and link watcher. */
@RunWith(AndroidJUnit4::class)
class WiFiRemoteTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Wi-Fi link 192.168.1.23, gateway 192.168.1.1 (DhcpInfo holds addresses little-endian). */
    @Before
    fun wifi() {
        val dhcp = DhcpInfo().apply { ipAddress = 0x1701A8C0; gateway = 0x0101A8C0 }
        // utilcode's NetworkUtils reads the Application it was first given in this sandbox.
        for (ctx in setOf(app, Utils.getApp())) {
            shadowOf(ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager).setDhcpInfo(dhcp)
        }
        SocketClientManager.disconnect()
        SocketServerManager.stopServer()
    }

    @After
    fun stop() {
        SocketClientManager.disconnect()
        SocketServerManager.stopServer()
    }

    private fun decode(bmp: Bitmap): String {
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
    }

    private fun waitFor(what: String, seconds: Int, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!cond()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun liveTabShowsQrCodeOfWifiAddressAndGateway() {
        val activity = Robolectric.buildActivity(WiFiConnectActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val qr = (activity.findViewById<ImageView>(R.id.iv_qrcode)!!.drawable as BitmapDrawable).bitmap
        assertEquals(QRCodeBean("192.168.1.23", "192.168.1.1"), GsonUtils.fromJson(decode(qr), QRCodeBean::class.java))
    }

    @Test
    fun aCodeFromAnotherNetworkShowsTheFailureWhichSurvivesARotation() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val connect = Robolectric.buildActivity(WiFiConnectActivity::class.java).setup()
        connect.get().findViewById<android.view.View>(R.id.tv_remote)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scanner = connect.get().findViewById<FrameLayout>(R.id.fl_content)!!.getChildAt(0) as RemoteView
        scanner.scanFrame(ScanUtil.buildBitmap(GsonUtils.toJson(QRCodeBean("10.0.0.5", "10.0.0.1")), HmsScanBase.QRCODE_SCAN_TYPE, 300, 300, null))
        connect.recreate()
        assertTrue(connect.get().supportFragmentManager.findFragmentByTag("connectFail") is ConnectStatusDialog)
    }

    @Test
    fun scannedPhoneConnectsTapsArriveAsActionCodesAndDropIsReported() {
        val actions = mutableListOf<String?>()
        val observer = Observer { _, arg -> actions.add((arg as SocketBean).action) }
        ServerMessageBus.addObserver(observer)
        try {
            SocketServerManager.startServer() // phone A
            // Phone B scans phone A's code (A at loopback, same gateway).
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val connect = Robolectric.buildActivity(WiFiConnectActivity::class.java).setup().get()
            connect.findViewById<android.view.View>(R.id.tv_remote)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val scanner = connect.findViewById<FrameLayout>(R.id.fl_content)!!.getChildAt(0) as RemoteView
            val code = ScanUtil.buildBitmap(GsonUtils.toJson(QRCodeBean("127.0.0.1", "192.168.1.1")),
                HmsScanBase.QRCODE_SCAN_TYPE, 300, 300, null)
            waitFor("connected", 10) {
                if (shadowOf(connect).peekNextStartedActivity() == null) scanner.scanFrame(code)
                shadowOf(connect).peekNextStartedActivity() != null
            }
            val next = shadowOf(connect).nextStartedActivity
            assertEquals(WiFiControlActivity::class.java.name, next.component!!.className)
            waitFor("hello", 5) { "200" in actions }

            val control = Robolectric.buildActivity(WiFiControlActivity::class.java, next).setup().get()
            control.findViewById<android.view.View>(R.id.tv_bg)!!.performClick()
            control.findViewById<android.view.View>(R.id.iv_volume_up)!!.performClick()
            waitFor("taps", 5) { actions.size >= 3 }
            assertEquals(listOf("200", "101", "140"), actions)

            SocketServerManager.stopServer() // link dropped
            waitFor("disconnect", 15) { control.isFinishing }
        } finally {
            ServerMessageBus.deleteObserver(observer)
        }
    }
}
