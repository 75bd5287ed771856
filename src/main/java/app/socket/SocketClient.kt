package app.socket

import com.pelnemex.apowergreen.bean.SocketBean
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.DeviceUtils
import event.SocketDisconnectEvent
import org.greenrobot.eventbus.EventBus
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

class SocketClient {

    private var socket : Socket ?= null
    private var outputStream : OutputStream ?= null
    private var inputStream : InputStream ?= null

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
            socket = Socket(ipAddress, 20001)
            socket?.keepAlive = true
            listener?.let { callback ->
                callback(true)
            }
            outputStream = socket?.getOutputStream()
            inputStream = socket?.getInputStream()

            sendAction("200")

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
            while (socket != null && socket?.isClosed == false) {
                val size = inputStream?.available() ?: 0
                if (size > 0) {
                    val bytes = ByteArray(size)
                    inputStream?.read(bytes)
                    Logger.d("SocketClient", "receiveMsg:${bytes.decodeToString()}")
                    val socketBean = GsonUtils.fromJson(bytes.decodeToString(), SocketBean::class.java)
                    ClientMessageBus.publish(socketBean)
                }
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
                socket = null
            }
        }
    }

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
