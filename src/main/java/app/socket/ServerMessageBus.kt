/*
 * Broadcasts each SocketBean to observers; setChanged must precede notifyObservers or nothing
 * fires.
 */
package app.socket

import com.pelnemex.apowergreen.bean.SocketBean
import java.util.Observable

object ServerMessageBus : Observable() {
    fun publish(msg: SocketBean) {
        setChanged()
        notifyObservers(msg)
    }
}
