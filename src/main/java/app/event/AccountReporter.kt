/*
 * Logs account-flow analytics. Each report packs its arguments into a string map and logs it under
 * an event name. The name switches between a mainland and an overseas variant depending on
 * isMainland().
 */
package app.event

import analytics.Analytics
import app.login2.isMainland2 as isMainland

object AccountReporter {

    private var source = ""

    fun reportFailure(method: String, reason: String, code: String) {
        val data: MutableMap<String, String> = HashMap()
        data["method"] = method
        data["reason"] = reason
        data["code"] = code
        Analytics.getInstance().logEvent(if (isMainland()) "cn_account_fail" else "overseas_account_fail", data)
    }


    fun reportSuccess(method: String, isFirstRegister: Boolean) {
        val data: MutableMap<String, String> = HashMap()
        // isFirstRegister is stored as the text "true" or "false" because the map only holds
        // strings.
        data["isFirstRegister"] = isFirstRegister.toString()
        data["source"] = source
        data["method"] = method
        Analytics.getInstance().logEvent(if (isMainland()) "cn_account_success" else "overseas_account_success", data)
    }

}
