/*
 * Wraps one LiveEventBus channel keyed "LoginStateEvent". Login state changes are posted to a
 * single shared stream and observed either tied to a lifecycle owner or forever.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.bean.LoginStateEvent
import com.pelnemex.common.event.LiveEventBus

object LoginStateBus {
    private val loginEvent = LiveEventBus.get().with("LoginStateEvent", LoginStateEvent::class.java)

    fun observeForever(observer: Observer<LoginStateEvent>) {
        loginEvent.myObserveForever(observer)
    }

    fun post(event: LoginStateEvent) {
        loginEvent.postValue(event)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<LoginStateEvent>) {
        loginEvent.myObserve(owner, observer)
    }
}
