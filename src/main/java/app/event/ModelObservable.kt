/*
 * Broadcasts AccountModel updates to java.util.Observable observers.
 */
package app.event

import app.login.CountryCodeHelper.AccountModel
import java.util.Observable

object ModelObservable : Observable() {
    fun publish(accountModel: AccountModel) {
        // Without setChanged, notifyObservers sends nothing.
        setChanged()
        notifyObservers(accountModel)
    }
}
