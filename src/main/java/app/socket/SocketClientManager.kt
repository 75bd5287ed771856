package app.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import we.t0_2

object SocketClientManager {

    private var client: SocketClient? = null

    fun connect(ipAddress: String, listener: ((Boolean) -> Unit)?) {
        if (null == client) {
            client = SocketClient()
        }
        client?.connect(ipAddress, listener)
    }

    fun disconnect() {
        client?.disconnect()
        client = null
    }

    fun isConnected(): Boolean = client?.isConnect() ?: false

    fun sendMsg(msg: String) {
        CoroutineScope(t0_2.b()).launch {
            client?.sendAction(msg)
        }
    }

}
