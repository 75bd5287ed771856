package app.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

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
        CoroutineScope(Dispatchers.IO).launch {
            client?.sendAction(msg)
        }
    }

}
