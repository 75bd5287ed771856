/*
 * Keeps one lazily created SocketServer; stopServer discards it, so the next startServer builds
 * and binds a new one.
 */
package app.socket

object SocketServerManager {

    private var server : SocketServer?= null

    fun startServer() {
        if (null == server) {
            server = SocketServer()
        }
        server?.startServer()
    }

    fun stopServer() {
        server?.stopServer()
        server = null
    }

    fun isConnected(): Boolean {
        return server?.hasConnectedClient() == true
    }
}
