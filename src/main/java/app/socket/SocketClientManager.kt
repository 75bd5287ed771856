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

    // One message at a time, in call order: a layer choice must reach the server before the taps after it.
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val sendDispatcher = Dispatchers.IO.limitedParallelism(1)

    fun sendMsg(msg: String) {
        CoroutineScope(sendDispatcher).launch {
            client?.sendAction(msg)
        }
    }

}
