package app.manager

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelnemex.apowergreen.bean.Resolution
import com.pelnemex.apowergreen.database.bean.WXLivePlanModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.io.DataInputStream
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(AndroidJUnit4::class)
class PushDataManagerTest {

    /** One connection on 127.0.0.1; [rtmp] answers the RTMP handshake, otherwise the socket is just closed. */
    private fun server(rtmp: Boolean): ServerSocket {
        val ss = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())
        thread {
            ss.use { s ->
                s.soTimeout = 5000
                s.accept().use { c ->
                    if (!rtmp) return@use
                    val input = DataInputStream(c.getInputStream())
                    val c1 = ByteArray(1537).also { input.readFully(it) }
                    c.getOutputStream().apply { write(3); write(ByteArray(1536)); write(c1, 1, 1536); flush() }
                    input.readFully(ByteArray(1536))
                }
            }
        }
        return ss
    }

    private fun push(add: String, code: String): Boolean? {
        val plan = WXLivePlanModel().apply { pushAdd = add; pushCode = code; resolution = Resolution.Resolution720.ordinal }
        var result: Boolean? = null
        val done = CountDownLatch(1)
        PushDataManager.startPush(plan) { result = it; done.countDown() }
        done.await(10, TimeUnit.SECONDS)
        PushDataManager.stopPush()
        return result
    }

    @Test
    fun pushConnectsOnlyToAnRtmpServer() {
        assertEquals(false, push("", ""))
        val rtmp = server(true)
        assertEquals(true, push("rtmp://127.0.0.1:${rtmp.localPort}/live/", "key"))
        val other = server(false)
        assertEquals(false, push("rtmp://127.0.0.1:${other.localPort}/live", "key"))
        assertEquals(false, push("http://127.0.0.1:${other.localPort}/live", "key"))
    }
}
