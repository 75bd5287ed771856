/*
 * Connects to a peer on TCP port 20001, greets it with action "200", then reads the peer's
 * back-to-back JSON SocketBean objects and republishes each on ClientMessageBus. connect hands the
 * work to a ThreadManager pool, and that thread opens the socket, sends the greeting, reports
 * success, starts a watchdog and then blocks in receiveLoop. The watchdog probes isConnect every 3
 * s and posts SocketDisconnectEvent once the probe fails. The socket and stream fields are shared
 * by the caller, the connect thread and the watchdog, and isConnect tears them down itself when
 * its probe throws.
 */
package app.socket

import com.pelnemex.apowergreen.bean.SocketBean
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.DeviceUtils
import event.SocketDisconnectEvent
import org.greenrobot.eventbus.EventBus
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.InputStream
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.io.OutputStream
import java.net.Socket

class SocketClient {

    private var socket : Socket ?= null
    private var outputStream : OutputStream ?= null
    private var inputStream : InputStream ?= null

    /**
     * The listener gets false both when a connection already exists and when the attempt fails, so
     * false alone does not tell the two apart.
     */
    fun connect(ipAddress: String, listener: ((Boolean) -> Unit)?) {
        if (isConnect()){
            listener?.let { it(false) }
            return
        }

        Logger.d("SocketClient", "connect:$ipAddress")

        ThreadManager.getSinglePool("connectSocketClient").execute {
            connectSocket(ipAddress, listener)
        }
    }

    private fun connectSocket(ipAddress: String, listener: ((Boolean) -> Unit)?) {
        try {
            Logger.d("SocketClient", "connect socket")
            // Waits up to 5000 ms for the TCP handshake; a timeout or refusal goes to the catch
            // and reports false.
            socket = Socket().apply { connect(InetSocketAddress(ipAddress, 20001), 5000) }
            socket?.keepAlive = true
            outputStream = socket?.getOutputStream()
            inputStream = socket?.getInputStream()

            // sendAction catches its own errors, so callback(true) still follows if this greeting
            // was not written.
            sendAction("200")
            listener?.let { callback ->
                callback(true)
            }

            // The watchdog has to start first, because receiveLoop does not return until the
            // stream ends or a read fails.
            startListening()
            receiveLoop()
        } catch (e: Exception) {
            listener?.let { it(false) }
            Logger.e("SocketClient", "error:${e.message}")
            e.printStackTrace()
        }
    }


    private fun receiveLoop() {
        try {
            // Blocks for the next JSON object of the undelimited stream; ends when the peer closes it.
            val reader = JsonReader(InputStreamReader(inputStream ?: return, Charsets.UTF_8))
            reader.isLenient = true
            while (socket != null && socket?.isClosed == false && reader.peek() != JsonToken.END_DOCUMENT) {
                // A malformed object throws and ends the loop; nothing more is read from this
                // socket afterwards.
                val socketBean = GsonUtils.getGson().fromJson<SocketBean>(reader, SocketBean::class.java)
                Logger.d("SocketClient", "receiveMsg:$socketBean")
                ClientMessageBus.publish(socketBean)
            }
        } catch (e: Exception) {
            Logger.e("SocketClient", "error:${e.message}")
            e.printStackTrace()
        }
    }

    private fun startListening() {
        ThreadManager.getSinglePool("socketListener").execute {
            waitForDisconnect()
        }
    }

    private fun waitForDisconnect() {
        while (isConnect()) {
            Thread.sleep((3 * 1000).toLong())
        }

        // Also posted after a deliberate disconnect, because a null socket makes isConnect return
        // false.
        EventBus.getDefault().post(SocketDisconnectEvent(true))
    }

    fun disconnect() {
        Logger.d("SocketClient", "disconnect")
        outputStream?.apply {
            close()
            outputStream = null
        }
        inputStream?.apply {
            close()
            inputStream = null
        }
        socket?.let {
            if (!it.isClosed) {
                it.close()
                // If the socket was already closed, the field keeps it; isConnect then probes that
                // closed socket, which throws and reports false.
                socket = null
            }
        }
    }

    /**
     * Each call writes one urgent byte to the peer, and a failed probe also runs disconnect, so a
     * false result leaves the streams null.
     */
    fun isConnect(): Boolean {
        try {
            if (socket != null) {
                // probe the connection; throws once the peer is gone
                socket?.sendUrgentData(0xFF)
            } else {
                Logger.e("SocketClient", "isConnect false")
                return false
            }
        } catch (e: Exception) {
            disconnect()
            Logger.e("SocketClient", "isConnect false")
            return false
        }
        Logger.d("SocketClient", "isConnect true")
        return true
    }

    fun sendAction(input: String) {
        Logger.d("SocketClient","sendMsg : action = $input")
        try {
            // Nothing separates messages, so the peer has to read consecutive JSON objects, as
            // receiveLoop does here; with no output stream nothing is written or flushed.
            val msg = GsonUtils.toJson(SocketBean(NetworkUtils.getIpAddressByWifi(), input, DeviceUtils.getModel(), "Android"))
            if (null != outputStream) {
                Logger.d("SocketClient","sendMsg:$msg")
                outputStream?.let {
                    it.write(msg.toByteArray(Charsets.UTF_8))
                }
            }
            outputStream?.let {
                it.flush()
            }
        } catch (e: Exception) {
            Logger.e("SocketClient","sendMsg error:${e.message}")
            e.printStackTrace()
        }
    }

}
