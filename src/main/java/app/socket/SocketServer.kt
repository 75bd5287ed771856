/*
 * Listens on TCP port 20001 and runs one ClientHandler thread per accepted connection; each
 * handler parses back-to-back JSON SocketBean objects and publishes them on the main thread
 * through ServerMessageBus. startServer runs acceptLoop on a pool only when no tracked client
 * answers a probe. stopServer sets stopped, closes the listener and closes every handler. If
 * accept fails while not stopped, the server tears itself down and posts a restart 1 s later. The
 * stopped flag and the handler list are shared by the accept thread, the handler threads and
 * callers.
 */
package app.socket

import com.pelnemex.apowergreen.bean.SocketBean
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class SocketServer {

    private var serverSocket: ServerSocket? = null
    /**
     * Copy-on-write, so hasConnectedClient and stopServer can iterate while the accept thread
     * appends; a handler stays listed after its read loop ends, until a failed probe or stopServer
     * removes it.
     */
    private var clientThreads = CopyOnWriteArrayList<ClientHandler>()


    companion object {
        // One thread per accepted connection, owning that socket and its streams; with a null
        // socket, run finds no stream and receiveLoop returns at once.
        class ClientHandler(private var socket : Socket?) : Thread() {

            private var outputStream : OutputStream?= null
            private var inputStream : InputStream ?= null

            override fun run() {
                super.run()
                socket?.keepAlive = true
                outputStream = socket?.getOutputStream()
                inputStream = socket?.getInputStream()
                receiveLoop()
            }

            private fun receiveLoop() {
                try {
                    // Messages come back to back with no delimiter, so they are read as a stream of
                    // JSON objects; the loop ends when the peer closes the stream.
                    val reader = JsonReader(InputStreamReader(inputStream ?: return, Charsets.UTF_8))
                    reader.isLenient = true
                    // isConnected stays true after close once the socket has connected, so this
                    // loop ends on end-of-stream or on the exception that a close during a blocked
                    // read raises.
                    while (socket?.isConnected == true && reader.peek() != JsonToken.END_DOCUMENT) {
                        val socketBean = GsonUtils.getGson().fromJson<SocketBean>(reader, SocketBean::class.java)
                        Logger.d("SocketServer", "receiveMsg:$socketBean")
                        // Observers run on the main thread in this handler's arrival order;
                        // messages from different handlers may interleave.
                        HandlerUtil.getMainHandler().post {
                            forwardToBus(socketBean)
                        }
                    }
                    Logger.e("SocketServer", "receiveMsg socket is not connect!!")
                } catch (e: Exception) {
                    Logger.e("SocketServer", "error:${e.message}")
                    e.printStackTrace()
                }
            }

            private fun forwardToBus(msg: SocketBean) {
                ServerMessageBus.publish(msg)
            }

            fun closeSocket() {
                Logger.d("SocketServer", "closeSocket")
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

            /**
             * Blocks the caller at least 100 ms while the socket is alive; any failure closes this
             * handler's socket before false is returned.
             */
            fun checkConnection(): Boolean {
                try {
                    if (socket != null) {
                        // probe the connection twice; throws once the peer is gone
                        socket?.sendUrgentData(0xFF)
                        Thread.sleep(100)
                        socket?.sendUrgentData(0xFF)
                    } else {
                        Logger.e("SocketServer", "isConnect false")
                        return false
                    }
                } catch (e: Exception) {
                    closeSocket()
                    Logger.e("SocketServer", "isConnect false")
                    return false
                }
                Logger.d("SocketServer", "isConnect true")

                return true
            }
        }
    }

    /**
     * If binding fails, stopServer clears all clients and sets stopped, then one retry follows
     * after 1 s; a second failure leaves stopped true, so the loop below is skipped and the method
     * returns.
     */
    private fun acceptLoop() {
        if (null == serverSocket) {
            try {
                serverSocket = ServerSocket(20001)
                stopped = false
            } catch (e: Exception) {
                stopServer()
                Thread.sleep((1 * 1000).toLong())
                try {
                    serverSocket = ServerSocket(20001)
                    stopped = false
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    Logger.e("SocketServer", "port is used!!!")
                }
            }
        }

        try {
            while (!stopped) {
                val socket = serverSocket?.accept()
                val clientHandler = ClientHandler(socket)
                clientHandler.start()
                clientThreads.add(clientHandler)
                Logger.d("SocketServer", "socket accept:${socket?.inetAddress}, list:${clientThreads.size}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Closed by stopServer: no restart.
            if (stopped) return
            stopServer()
            stopped = false
            // The restart runs on the main handler 1 s later and goes through startServer, which
            // finds the cleared list empty and runs acceptLoop again.
            HandlerUtil.getMainHandler().postDelayed(
                {
                    restartServer()
                }, 1000
            )
        }

    }

    /**
     * acceptLoop accepts only while this is false; each successful bind clears it again.
     */
    private var stopped = false

    /**
     * Returns true at the first handler whose probe succeeds, and handlers found dead before it
     * are closed but stay listed until a call that finds none live. For example, [dead, live]
     * gives true with the dead one still listed.
     */
    fun hasConnectedClient(): Boolean {
        if (clientThreads.size == 0) {
            Logger.e("SocketServer", "socketList.isEmpty()")
            return false
        }

        val offThreads = ArrayList<ClientHandler>()

        for (clientThread in clientThreads) {
            if (clientThread.checkConnection()) {
                Logger.d("SocketServer", "isConnect")
                return true
            } else {
                clientThread.closeSocket()
                offThreads.add(clientThread)
            }
        }

        clientThreads.removeAll(offThreads)
        Logger.d("SocketServer", "socketList:${clientThreads.size}")
        return false
    }

    fun startServer() {
        // Starts accepting only when no tracked client answers the probe; with an empty list it
        // always starts.
        if (!hasConnectedClient()) {
            Logger.d("SocketServer", "startServer")
            ThreadManager.getSinglePool("startServerSocket").execute {
                acceptLoop()
            }
        } else {
            Logger.e("SocketServer", "socket server isConnect")
        }
    }

    fun stopServer() {
        Logger.d("SocketServer", "stopServer")
        // Set before the close below, so the accept exception that the close raises is taken as a
        // deliberate stop and not restarted.
        stopped = true

        if (serverSocket != null && !serverSocket!!.isClosed) {
            serverSocket?.close()

            serverSocket = null
        }
        // A stopped server keeps no client links.
        clientThreads.forEach { it.closeSocket() }
        clientThreads.clear()
    }

    private fun restartServer() {
        startServer()
    }
}
